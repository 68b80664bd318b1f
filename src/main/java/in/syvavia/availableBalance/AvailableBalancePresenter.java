/*
 * Callback contract for the available-balance reply; the reply body goes to onSuccess or onFailure
 * as a String.
 */
package in.syvavia.availableBalance;

/**
 * Receives ApiDispatcher's replies for CheckAvailableBalance.
 */
public interface AvailableBalancePresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
