/*
 * Callback contract for the complaint-submission reply; the success and failure callbacks each
 * receive the reply body as a String.
 */
package in.syvavia.Addcomplaint;

/**
 * Receives ApiDispatcher's replies for AddComplaint.
 */
public interface AddComplaintPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
