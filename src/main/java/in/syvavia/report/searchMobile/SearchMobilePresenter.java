/*
 * Callbacks that refresh a mobile search screen and give it a reply body or status text.
 */
package in.syvavia.report.searchMobile;

/**
 * Receives ApiDispatcher's replies for SearchNumber.
 */
public interface SearchMobilePresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
