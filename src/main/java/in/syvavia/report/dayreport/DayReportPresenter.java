/*
 * Callbacks that refresh a day report screen and give it a reply body or status text.
 */
package in.syvavia.report.dayreport;

/**
 * Receives ApiDispatcher's replies for DayReport.
 */
public interface DayReportPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
