package in.syvavia.api.moneyTransfer;

/**
 * Held as transferCallback in MoneyTransferService and fed only by transfer there. onConfirmError
 * gets status text or CONNECTION_ERROR.
 */
public interface ConfirmationCallback {
    public void onConfirmSuccess(String body);

    public void onConfirmFailure(String body);

    public void onConfirmError(String body);

}
