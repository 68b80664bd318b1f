/*
 * Binds the views of a recharge form into typed final fields: an operator image, a number field, a
 * phone-book image, an amount field, and clear and recharge buttons. The constructor fills a
 * 7-slot array, with a RelativeLayout root at slot 0, and casts each slot. No data is bound, so
 * only the dirty-flag word changes.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.syvavia.R;

public class RechargeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final EditText amountEdit;
    public final Button clearButton;
    private long dirtyFlags;
    public final ImageView operatorImage;
    public final ImageView phoneBookImage;
    public final Button rechargeButton;
    private final RelativeLayout rootLayout;
    public final EditText numberEdit;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.imgOperator, 1);
        viewIdIndex.put(R.id.editNumber, 2);
        viewIdIndex.put(R.id.phnBook, 3);
        viewIdIndex.put(R.id.editAmonut, 4);
        viewIdIndex.put(R.id.btnClear, 5);
        viewIdIndex.put(R.id.btnRecharge, 6);
    }

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Seven slots cover the root plus ids 1 to 6; an id missing from the tree leaves its field
        // null.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdIndex);
        this.clearButton = (Button) bindings[5];
        this.rechargeButton = (Button) bindings[6];
        this.amountEdit = (EditText) bindings[4];
        this.numberEdit = (EditText) bindings[2];
        this.operatorImage = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's marker tag after matching. The root field is private, so callers reach
        // the root through the base class's getRoot.
        this.rootLayout.setTag(null);
        this.phoneBookImage = (ImageView) bindings[3];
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
        // Left outside the lock so the base class can schedule executeBindings without this object
        // held.
        requestRebind();
    }
}
