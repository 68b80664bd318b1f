/*
 * Receives the notification reply body as a String, on success or on failure.
 */
package in.syvavia.notification;

/**
 * Receives ApiDispatcher's replies for GetNotification.
 */
public interface NotificationPresenter {
    void onSuccess(String body);

    void onFailure(String body);
}
