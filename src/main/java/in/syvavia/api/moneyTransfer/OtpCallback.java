/*
 * Receives the body of a successful fetchBankDetails reply from MoneyTransferService.
 */
package in.syvavia.api.moneyTransfer;

public interface OtpCallback {

    public void onOtpSent(String body);

}
