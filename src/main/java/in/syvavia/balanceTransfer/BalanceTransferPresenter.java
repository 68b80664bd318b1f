/*
 * A user-details reply has its own callback, onViewUser, separate from onSuccess and onFailure.
 */
package in.syvavia.balanceTransfer;

/**
 * Receives ApiDispatcher's replies for BalanceTransfer, BalanceReverse, DownLineForDropDown and ViewUser.
 */
public interface BalanceTransferPresenter {
    void refresh();

    void onSuccess(String body);

    void onViewUser(String body);

    void onFailure(String body);

    void showStatus(String status);
}
