/*
 * Single-method contract; an implementation pushes an operator list to its view whenever
 * loadOperators is called.
 */
package in.syvavia.operators;

/**
 * Loads the operator list into its OperatorView.
 */
public interface OperatorPresenter {
    void loadOperators();
}
