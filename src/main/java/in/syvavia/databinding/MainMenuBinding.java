/*
 * Collects the views of a main menu screen into typed final fields. Most are image buttons for
 * recharge types, reports, stock, account settings, help and logout, plus three labels. A static
 * table assigns each of 22 view ids a slot from 1 to 22. The constructor has the base class walk
 * the inflated tree into a 23-slot array, with the root at slot 0, then casts each slot to its
 * field. The dirty-flag word, guarded by the instance lock, is the only state shared by
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.syvavia.R;

public class MainMenuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * SparseIntArray keys are resource ids and values are slot indexes. Putting the same id twice
     * would keep only the later slot, and each id below appears once.
     */
    private static final SparseIntArray viewIdIndex;
    public final ImageView balanceReportButton;
    public final ImageView changeMobileNoButton;
    public final TextView changeMobileNoText;
    public final ImageView changePasswordButton;
    public final TextView changePasswordText;
    public final ImageView commissionStructureButton;
    public final ImageView complaintButton;
    public final ImageView dayReportButton;
    public final ImageView dthButton;
    private long dirtyFlags;
    public final ImageView helpButton;
    public final ImageView landlineButton;
    public final ImageView lastTransactionButton;
    public final ImageView logoutButton;
    public final ImageView mobileButton;
    public final ImageView moneyTxCommissionButton;
    public final ImageView moneyTxReportButton;
    public final ImageView postpaidButton;
    public final LinearLayout searchNumberContainer;
    public final ImageView stockReportButton;
    public final ImageView stockRequestButton;
    public final TextView trxReportText;
    public final ImageView userProfileButton;
    private final LinearLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.btnMobile, 1);
        viewIdIndex.put(R.id.btnDTH, 2);
        viewIdIndex.put(R.id.btnPostpaid, 3);
        viewIdIndex.put(R.id.btnLandline, 4);
        viewIdIndex.put(R.id.btnDayReport, 5);
        viewIdIndex.put(R.id.txtTrxReport, 6);
        // The view with this id is read from slot 7 as a LinearLayout, not an ImageView, so the
        // layout must declare a LinearLayout or a subclass here.
        viewIdIndex.put(R.id.btnSearchNumber, 7);
        viewIdIndex.put(R.id.btnBalanceReport, 8);
        viewIdIndex.put(R.id.btnLastransaction, 9);
        viewIdIndex.put(R.id.btnCommiStructure, 10);
        viewIdIndex.put(R.id.btnStockRequest, 11);
        viewIdIndex.put(R.id.btnMoneyTxReport, 12);
        viewIdIndex.put(R.id.btnStockReport, 13);
        viewIdIndex.put(R.id.btnMoneyTxCommisson, 14);
        viewIdIndex.put(R.id.btnChangePassword, 15);
        viewIdIndex.put(R.id.txtChngpassword, 16);
        viewIdIndex.put(R.id.btnComplaint, 17);
        viewIdIndex.put(R.id.btnChangeMobileNo, 18);
        viewIdIndex.put(R.id.txtChnMobNo, 19);
        viewIdIndex.put(R.id.btnHelp, 20);
        viewIdIndex.put(R.id.btnUserProfile, 21);
        viewIdIndex.put(R.id.btnLogout, 22);
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces it with
        // 1.
        this.dirtyFlags = -1;
        // 23 is one more than the highest slot, 22. A slot whose id is not in the tree is left
        // null, and its field ends up null.
        Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewIdIndex);
        this.balanceReportButton = (ImageView) bindings[8];
        this.changeMobileNoButton = (ImageView) bindings[18];
        this.changePasswordButton = (ImageView) bindings[15];
        this.commissionStructureButton = (ImageView) bindings[10];
        this.complaintButton = (ImageView) bindings[17];
        this.dthButton = (ImageView) bindings[2];
        this.dayReportButton = (ImageView) bindings[5];
        this.helpButton = (ImageView) bindings[20];
        this.landlineButton = (ImageView) bindings[4];
        this.lastTransactionButton = (ImageView) bindings[9];
        this.logoutButton = (ImageView) bindings[22];
        this.mobileButton = (ImageView) bindings[1];
        this.moneyTxCommissionButton = (ImageView) bindings[14];
        this.moneyTxReportButton = (ImageView) bindings[12];
        this.postpaidButton = (ImageView) bindings[3];
        this.searchNumberContainer = (LinearLayout) bindings[7];
        this.stockReportButton = (ImageView) bindings[13];
        this.stockRequestButton = (ImageView) bindings[11];
        this.userProfileButton = (ImageView) bindings[21];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root marker tag once the root has been placed in slot 0, so the tag no longer
        // identifies it.
        this.rootLayout.setTag(null);
        this.changeMobileNoText = (TextView) bindings[19];
        this.changePasswordText = (TextView) bindings[16];
        this.trxReportText = (TextView) bindings[6];
        // Stores this binding on the root view so callers holding only the view can retrieve it.
        setRootTag(root);
        invalidateAll();
    }

    // No bound variables: only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets to zero, so hasPendingBindings returns false until the next invalidateAll.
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
        // Requested after leaving the synchronized block; the base class decides when
        // executeBindings actually runs.
        requestRebind();
    }
}
