/*
 * Exposes the views of a beneficiary-entry screen as typed final fields. These include mobile,
 * name, account and IFSC fields, a routing-type spinner, search and add buttons, and bank detail
 * labels inside a details layout. The static id table tells the base class where each view goes;
 * the constructor has it walk the inflated tree into a slot array, then casts each slot into a
 * field. Nothing is bound to data, so the only mutable state is the dirty-flag word: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, always under the instance
 * lock.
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
import android.widget.Spinner;
import android.widget.TextView;

import in.syvavia.R;

public class AddBeneficiaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids map to slots 1 to 15 with no gaps, and slot 0 is reserved for the root view, which is
     * why the constructor asks for 16 slots.
     */
    private static final SparseIntArray viewIdIndex;
    public final EditText accountNumberEdit;
    public final Button addBeneficiaryButton;
    public final TextView bankAddressText;
    public final TextView bankNameText;
    public final EditText beneficiaryFirstNameEdit;
    public final EditText beneficiaryLastNameEdit;
    public final TextView branchText;
    public final TextView cityText;
    private long dirtyFlags;
    public final LinearLayout detailsLayout;
    public final EditText ifscEdit;
    public final FrameLayout layout;
    public final EditText mobileNumberEdit;
    public final Button searchButton;
    public final TextView stateText;
    private final LinearLayout rootLayout;
    public final Spinner routingTypeSpinner;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.layout, 1);
        viewIdIndex.put(R.id.edtMobileNumber, 2);
        viewIdIndex.put(R.id.edtBeneficiaryFirstName, 3);
        viewIdIndex.put(R.id.edtBeneficiaryLastName, 4);
        viewIdIndex.put(R.id.edtAccountNumber, 5);
        viewIdIndex.put(R.id.spRoutingType, 6);
        viewIdIndex.put(R.id.edtIFSC, 7);
        viewIdIndex.put(R.id.btnSearch, 8);
        viewIdIndex.put(R.id.layoutDetails, 9);
        viewIdIndex.put(R.id.txtbankName, 10);
        viewIdIndex.put(R.id.txtCity, 11);
        viewIdIndex.put(R.id.txtState, 12);
        viewIdIndex.put(R.id.txtBranch, 13);
        viewIdIndex.put(R.id.txtBankAddress, 14);
        viewIdIndex.put(R.id.btnAddBeneficiary, 15);
    }

    public AddBeneficiaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set here, then replaced by 1 when invalidateAll runs at the end of this
        // constructor, so the binding is pending from the start.
        this.dirtyFlags = -1;
        // A listed id missing from the tree leaves its slot null. A view whose class does not
        // match the cast below makes this constructor throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewIdIndex);
        this.addBeneficiaryButton = (Button) bindings[15];
        this.searchButton = (Button) bindings[8];
        this.accountNumberEdit = (EditText) bindings[5];
        this.beneficiaryFirstNameEdit = (EditText) bindings[3];
        this.beneficiaryLastNameEdit = (EditText) bindings[4];
        this.ifscEdit = (EditText) bindings[7];
        this.mobileNumberEdit = (EditText) bindings[2];
        this.layout = (FrameLayout) bindings[1];
        this.detailsLayout = (LinearLayout) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag by which the root was recognised as slot 0.
        this.rootLayout.setTag(null);
        this.routingTypeSpinner = (Spinner) bindings[6];
        this.bankAddressText = (TextView) bindings[14];
        this.branchText = (TextView) bindings[13];
        this.cityText = (TextView) bindings[11];
        this.stateText = (TextView) bindings[12];
        this.bankNameText = (TextView) bindings[10];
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
        // Called after the lock is released, so the base class schedules executeBindings without
        // this lock held.
        requestRebind();
    }
}
