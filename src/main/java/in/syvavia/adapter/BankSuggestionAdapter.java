/*
 * Autocomplete adapter that keeps a private copy of all banks and a separate suggestions list. The
 * count, items and rows come only from suggestions, which only the filter replaces.
 * performFiltering collects the banks whose name contains the typed text, ignoring case.
 * publishResults then swaps in that list and notifies the view. Until the first filtering pass,
 * the adapter reports no items.
 */
package in.syvavia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import in.syvavia.R;
import in.syvavia.moneyTransfer.addBeneficiary.BankBranch;

import java.util.ArrayList;

/**
 * Bank suggestions for an AutoCompleteTextView: the banks whose name contains the typed text,
 * ignoring case. Items stay BankBranch, so a picked suggestion still carries its IFSC.
 */
public class BankSuggestionAdapter extends ArrayAdapter<BankBranch> {

    private final int resource;
    /**
     * Copied in the constructor, so later changes to the caller's list do not affect filtering.
     */
    private final ArrayList<BankBranch> banks;
    /**
     * Starts empty, and publishResults replaces it as a whole rather than editing it in place.
     */
    private ArrayList<BankBranch> suggestions = new ArrayList<>();

    public BankSuggestionAdapter(Context context, int resource, ArrayList<BankBranch> banks) {
        super(context, resource, banks);
        this.resource = resource;
        this.banks = new ArrayList<>(banks);
    }

    @Override
    public int getCount() {
        // Counts the suggestions rather than the full list given to super, so the dropdown lists
        // only matches.
        return suggestions.size();
    }

    @Override
    public BankBranch getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is given. The layout must contain a TextView with id
        // txt, whose text is reset for every position.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView text = (TextView) view.findViewById(R.id.txt);
        text.setText(getItem(position).getBankName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return bankFilter;
    }

    private final Filter bankFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked suggestion puts the bank name into the text box.
            return ((BankBranch) resultValue).getBankName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<BankBranch> matches = new ArrayList<>();
            // A null constraint yields an empty match list.
            if (constraint != null) {
                String typed = constraint.toString().toLowerCase();
                for (BankBranch bank : banks) {
                    // Substring match anywhere in the name: typing "nat" matches both "National
                    // Bank" and "Punjab National Bank".
                    if (bank.getBankName().toLowerCase().contains(typed)) {
                        matches.add(bank);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The unchecked cast holds because performFiltering always stores an ArrayList of
            // BankBranch in values.
            suggestions = (ArrayList<BankBranch>) results.values;
            notifyDataSetChanged();
        }
    };
}
