package in.syvavia.login;

/**
 * Receives ApiDispatcher's replies for Login, LoginWithOTP and ForgotPassword.
 */
public interface LoginPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);

    void onForgotPasswordSuccess(String body);

    void onForgotPasswordFailure(String body);
}
