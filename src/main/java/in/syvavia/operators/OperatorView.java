/*
 * Receives a ready-made operator list to display, in the order given.
 */
package in.syvavia.operators;

import in.syvavia.recharge.Operator;

import java.util.ArrayList;

/**
 * A screen that is given the operator list by OperatorPresenter.
 */
public interface OperatorView {
    void showOperators(ArrayList<Operator> operators);
}
