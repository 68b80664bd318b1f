/*
 * Callback contract for the downline-list reply; each outcome passes the raw reply body as a
 * String.
 */
package in.syvavia.downlinelist;

/**
 * Receives ApiDispatcher's replies for DownLineList.
 */
public interface DownlineListPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
