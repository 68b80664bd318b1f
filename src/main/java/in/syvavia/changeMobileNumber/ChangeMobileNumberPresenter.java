/*
 * Callback contract for the mobile-number change reply, passing the raw reply body to onSuccess or
 * onFailure.
 */
package in.syvavia.changeMobileNumber;

/**
 * Receives ApiDispatcher's replies for ChangeMobileNo.
 */
public interface ChangeMobileNumberPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
