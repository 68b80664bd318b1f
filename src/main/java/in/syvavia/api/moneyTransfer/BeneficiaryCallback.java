/*
 * Receives beneficiary OTP replies from MoneyTransferService: a success body, a failure body, or
 * error text.
 */
package in.syvavia.api.moneyTransfer;

public interface BeneficiaryCallback {

    public void onError(String message);

    public void onBeneficiarySuccess(String body);

    public void onBeneficiaryFailure(String body);
}
