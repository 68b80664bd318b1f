/*
 * Drives the home search into AddBeneficiaryActivity and through its forms against the reset shop
 * server. search() types a number on the home screen and captures the intent started for a result;
 * its Type extra selects the form. The add screen is then built from that intent, since
 * Robolectric only records started activities. Tests cover sender registration, bank suggestions
 * that fill the IFSC, account verification, adding a beneficiary with an OTP read back from the
 * server, the order of field checks, and refusals that clear the form.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import static in.syvavia.AppTestSupport.find;
import static in.syvavia.AppTestSupport.waitFor;
import static in.syvavia.AppTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import in.syvavia.AppTestSupport;
import in.syvavia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import shop.ShopServer;

/**
 * The search opens the add screen for an unknown sender ("SenderBenif") or a sender
 * without beneficiaries ("Benif"); the screen registers the sender, or suggests banks, verifies,
 * adds the beneficiary, confirms its OTP and hands the sender number back to the search.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBeneficiaryActivityTest {

    /**
     * Read for the OTP it last issued.
     */
    private ShopServer server;
    /**
     * A fresh home screen per test, launched after the server reset.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        home = AppTestSupport.launchHome().get();
    }

    @Test
    public void unknownNumberOpensSenderRegistrationAndRegistersTheSender() {
        Intent started = search("9876511111");
        assertEquals("SenderBenif", started.getStringExtra("Type"));
        assertEquals("9876511111", started.getStringExtra("SenderMobileNo"));
        Activity add = Robolectric.buildActivity(AddBeneficiaryActivity.class, started).setup().get();
        EditText first = add.findViewById(R.id.editSenderName);
        add.findViewById(R.id.btnAdd).performClick();
        // Sender Name is checked first; an empty form shows its error on that field.
        assertEquals("Please enter Sender Name", String.valueOf(first.getError()));

        first.setText("Ravi");
        type(add, R.id.editSenderLastName, "Kumar");
        type(add, R.id.edtSenderPincode, "560002");
        add.findViewById(R.id.btnAdd).performClick();
        waitForDialog("Sender Register successfully");
        // A successful registration clears the form.
        assertEquals("", first.getText().toString());

        // The sender is known now: the search finds it without beneficiaries.
        type(home, R.id.editNumber, "");
        // The search field is emptied first, so the same number is then typed afresh into an empty
        // field.
        assertEquals("Benif", search("9876511111").getStringExtra("Type"));
    }

    @Test
    public void addsBeneficiaryAndTheSearchListsIt() {
        Intent started = search("9876500002");
        assertEquals("Benif", started.getStringExtra("Type"));
        Activity add = Robolectric.buildActivity(AddBeneficiaryActivity.class, started).setup().get();

        AutoCompleteTextView bank = add.findViewById(R.id.editBankName);
        // The bank list arrives asynchronously; the adapter is set only once it has.
        waitFor("the bank list", () -> bank.getAdapter() != null);
        bank.setText("river");
        // "river" narrows the list to one bank.
        waitFor("the suggestions", () -> bank.getAdapter().getCount() == 1);
        // No window focus here to open the drop-down by itself: open it, then tap its first row.
        bank.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListPopupWindow) ReflectionHelpers.getField(bank, "mPopup")).performItemClick(0);
        assertEquals("Riverside Co-operative Bank", bank.getText().toString());
        assertEquals("RSCB0000456", text(add, R.id.editIFSC));

        fill(add, "Ravi", "Kumar", "123456789");
        add.findViewById(R.id.btnVerify).performClick();
        Dialog verify = waitForDialog("Account verified");
        assertEquals("Ravi", ((TextView) verify.findViewById(R.id.txtBeniName)).getText().toString());
        assertEquals("SUCCESS", ((TextView) verify.findViewById(R.id.txtStatus)).getText().toString());
        // The verification id shown starts with "AV".
        assertTrue(((TextView) verify.findViewById(R.id.txtBeniTxID)).getText().toString().startsWith("AV"));
        verify.findViewById(R.id.btnResendReq).performClick();
        // After the dialog's btnResendReq is clicked, the screen's verify button is GONE.
        assertEquals(View.GONE, add.findViewById(R.id.btnVerify).getVisibility());

        add.findViewById(R.id.btnAdd).performClick();
        // Appending nothing submits the exact OTP the server issued.
        submitOtp("");
        Dialog done = waitForDialog("Beneficiary Register Successfully");
        done.findViewById(R.id.btn_dialog).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        // The result hands the sender number back in SenderNo.
        assertEquals("9876500002", result.getStringExtra("SenderNo"));

        // Delivers the result to home as the return from the add screen; home then lists the
        // beneficiary under first and last name together.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result);
        View list = home.findViewById(R.id.listView);
        waitFor("the new beneficiary in the list", () -> find(list, "Ravi Kumar") != null);
    }

    @Test
    public void beneficiaryFormIsCheckedInOrder() {
        Activity add = Robolectric.buildActivity(AddBeneficiaryActivity.class, search("9876500002")).setup().get();
        View btnAdd = add.findViewById(R.id.btnAdd);
        btnAdd.performClick();
        // Fields are checked in order (name, last name, account number), each click stopping at
        // the first empty one.
        assertEquals("Please enter Beneficiary Name", error(add, R.id.editBenifName));
        type(add, R.id.editBenifName, "Ravi");
        btnAdd.performClick();
        assertEquals("Please enter Last Name", error(add, R.id.editBeneficiaryLastName));
        type(add, R.id.editBeneficiaryLastName, "Kumar");
        btnAdd.performClick();
        assertEquals("Please enter Account Number", error(add, R.id.editAccNo));
        type(add, R.id.editAccNo, "123456789");
        btnAdd.performClick();
        // Bank or IFSC is checked last, and its error is a toast rather than a field error.
        assertEquals("Please select Bank or Enter Correct IFSC", ShadowToast.getTextOfLatestToast());
        // No OTP has been issued since the reset, so nothing was sent to the server.
        assertNull(server.otp());
    }

    @Test
    public void refusalsShowTheReasonAndClearTheForm() {
        Activity add = Robolectric.buildActivity(AddBeneficiaryActivity.class, search("9876500002")).setup().get();
        type(add, R.id.editIFSC, "NFBK0001234");
        // An account number containing a letter is refused at verification, and the form is
        // emptied.
        fill(add, "Ravi", "Kumar", "12345678A");
        add.findViewById(R.id.btnVerify).performClick();
        waitForDialog("Please enter valid A/C Number");
        assertFormEmpty(add);

        type(add, R.id.editIFSC, "NFBK0001234");
        fill(add, "Ravi", "Kumar", "123456789");
        add.findViewById(R.id.btnAdd).performClick();
        // Appending "0" makes the OTP wrong; for example, "4821" becomes "48210".
        submitOtp("0");
        waitForDialog("Invalid OTP");
        assertFormEmpty(add);
    }

    /** Types the number into the search and returns the intent of the add screen it opens. */
    private Intent search(String number) {
        type(home, R.id.editNumber, number);
        Intent[] started = new Intent[1];
        waitFor("the add screen", () -> {
            // Each call takes the next recorded start, so the loop polls until the search has
            // started the add screen; the array carries the intent out of the lambda.
            ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
            started[0] = next == null ? null : next.intent;
            return next != null;
        });
        return started[0];
    }

    /** Enters the OTP the server issued, with the given digits appended (a wrong one), once asked. */
    private void submitOtp(String appended) {
        // Waits for the OTP dialog, found by its Submit button's text.
        Dialog dialog = waitForDialog("Submit");
        ((EditText) dialog.findViewById(R.id.editOTP)).setText(server.otp() + appended);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    private static void fill(Activity add, String name, String lastName, String account) {
        type(add, R.id.editBenifName, name);
        type(add, R.id.editBeneficiaryLastName, lastName);
        type(add, R.id.editAccNo, account);
    }

    private static void assertFormEmpty(Activity add) {
        // The IFSC is included, so a refusal also clears the IFSC that was typed.
        for (int id : new int[] {R.id.editBenifName, R.id.editBeneficiaryLastName, R.id.editAccNo, R.id.editIFSC}) {
            assertEquals("", text(add, id));
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles after each edit so work posted by text watchers, such as a search or suggestions,
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        // String.valueOf yields "null" when no error is set.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }
}
