/*
 * Holds the six image buttons of a sidebar menu as typed final fields: balance report, mobile
 * number change, downline list, user profile, help and logout. The constructor has the base class
 * fill a 7-slot array from the inflated tree. It casts slots 1 to 6 to ImageView and slot 0 to the
 * LinearLayout root. With nothing bound, the dirty-flag word is the only state the lifecycle
 * methods share.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.syvavia.R;

public class SidebarMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final ImageView balanceReportButton;
    public final ImageView changeMobileNoButton;
    public final ImageView downlineListButton;
    private long dirtyFlags;
    public final ImageView helpButton;
    public final ImageView logoutButton;
    public final ImageView userProfileButton;
    private final LinearLayout rootLayout;

    static {
        // Some ids here also appear in the main menu table, but each table is separate, so slot
        // numbers differ; for example, the balance report button is slot 1 here and slot 8 there.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.btnBalanceReport, 1);
        viewIdIndex.put(R.id.btnChangeMobileNo, 2);
        viewIdIndex.put(R.id.btnDownlineList, 3);
        viewIdIndex.put(R.id.btnUserProfile, 4);
        viewIdIndex.put(R.id.btnHelp, 5);
        viewIdIndex.put(R.id.btnLogout, 6);
    }

    public SidebarMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Replaced with 1 when invalidateAll runs below.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdIndex);
        this.balanceReportButton = (ImageView) bindings[1];
        this.changeMobileNoButton = (ImageView) bindings[2];
        this.downlineListButton = (ImageView) bindings[3];
        this.helpButton = (ImageView) bindings[5];
        this.logoutButton = (ImageView) bindings[6];
        this.userProfileButton = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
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
