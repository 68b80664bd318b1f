/*
 * Both report variants share this contract, so the callbacks alone do not tell an implementer
 * which report answered.
 */
package in.syvavia.purchaseReport;

/**
 * Receives ApiDispatcher's replies for PurchaseReport and PurchaseReportCredit.
 */
public interface PurchaseReportPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
