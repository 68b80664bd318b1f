/*
 * Gives typed access to the views of a combined sender and beneficiary registration form. These
 * are sender name, mobile and pincode fields, beneficiary name and account fields, a bank-name
 * autocomplete, an IFSC field, bank detail labels in a detail layout, and add and verify buttons.
 * The static table fixes each view id's slot, and the constructor has the base class fill a
 * 20-slot array from the inflated tree before casting every slot into a final field. With no bound
 * variables, invalidateAll, executeBindings and hasPendingBindings share only the dirty-flag word,
 * each touching it under the instance lock.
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
import android.widget.TextView;

import in.syvavia.R;

public class BeneficiaryRegistrationBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings resolves only views inside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final Button addButton;
    public final EditText accountNoEdit;
    public final TextView addressText;
    public final AutoCompleteTextView bankNameAutoComplete;
    public final TextView bankNameText;
    public final EditText beneficiaryLastNameEdit;
    public final LinearLayout beneficiaryRegistrationLayout;
    public final EditText beneficiaryNameEdit;
    public final TextView branchNameText;
    public final TextView cityText;
    private long dirtyFlags;
    public final LinearLayout detailLayout;
    public final EditText ifscEdit;
    public final EditText senderLastNameEdit;
    public final EditText senderMobileEdit;
    public final EditText senderNameEdit;
    public final LinearLayout senderLayout;
    public final EditText senderPincodeEdit;
    public final TextView stateText;
    public final LinearLayout rootLayout;
    public final Button verifyButton;

    static {
        // Slots 1 to 19 are each used once, so the constructor's slot count of 20 is the highest
        // slot plus one for the root at slot 0.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.LaySender, 1);
        viewIdIndex.put(R.id.editSenderName, 2);
        viewIdIndex.put(R.id.editSenderLastName, 3);
        viewIdIndex.put(R.id.edtSenderMobileNumber, 4);
        viewIdIndex.put(R.id.edtSenderPincode, 5);
        viewIdIndex.put(R.id.layoutBeneficiaryRegistration, 6);
        viewIdIndex.put(R.id.editBenifName, 7);
        viewIdIndex.put(R.id.editBeneficiaryLastName, 8);
        viewIdIndex.put(R.id.editAccNo, 9);
        viewIdIndex.put(R.id.editBankName, 10);
        viewIdIndex.put(R.id.editIFSC, 11);
        viewIdIndex.put(R.id.txtBankName, 12);
        viewIdIndex.put(R.id.DetailLayout, 13);
        viewIdIndex.put(R.id.txtBranchName, 14);
        viewIdIndex.put(R.id.txtAddress, 15);
        viewIdIndex.put(R.id.txtCity, 16);
        viewIdIndex.put(R.id.txtState, 17);
        viewIdIndex.put(R.id.btnAdd, 18);
        viewIdIndex.put(R.id.btnVerify, 19);
    }

    public BeneficiaryRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set to all ones, but the invalidateAll call at the end of the constructor replaces it
        // with 1; either value makes hasPendingBindings return true.
        this.dirtyFlags = -1;
        // Slots whose id is absent from the tree come back null. The casts below throw
        // ClassCastException if a view has another type; for example, slot 10 must be an
        // AutoCompleteTextView or a subclass.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewIdIndex);
        this.detailLayout = (LinearLayout) bindings[13];
        this.senderLayout = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag that marked the root so it could be placed in slot 0; the root stays
        // public through rootLayout.
        this.rootLayout.setTag(null);
        this.addButton = (Button) bindings[18];
        this.verifyButton = (Button) bindings[19];
        this.accountNoEdit = (EditText) bindings[9];
        this.bankNameAutoComplete = (AutoCompleteTextView) bindings[10];
        this.beneficiaryLastNameEdit = (EditText) bindings[8];
        this.beneficiaryNameEdit = (EditText) bindings[7];
        this.ifscEdit = (EditText) bindings[11];
        this.senderLastNameEdit = (EditText) bindings[3];
        this.senderNameEdit = (EditText) bindings[2];
        this.senderMobileEdit = (EditText) bindings[4];
        this.senderPincodeEdit = (EditText) bindings[5];
        this.beneficiaryRegistrationLayout = (LinearLayout) bindings[6];
        this.addressText = (TextView) bindings[15];
        this.bankNameText = (TextView) bindings[12];
        this.branchNameText = (TextView) bindings[14];
        this.cityText = (TextView) bindings[16];
        this.stateText = (TextView) bindings[17];
        // Attaches this binding to the root view so it can later be found from that view.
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
        // This runs outside the synchronized block, so the lock is not held while the base class
        // arranges for executeBindings to run.
        requestRebind();
    }
}
