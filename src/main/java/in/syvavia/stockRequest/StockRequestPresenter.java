/*
 * Callbacks that refresh a stock request screen and give it a reply body or status text.
 */
package in.syvavia.stockRequest;

/**
 * Receives ApiDispatcher's replies for StockRequest.
 */
public interface StockRequestPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
