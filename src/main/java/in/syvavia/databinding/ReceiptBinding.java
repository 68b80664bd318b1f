/*
 * Maps the views of a transfer receipt screen into typed final fields. These are a save-PDF
 * button, a PDF layout, and labels for receipt name, date, sender, beneficiary, amount, charges,
 * bank, account, transaction id and a URL. The constructor has the base class fill a 14-slot array
 * from the inflated tree and casts each slot. Since no variables are bound, the three lifecycle
 * methods only set, clear and read the dirty-flag word.
 */
package in.syvavia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.syvavia.R;

public class ReceiptBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdIndex;
    public final TextView accountNoText;
    public final TextView amountText;
    public final TextView bankNameText;
    public final TextView beneficiaryNameText;
    public final TextView chargesText;
    private long dirtyFlags;
    public final LinearLayout pdfLayout;
    public final TextView receiptNameText;
    public final Button savePdfButton;
    public final TextView senderNameText;
    public final TextView senderNumberText;
    public final TextView transactionIdText;
    public final TextView transferDateText;
    public final TextView urlText;
    public final LinearLayout rootLayout;

    static {
        // Slots run 1 to 13 in order, leaving slot 0 for the root; the constructor's count of 14
        // must stay one above the highest slot used here.
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.btnSavePdf, 1);
        viewIdIndex.put(R.id.PdfLayout, 2);
        viewIdIndex.put(R.id.txtReceiptName, 3);
        viewIdIndex.put(R.id.txtTransferDate, 4);
        viewIdIndex.put(R.id.txtSenderNumber, 5);
        viewIdIndex.put(R.id.txtSenderName, 6);
        viewIdIndex.put(R.id.txtBeneficiaryName, 7);
        viewIdIndex.put(R.id.txtAmount, 8);
        viewIdIndex.put(R.id.txtCharges, 9);
        viewIdIndex.put(R.id.txtBankName, 10);
        viewIdIndex.put(R.id.txtAccountNo, 11);
        viewIdIndex.put(R.id.txtTransactionID, 12);
        viewIdIndex.put(R.id.txtURL, 13);
    }

    public ReceiptBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Every slot cast below is a TextView except slots 0 and 2, which must be LinearLayouts,
        // and slot 1, which must be a Button; any mismatch throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewIdIndex);
        this.pdfLayout = (LinearLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the root's marker tag; the view itself stays reachable through the public
        // rootLayout field.
        this.rootLayout.setTag(null);
        this.savePdfButton = (Button) bindings[1];
        this.accountNoText = (TextView) bindings[11];
        this.amountText = (TextView) bindings[8];
        this.bankNameText = (TextView) bindings[10];
        this.beneficiaryNameText = (TextView) bindings[7];
        this.chargesText = (TextView) bindings[9];
        this.receiptNameText = (TextView) bindings[3];
        this.senderNameText = (TextView) bindings[6];
        this.senderNumberText = (TextView) bindings[5];
        this.transactionIdText = (TextView) bindings[12];
        this.transferDateText = (TextView) bindings[4];
        this.urlText = (TextView) bindings[13];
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
        // Runs after the flag is set and the lock released, so a rebind is always requested after
        // invalidation.
        requestRebind();
    }
}
