/*
 * Actions the electricity fragment triggers, plus the callbacks through which encrypted server
 * replies come back to be decrypted and shown.
 */
package in.syvavia.recharge.electricity;

public interface ElectricityPresenter {
    void viewBill();

    void validateBill();

    void payBill();

    void onViewBillResponse(String encryptedString);

    void onPayResult(String encryptedString);

    void onError(String message);

    void hideLoading();

    void onBillDetailsResponse(String encryptedString);

    void onValidateBillResponse(String encryptedString);

    void onElectricityFailed(String encryptedString);
    void onPayFailed(String encryptedString);


}
