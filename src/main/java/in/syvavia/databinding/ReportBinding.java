/*
 * Exposes the views of a report screen: a date field block with from and to date labels, a layout
 * named for receive text, a spinner block with a type spinner, a show button and a support-library
 * RecyclerView. The constructor has the base class map the 8 listed ids plus the root into a
 * 9-slot array, then casts each slot into its final field. Nothing is bound, so invalidateAll,
 * executeBindings and hasPendingBindings only work on the dirty-flag word under the instance lock.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.syvavia.R;

public class ReportBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final LinearLayout dateFieldLayout;
    public final TextView fromDateText;
    public final LinearLayout receiveTextLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout spinnerLayout;
    public final Spinner typeSpinner;
    public final Button showButton;
    public final TextView toDateText;
    private long dirtyFlags;
    public final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.dateFieldBackground, 1);
        viewIdIndex.put(R.id.txtFromDate, 2);
        viewIdIndex.put(R.id.txtToDate, 3);
        viewIdIndex.put(R.id.LayReceiveText, 4);
        viewIdIndex.put(R.id.LaySpinner, 5);
        viewIdIndex.put(R.id.spType, 6);
        viewIdIndex.put(R.id.btnShow, 7);
        viewIdIndex.put(R.id.listv, 8);
    }

    public ReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Slot 8 must hold a support-library RecyclerView; a platform or other list view with that
        // id would fail the cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdIndex);
        this.receiveTextLayout = (LinearLayout) bindings[4];
        this.spinnerLayout = (LinearLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root marker tag; the root is still public through rootLayout.
        this.rootLayout.setTag(null);
        this.showButton = (Button) bindings[7];
        this.dateFieldLayout = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[8];
        this.typeSpinner = (Spinner) bindings[6];
        this.fromDateText = (TextView) bindings[2];
        this.toDateText = (TextView) bindings[3];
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
        // The base class decides when to run executeBindings after this request.
        requestRebind();
    }
}
