/*
 * Callbacks for a sender-details reply, its failure and error text.
 */
package in.syvavia.moneyTransfer.search;

public interface SenderResponseCallback {

    void handleSenderDetailsResponse(String response);

    void handleSenderDetailsFailure(String response);

    void handleErrorAlert(String error);
}
