/*
 * Holds typed references to a mobile-number change form: old, new and confirm fields and a change
 * button inside a frame layout. The constructor fills a 6-slot array from the inflated tree, with
 * slot 0 for the root and slots 1 to 5 from the id table, and casts each slot to its field. With
 * nothing bound, the dirty-flag word is the only state the three lifecycle methods share.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.syvavia.R;

public class ChangeMobileNoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final Button changeButton;
    public final EditText confirmMobileEdit;
    private long dirtyFlags;
    public final FrameLayout layoutFrame;
    public final EditText newMobileEdit;
    public final EditText oldMobileEdit;
    private final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.layout, 1);
        viewIdIndex.put(R.id.editOldMobilNo, 2);
        viewIdIndex.put(R.id.editNewMobilNo, 3);
        viewIdIndex.put(R.id.editConfirmMobilNo, 4);
        viewIdIndex.put(R.id.btnChange, 5);
    }

    public ChangeMobileNoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Overwritten with 1 by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIdIndex);
        this.changeButton = (Button) bindings[5];
        this.confirmMobileEdit = (EditText) bindings[4];
        this.newMobileEdit = (EditText) bindings[3];
        this.oldMobileEdit = (EditText) bindings[2];
        this.layoutFrame = (FrameLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag after it has been matched to slot 0.
        this.rootLayout.setTag(null);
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
            // Nonzero means invalidateAll has run since the last executeBindings.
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
