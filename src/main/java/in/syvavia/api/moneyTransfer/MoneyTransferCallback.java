/*
 * Gets MoneyTransferSender replies: account verification uses onStatus and onWarning, the other
 * calls use onSuccess and onFailure, and all of them use onError.
 */
package in.syvavia.api.moneyTransfer;

public interface MoneyTransferCallback {

    public void onSuccess(String body);

    public void onFailure(String body);

    public void onError(String body);

    public void onStatus(String body);

    public void onWarning(String body);

}
