/*
 * Holds the view passed in; each loadOperators call builds a fresh electricity list and hands it
 * straight to the view, with no network call.
 */
package in.syvavia.operators;

import in.syvavia.recharge.OperatorData;

/**
 * Gives the view the electricity operators kept in OperatorData.
 */
public class OperatorPresenterImpl implements OperatorPresenter {

    OperatorView view;

    public OperatorPresenterImpl(OperatorView view) {
        this.view = view;
    }

    @Override
    public void loadOperators() {
        view.showOperators(new OperatorData().getElectricityOperators());
    }
}
