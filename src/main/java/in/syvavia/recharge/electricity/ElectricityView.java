/*
 * The electricity screen's side of its presenter. The getters hand over the form's inputs
 * (consumer, operator, amount, billing details) and the device, service and PIN values. The show
 * methods report a field error, the bill details, validation and payment results, an error
 * message, or a loading state.
 */
package in.syvavia.recharge.electricity;

/**
 * What ElectricityPresenterImpl reads from and shows on the electricity screen.
 */
public interface ElectricityView {
    String getConsumerNumber();

    Integer getSelectedPosition();

    String getSelectedOperatorCode();

    String getAmount();

    String getServiceId();

    String getDeviceId();

    String getConsumerName();

    String getBillingUnit();

    String getProcessingCycle();

    String getRechargePin();

    void showConsumerNumberError();

    void showOperatorError();

    void showAmountError();

    void showBillDetails(BillResponse details);

    void showValidateResult(BillResponse details);

    void showPayResult(String response);

    void showError(String message);

    void showLoading();

    void hideLoading();
}
