/*
 * Data-binding class for the sender-search layout, with no bound variables. The constructor finds
 * the six views by id in one pass and exposes them as final fields. The dirty flag follows the
 * binding cycle: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. Every read and write of the flag is synchronized on this binding.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.syvavia.R;

/**
 * Binding for the sender search: number input, sender limits, beneficiary list and add button.
 */
public class SearchNumberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these numbers must stay between 1 and one less than the count passed to mapBindings.
     */
    private static final SparseIntArray viewIdIndex;
    public final Button addBeneficiaryButton;
    public final RecyclerView beneficiaryRecycler;
    public final TextView consumedLimitText;
    /**
     * Nonzero means a rebind is pending; invalidateAll only ever sets it to 1.
     */
    private long dirtyFlags;
    public final TextView remainingLimitText;
    public final LinearLayout senderDetailsLayout;
    public final EditText senderNumberInput;
    private final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.editNumber, 1);
        viewIdIndex.put(R.id.layoutDetails, 2);
        viewIdIndex.put(R.id.txtRemainingLimit, 3);
        viewIdIndex.put(R.id.txtConsumedLimit, 4);
        viewIdIndex.put(R.id.btnAddBeneficiary, 5);
        viewIdIndex.put(R.id.listView, 6);
    }

    public SearchNumberBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding tracks, and there are none.
        super(bindingComponent, root, 0);
        // Set before mapBindings runs; invalidateAll at the end of the constructor overwrites it
        // with 1.
        this.dirtyFlags = -1;
        // 7 slots: the root plus ids 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdIndex);
        // These casts must match the layout; a view with one of these ids but of another type
        // throws ClassCastException here.
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared before setRootTag(root) attaches this binding to the same view.
        this.rootLayout.setTag(null);
        this.senderNumberInput = (EditText) bindings[1];
        this.senderDetailsLayout = (LinearLayout) bindings[2];
        this.remainingLimitText = (TextView) bindings[3];
        this.consumedLimitText = (TextView) bindings[4];
        this.addBeneficiaryButton = (Button) bindings[5];
        this.beneficiaryRecycler = (RecyclerView) bindings[6];
        setRootTag(root);
        // Sets the dirty bit, so executeBindings runs once after inflation.
        invalidateAll();
    }

    // No bound variables: only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The flag is written under the lock, and requestRebind is called after it is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
