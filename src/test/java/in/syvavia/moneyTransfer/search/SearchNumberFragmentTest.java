/*
 * Drives HomeActivity's sender search through its number field: setting the text alone starts a
 * search, and each test then waits with AppTestSupport's helpers on what the screen shows.
 * Expected values match ShopServer's seed, which has sender 9876500001 with Meera Nair verified,
 * Karan Shah not verified, and a 25000 limit. A row is found by its beneficiary name. buttons()
 * joins the row's visible button labels into one string, so a row's state is a single comparison.
 * OTPs typed into the dialogs are read back from the server's otp().
 */
package in.syvavia.moneyTransfer.search;

import static in.syvavia.AppTestSupport.click;
import static in.syvavia.AppTestSupport.dialogWith;
import static in.syvavia.AppTestSupport.waitFor;
import static in.syvavia.AppTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.syvavia.AppTestSupport;
import in.syvavia.R;
import in.syvavia.api.moneyTransfer.BeneficiarySearchService;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.moneyTransfer.transfer.TransferActivity;
import in.syvavia.userContent.AppMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

/**
 * The sender search in HomeActivity and its row buttons (verify, resend OTP, delete,
 * transfer), against the shop's server stand-in; then the length rule and a lost connection.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNumberFragmentTest {

    private static final String ASHA = "9876500001";
    private ShopServer server;
    private Activity home;
    private EditText number;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        home = AppTestSupport.launchHome().get();
        number = home.findViewById(R.id.editNumber);
    }

    @Test
    public void searchShowsLimitsAndRowsAndRefusesShortNumber() {
        searchAsha();
        assertEquals("\u20b9 25000.00", text(R.id.txtRemainingLimit));
        assertEquals("\u20b9 0.00", text(R.id.txtConsumedLimit));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.listView)).getChildCount());
        // Transfer or Resend OTP follows a row's Status, and Verify or Verified follows its Imps
        // flag; the seed sets both for Meera and neither for Karan.
        assertEquals("Transfer Verified Delete", buttons("Meera Nair"));
        assertEquals("Resend OTP Verify Delete", buttons("Karan Shah"));
        // The server chose the bank by the first four letters of Meera's IFSC, NFBK0001234.
        assertEquals("Northfield Bank", ((TextView) rowButton("Meera Nair", R.id.txtBankName)).getText().toString());

        // This is ten characters but only five digits, so the screen refuses it as too short and
        // sets the field error.
        number.setText("98765     ");
        assertEquals("Please Enter Sender Number", String.valueOf(number.getError()));
    }

    @Test
    public void verifyMarksTheRowVerified() {
        searchAsha();
        rowButton("Karan Shah", R.id.imageVerify).performClick();
        yes("verify this account");
        Dialog done = waitForDialog("Karan Shah  Account Verified Successfully");
        done.findViewById(R.id.btn_dialog).performClick();
        // AccountVerification sets only Imps, so Verify becomes Verified while Status stays 0 and
        // Resend OTP stays where Transfer would be.
        waitFor("Karan verified", () -> "Resend OTP Verified Delete".equals(buttons("Karan Shah")));
    }

    @Test
    public void resendOtpThenTheIssuedOtpMakesTheRowTransferable() {
        searchAsha();
        rowButton("Karan Shah", R.id.btnResendOTP).performClick();
        yes("Resend the OTP");
        Dialog otp = waitForDialog("Submit");
        EditText otpInput = otp.findViewById(R.id.editOTP);
        otp.findViewById(R.id.btnSubmit).performClick();
        // An empty OTP is refused on the screen and the dialog stays open.
        assertEquals("Please enter OTP", String.valueOf(otpInput.getError()));
        assertTrue(otp.isShowing());

        otpInput.setText(server.otp());
        otp.findViewById(R.id.btnSubmit).performClick();
        // The issued OTP sets Status to 1, so Transfer replaces Resend OTP; Imps is still 0, so
        // Verify stays.
        waitFor("Karan transferable", () -> "Transfer Verify Delete".equals(buttons("Karan Shah")));
    }

    @Test
    public void deleteNeedsTheRightOtp() {
        searchAsha();
        // "1" never equals an OTP formatted as six digits, so the server refuses it and Karan's
        // row stays.
        deleteKaran("1");
        waitForDialog("Invalid OTP");
        assertNotNull(row("Karan Shah"));

        // Null types the OTP from this second delete, which replaced the first one under the same
        // key.
        deleteKaran(null);
        waitForDialog("Beneficiary Deleted Successfully");
        // Only the matching id is removed, so Meera's row must remain.
        waitFor("Karan gone", () -> row("Karan Shah") == null && row("Meera Nair") != null);
    }

    @Test
    public void transferSendsTheAmountAndTheSearchShowsTheLowerLimit() {
        searchAsha();
        rowButton("Meera Nair", R.id.btnTransfer).performClick();
        // Robolectric only records the start, so the transfer screen is built by hand from the
        // captured intent.
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TransferActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, started.intent).setup().get();
        assertEquals("Meera Nair", ((TextView) transfer.findViewById(R.id.txtTransferBenifName)).getText().toString());
        EditText amount = transfer.findViewById(R.id.editAmount);
        View send = transfer.findViewById(R.id.btnTransfer);

        // An empty amount stops at the field error.
        send.performClick();
        assertEquals("Please enter Amount", String.valueOf(amount.getError()));

        // 30000 is above Asha's remaining limit of 25000; after the refusal the screen stays open.
        amount.setText("30000");
        send.performClick();
        click(waitForDialog("Amount exceeds remaining limit"), "OK");
        assertFalse(transfer.isFinishing());

        // 500 fits; OK on the reply closes the screen with RESULT_OK and puts Asha's number in
        // SenderNo.
        amount.setText("500");
        send.performClick();
        Dialog reply = waitForDialog("Transfer of \u20b9500.00 to Meera Nair successful");
        reply.findViewById(R.id.btn_dialog).performClick();
        assertTrue(transfer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        Intent result = shadowOf(transfer).getResultIntent();
        assertEquals(ASHA, result.getStringExtra("SenderNo"));

        // Clearing the field first proves that the result handler refills it from SenderNo.
        number.setText(""); // as the screen stands after coming back
        // HomeActivity searches again on the result: 25000 − 500 leaves 24500.00, with 500.00
        // used.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(ASHA, number.getText().toString());
        waitFor("the lower limit", () -> "\u20b9 24500.00".equals(text(R.id.txtRemainingLimit)));
        assertEquals("\u20b9 500.00", text(R.id.txtConsumedLimit));
    }

    @Test
    public void lengthRuleCountsCharactersOnly() {
        // Nine characters bring neither a field error nor a loader, so no search starts.
        number.setText("987650000");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(number.getError());
        assertFalse(loaderShowing());

        // Ten letters pass the length rule just as ten digits would; no seeded sender has this
        // number, and the screen ends by starting the add screen marked Type SenderBenif.
        number.setText("abcdefghij");
        waitFor("the add screen", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        assertEquals("SenderBenif", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("Type"));
    }

    @Test
    public void lostConnectionShowsTheMessageAndDropsTheLoader() {
        try {
            // stop() keeps the shop's data, so only the connection is lost; the loader is up as
            // soon as the text is set and must go when the request fails.
            ShopServer.stop();
            number.setText(ASHA);
            assertTrue(loaderShowing());
            waitForDialog(AppMessages.CONNECTION_ERROR);
            assertFalse(loaderShowing());
        } finally {
            AppTestSupport.server();
        }
    }

    /** Requests the server cannot read get HTTP 500, as the search and the delete OTP send them. */
    @Test
    public void serverErrorRepliesReachTheScreen() {
        SearchNumberFragment screen = (SearchNumberFragment) home.getFragmentManager().findFragmentById(R.id.searchContainer);
        BeneficiarySearchService search = new BeneficiarySearchService();
        // The presenter is wired in by hand. The server cannot read "unreadable" as a JSON
        // request, so handle() answers 500 with no body.
        search.listener = (SenderTransferPresenter) screen.presenter;
        search.searchBeneficiary("unreadable", "key");
        click(waitForDialog(AppMessages.SERVER_ERROR_MESSAGE), "OK");
        MoneyTransferService service = new MoneyTransferService();
        service.beneficiaryCallback = (SenderTransferPresenter) screen.presenter;
        service.validateBeneficiaryDeleteOtp("unreadable", "key");
        waitForDialog(AppMessages.SERVER_ERROR_MESSAGE);
    }

    /**
     * Ten digits start the search by themselves; Karan's row appearing shows the reply has been
     * drawn.
     */
    private void searchAsha() {
        number.setText(ASHA);
        waitFor("the beneficiary rows", () -> row("Karan Shah") != null);
    }

    /** Delete on Karan's row, Yes, then the OTP (null: the one the server issued). */
    private void deleteKaran(String otp) {
        rowButton("Karan Shah", R.id.btnDelete).performClick();
        yes("delete this beneficiary");
        Dialog dialog = waitForDialog("Submit");
        ((EditText) dialog.findViewById(R.id.editOTP)).setText(otp == null ? server.otp() : otp);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    private void yes(String question) {
        dialogWith(question).findViewById(R.id.btn_dialog).performClick();
        // Runs what the Yes click posted to the main thread before the caller waits for the next
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Scans the list by beneficiary name and returns null when none matches; the waits use that
     * null to see a row gone, while rowButton throws on it.
     */
    private View row(String name) {
        ViewGroup list = home.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtBenifName)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private View rowButton(String name, int id) {
        return row(name).findViewById(id);
    }

    /** The texts of the row's shown buttons, in layout order. */
    private String buttons(String name) {
        View row = row(name);
        if (row == null) {
            // Null rather than an exception, so a comparison inside a wait is simply false until
            // the row exists.
            return null;
        }
        StringBuilder shown = new StringBuilder();
        // The order is fixed, so Karan as seeded gives "Resend OTP Verify Delete".
        for (int id : new int[] {R.id.btnTransfer, R.id.btnResendOTP, R.id.imageVerify, R.id.imageVerified, R.id.btnDelete}) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? " " : "").append(button.getText());
            }
        }
        return shown.toString();
    }

    private static boolean loaderShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
