/*
 * Callbacks that refresh a commission structure screen and give it a reply body or status text.
 */
package in.syvavia.report.commissionStructure;

/**
 * Receives ApiDispatcher's replies for CommmissionStructure.
 */
public interface CommissionStructurePresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
