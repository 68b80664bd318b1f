/*
 * With a single reply callback, an implementer must tell success from failure by reading the body
 * itself.
 */
package in.syvavia.freeUserRegistration;

/**
 * Receives ApiDispatcher's replies for FreeUserRegistration; onResponse takes both outcomes.
 */
public interface FreeUserRegistrationPresenter {
    void refresh();

    void onResponse(String body);

    void showStatus(String status);
}
