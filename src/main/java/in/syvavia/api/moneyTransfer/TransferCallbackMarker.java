/*
 * Empty interface; MoneyTransferService holds an instance in its refundCallback field.
 */
package in.syvavia.api.moneyTransfer;

public interface TransferCallbackMarker {

}
