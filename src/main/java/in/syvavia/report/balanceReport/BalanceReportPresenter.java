/*
 * Callbacks for three report names; no argument says which report a body belongs to.
 */
package in.syvavia.report.balanceReport;

/**
 * Receives ApiDispatcher's replies for BalanceTransReport, BalanceReceiveReport and WalletTranReport.
 */
public interface BalanceReportPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
