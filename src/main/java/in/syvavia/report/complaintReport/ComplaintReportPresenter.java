/*
 * Callbacks that refresh a complaint report screen and give it a reply body or status text.
 */
package in.syvavia.report.complaintReport;

/**
 * Receives ApiDispatcher's replies for ViewComplaint.
 */
public interface ComplaintReportPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
