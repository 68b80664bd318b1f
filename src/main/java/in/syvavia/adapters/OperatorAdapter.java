/*
 * Thin ArrayAdapter over Operator items. The caller passes the row layout and the id of the
 * TextView inside it, and ArrayAdapter fills that TextView from each item's toString.
 */
package in.syvavia.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import in.syvavia.recharge.Operator;

import java.util.ArrayList;

/**
 * Spinner adapter for operators: each row's TextView shows the operator's name (its toString).
 */
public class OperatorAdapter extends ArrayAdapter<Operator> {

    public OperatorAdapter(Context context, int resource, int textViewResourceId, ArrayList<Operator> operators) {
        super(context, resource, textViewResourceId, operators);
    }
}
