/*
 * Callbacks that refresh a user activation screen and give it its one reply or status text.
 */
package in.syvavia.userActivation;

/**
 * Receives ApiDispatcher's replies for UserActivation; onResponse takes both outcomes.
 */
public interface UserActivationPresenter {
    void refresh();

    void onResponse(String body);

    void showStatus(String status);
}
