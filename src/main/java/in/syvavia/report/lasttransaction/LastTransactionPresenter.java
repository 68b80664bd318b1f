/*
 * Callbacks that refresh a last transaction screen and give it a reply body or status text.
 */
package in.syvavia.report.lasttransaction;

/**
 * Receives ApiDispatcher's replies for LastTransaction.
 */
public interface LastTransactionPresenter {
    void refresh();

    void onSuccess(String body);

    void onFailure(String body);

    void showStatus(String status);
}
