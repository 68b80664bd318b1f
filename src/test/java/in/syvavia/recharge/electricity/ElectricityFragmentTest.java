/*
 * Drives HomeActivity's electricity screen against ShopServer: choosing the operator in spSelectOp
 * fetches the bill for the typed consumer number, Validate checks it, and Pay charges the shop's
 * balance. setUp waits until the first balance (10000 in the seed) is shown, so no test starts
 * before the screen has loaded it. fetch() returns once no ProgressDialog shows. The values
 * asserted are those of the seeded consumers.
 */
package in.syvavia.recharge.electricity;

import static in.syvavia.AppTestSupport.click;
import static in.syvavia.AppTestSupport.dialogWith;
import static in.syvavia.AppTestSupport.waitFor;
import static in.syvavia.AppTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.syvavia.AppTestSupport;
import in.syvavia.R;
import in.syvavia.userContent.AppMessages;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

/** The electricity screen inside HomeActivity fetches, validates and pays a bill. */
@RunWith(RobolectricTestRunner.class)
public class ElectricityFragmentTest {

    private ShopServer server;
    private ActivityController<? extends Activity> controller;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        controller = AppTestSupport.launchHome();
        home = controller.get();
        waitFor("the balance", () -> text(R.id.txtBalance).contains("10000"));
    }

    @Test
    public void fetchesValidatesAndPaysTheBillAndTheBalanceDrops() {
        // Seeded consumer 100200300 has unit 4521, cycle 5 and a bill of 850.00.
        fetch("100200300");
        assertEquals("Sunil Patil", text(R.id.txtConsName));
        assertEquals("4521", text(R.id.txtBillingUnit));
        assertEquals("5", text(R.id.txtPCycle));
        assertEquals("850.00", text(R.id.edtAmount));
        validate();
        home.findViewById(R.id.btnPay).performClick();
        waitForDialog("Bill of \u20b9850.00 paid for 100200300");
        // A successful payment empties the number, name and amount.
        assertEquals("", text(R.id.editConsumerNo) + text(R.id.txtConsName) + text(R.id.edtAmount));
        // 10000 − 850 = 9150, and the refreshed balance arrives as a double, so it is shown as
        // 9150.0.
        waitFor("the new balance", () -> text(R.id.txtBalance).equals("Balance: \u20b9 9150.0"));
        assertFalse(loaderShowing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45)); // the second refresh, screen gone
    }

    @Test
    public void anUnreadablePayReplyIsNotLost() {
        ElectricityFragment screen = (ElectricityFragment) home.getFragmentManager().findFragmentById(R.id.electricityContainer);
        // Text that is no reply at all goes straight to the presenter and must end in the generic
        // error dialog.
        screen.presenter.onPayResult("unreadable");
        waitForDialog(AppMessages.GENERIC_ERROR);
    }

    @Test
    public void anEmptyOrUnknownConsumerNumberIsNotFetched() {
        // Choosing the operator with no number sets the field error instead of fetching.
        select(1);
        assertEquals("Please enter Consumer Number", ((EditText) home.findViewById(R.id.editConsumerNo)).getError());
        assertFalse("no request went out, yet the loader stays", loaderShowing());
        select(0);
        // 999 is not seeded: the server still answers SUCCESS, with an empty Status and "Consumer
        // not found", and the screen shows its own prompt instead.
        fetch("999");
        waitForDialog("Please check consumer Number or Fill Details Manually");
    }

    @Test
    public void aMismatchingBillShowsTheBackendsMessageAlone() {
        fetch("100200300");
        // The form still holds 100200300's unit 4521 and cycle 5, but 100200301 is seeded with
        // 4522 and 7. The server answers FAILURE with its text wrapped in error codes, and the
        // dialog must show only the middle part.
        type(R.id.editConsumerNo, "100200301");
        home.findViewById(R.id.btnValidate).performClick();
        Dialog dialog = waitForDialog("Billing unit or cycle does not match");
        assertEquals("Billing unit or cycle does not match",
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString().trim());
        click(dialog, "OK");
        // A failed validation clears the unit and amount and keeps Pay hidden.
        assertEquals("", text(R.id.txtBillingUnit) + text(R.id.edtAmount));
        assertTrue(home.findViewById(R.id.btnPay).getVisibility() != View.VISIBLE);
    }

    @Test
    public void payIsRefusedWithoutPinAmountOperatorOrBalance() {
        fetch("100200300");
        validate();
        View pay = home.findViewById(R.id.btnPay);
        // The PIN sent comes from this property; with it cleared the server answers Invalid PIN,
        // and 1234 is ShopServer.PIN.
        System.clearProperty("syvavia.rechargePin");
        pay.performClick();
        click(waitForDialog("Invalid PIN"), "OK");
        System.setProperty("syvavia.rechargePin", "1234");
        type(R.id.edtAmount, "");
        pay.performClick();
        assertEquals("Please enter Amount", ((EditText) home.findViewById(R.id.edtAmount)).getError());
        // 20000 is above the 10000 balance.
        type(R.id.edtAmount, "20000");
        pay.performClick();
        click(waitForDialog("Insufficient balance"), "OK");
        // Operator 0 hides Pay, but a click on the hidden button still reaches the operator check.
        select(0);
        assertFalse(pay.isShown());
        pay.performClick();
        waitForDialog("Please select operator");
        // None of the refusals touched the balance.
        assertEquals(10000.0, server.balance(), 0);
    }

    private static boolean loaderShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Types the consumer number and chooses the bill-fetch operator; waits for the reply. */
    private void fetch(String consumerNo) {
        type(R.id.editConsumerNo, consumerNo);
        select(1);
        waitFor("the bill", () -> !loaderShowing());
    }

    private void validate() {
        home.findViewById(R.id.btnValidate).performClick();
        click(waitForDialog("Bill verified successfully"), "OK");
        assertTrue(home.findViewById(R.id.btnPay).isShown());
        // dialogWith gives null once OK has closed the dialog.
        assertNull(dialogWith("Bill verified successfully"));
    }

    private void select(int position) {
        ((Spinner) home.findViewById(R.id.spSelectOp)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
