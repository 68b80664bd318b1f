/*
 * Exposes a transfer form as typed final fields: a member-id autocomplete field, an amount field
 * and a transfer button. The constructor maps the three listed ids plus the root into a 4-slot
 * array and casts each slot. No data is bound, so the lifecycle methods only set, clear and read
 * the dirty-flag word.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import in.syvavia.R;

public class TransferBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final EditText amountEdit;
    public final AutoCompleteTextView memberIdAutoComplete;
    public final Button transferButton;
    private long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.editMemberId, 1);
        viewIdIndex.put(R.id.editAmount, 2);
        viewIdIndex.put(R.id.btnTransfer, 3);
    }

    public TransferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Four slots hold the root at 0 and ids 1 to 3; slot 1 must be an AutoCompleteTextView or
        // a subclass for the cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdIndex);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transferButton = (Button) bindings[3];
        this.amountEdit = (EditText) bindings[2];
        this.memberIdAutoComplete = (AutoCompleteTextView) bindings[1];
        setRootTag(root);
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
            // Stays true from construction until the first executeBindings resets the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
