/*
 * Builds a new list on every call, so a caller may change its copy without affecting others.
 */
package in.syvavia.recharge;

import java.util.ArrayList;

/**
 * Fixed operator lists. Position 0 means "none chosen"; in the electricity list position 1 is
 * the operator whose bill can be fetched (id 44).
 */
public class OperatorData {

    public ArrayList<Operator> getElectricityOperators() {
        ArrayList<Operator> operators = new ArrayList<>();
        // The placeholder has id "0", so a screen can detect that nothing was picked either by
        // position 0 or by that id.
        operators.add(new Operator("0", "Select Operator"));
        operators.add(new Operator("44", "State Electricity Board"));
        operators.add(new Operator("45", "City Power Distribution"));
        return operators;
    }
}
