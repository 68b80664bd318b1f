/*
 * Empty interface; MoneyTransferSender holds an instance in its extraListener field.
 */
package in.syvavia.api.moneyTransfer;

public interface TransferCallback {

}
