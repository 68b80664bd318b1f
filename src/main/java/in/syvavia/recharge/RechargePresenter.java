/*
 * Callbacks through which ApiDispatcher refreshes a recharge screen and hands it the reply bodies
 * for the operator list, a recharge and the last recharge transaction, plus status text.
 */
package in.syvavia.recharge;

/**
 * Receives ApiDispatcher's replies for Operator, Recharge and LastTransactionInRecharge.
 */
public interface RechargePresenter {
    void refresh();

    void onOperator(String body);

    void onRecharge(String body);

    void onLastTransactionInRecharge(String body);

    void onLastTransactionInRechargeFailure(String body);

    void showStatus(String status);
}
