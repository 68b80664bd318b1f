/*
 * Gives typed access to the views of a sender registration screen. These are first name, last
 * name, mobile and address fields in a frame layout, a SwipeRefreshLayout holding a RecyclerView,
 * and a register button. The constructor fills a 9-slot array, with slot 0 for the root and slots
 * 1 to 8 from the id table, then casts each slot to its field. The only mutable state is the
 * dirty-flag word, guarded by the instance lock.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.syvavia.R;

public class SenderRegistrationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final EditText addressEdit;
    private long dirtyFlags;
    public final EditText firstNameEdit;
    public final EditText lastNameEdit;
    public final FrameLayout layout;
    public final RecyclerView recyclerView;
    public final Button senderRegisterButton;
    public final EditText senderMobileNumberEdit;
    public final SwipeRefreshLayout swipeRefresh;
    private final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.layout, 1);
        viewIdIndex.put(R.id.edtFirstName, 2);
        viewIdIndex.put(R.id.edtLastName, 3);
        viewIdIndex.put(R.id.edtSenderMobileNumber, 4);
        viewIdIndex.put(R.id.edtAddress, 5);
        viewIdIndex.put(R.id.swipeRefresh, 6);
        viewIdIndex.put(R.id.listView, 7);
        viewIdIndex.put(R.id.btnSenderR, 8);
    }

    public SenderRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Slots 6 and 7 must be the support-library SwipeRefreshLayout and RecyclerView; a view of
        // another class with those ids makes the cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdIndex);
        this.senderRegisterButton = (Button) bindings[8];
        this.addressEdit = (EditText) bindings[5];
        this.firstNameEdit = (EditText) bindings[2];
        this.lastNameEdit = (EditText) bindings[3];
        this.senderMobileNumberEdit = (EditText) bindings[4];
        this.layout = (FrameLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag the root carried so it could be matched to slot 0.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    // No bound variables: only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        // Only clears the flags; no view is written to.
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
        requestRebind();
    }
}
