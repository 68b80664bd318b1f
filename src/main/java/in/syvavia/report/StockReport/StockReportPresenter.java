/*
 * Callbacks that refresh a stock report screen and give it a reply body or status text.
 */
package in.syvavia.report.StockReport;

/**
 * Receives ApiDispatcher's replies for StockReport.
 */
public interface StockReportPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
