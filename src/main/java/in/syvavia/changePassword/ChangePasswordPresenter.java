/*
 * One contract serves both the password change and the PIN change, so the callbacks alone do not
 * tell an implementer which one answered.
 */
package in.syvavia.changePassword;

/**
 * Receives ApiDispatcher's replies for ChangePassword and ChangePin.
 */
public interface ChangePasswordPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
