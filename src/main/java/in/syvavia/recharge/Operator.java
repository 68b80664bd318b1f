/*
 * Immutable pair of operator id and display name; toString returns the name, so adapters display
 * it.
 */
package in.syvavia.recharge;

/**
 * An operator in a spinner: the id sent to the server and the name shown.
 */
public class Operator {

    /**
     * Kept as a String such as "0" or "44" and never parsed to a number here.
     */
    private final String operatorId;
    private final String name;

    public Operator(String operatorId, String name) {
        this.operatorId = operatorId;
        this.name = name;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getName() {
        return name;
    }

    /**
     * The spinner shows and reads items through toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
