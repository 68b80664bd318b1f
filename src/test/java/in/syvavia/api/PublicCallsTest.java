/*
 * Calls the app's request classes (ApiDispatcher, RechargeRequest, MoneyTransferService,
 * SSumRequest) directly, each with a recording proxy as its callback, against the reset shop
 * server. Requests are built the way the app builds them: JSON encrypted by CryptoHelper, plus a
 * key from KeyGenerator. Success bodies come back encrypted, so body() decrypts the recorded
 * argument. Tests chain effects across calls: a recharge is checked through the balance SSum
 * reports afterwards, and a transfer made on TransferActivity is looked up in the report and then
 * refunded.
 */
package in.syvavia.api;

import static in.syvavia.AppTestSupport.find;
import static in.syvavia.AppTestSupport.waitFor;
import static in.syvavia.AppTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.syvavia.AppTestSupport;
import in.syvavia.R;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.api.user.SSumCallback;
import in.syvavia.api.user.SSumRequest;
import in.syvavia.api.user.UserDetails;
import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.login.LoginPresenter;
import in.syvavia.moneyTransfer.report.TransferReportHandler;
import in.syvavia.moneyTransfer.transfer.TransferActivity;
import in.syvavia.userContent.AppMessages;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

/**
 * The public calls, with the test as the outside screen that hands in its own callback
 * (a recorder of the calls it gets) and the shop's server answering.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * Shared by every recorder in a test. body() removes each entry it reads, so a later wait for
     * the same method sees only new calls.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Used for balance() and otp(), and reassigned whenever the server is restarted.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void dispatcherRoutesAReplyToThePresenterTheCallerSet() throws Exception {
        ApiDispatcher dispatcher = new ApiDispatcher();
        // Set before sendRequest so the Login reply reaches the recorder.
        dispatcher.loginHandler = recorder(LoginPresenter.class);
        dispatcher.sendRequest(request("MobileNumber", "9876500100", "Password", "secret"), "", "Login");
        waitForCall("showStatus");
        // The dispatcher calls refresh before showStatus. The shop server answers Login as not
        // found, giving NOT_FOUND_MESSAGE.
        assertEquals(Arrays.asList("refresh", "showStatus:" + AppMessages.NOT_FOUND_MESSAGE), calls);
    }

    @Test
    public void dispatcherGivesTheNamesFailureMessageWhenTheServerIsUnreachable() throws Exception {
        ApiDispatcher dispatcher = new ApiDispatcher();
        dispatcher.loginHandler = recorder(LoginPresenter.class);
        ShopServer.stop();
        try {
            dispatcher.sendRequest(request("MobileNumber", "9876500100", "Password", "secret"), "", "Login");
            waitForCall("showStatus");
        } finally {
            server = AppTestSupport.server();
        }
        // An unreachable server gives DEFAULT_MESSAGE for Login, where it gave ERROR_MESSAGE for
        // Electricity.
        assertEquals(Arrays.asList("refresh", "showStatus:" + AppMessages.DEFAULT_MESSAGE), calls);
    }

    @Test
    public void rechargeLowersTheBalanceThatSSumReports() throws Exception {
        RechargeRequest recharge = new RechargeRequest();
        recharge.ssumRequester = recorder(SSumCallback.class);
        // 250 taken from the seed balance of 10000 leaves 9750; the success text shows the amount
        // with two decimals.
        recharge.submitRecharge(request("Number", "9876543210", "Amount", "250", "RechargePin", "1234"), key());
        assertTrue(body("onSuccess").startsWith("Recharge of \u20b9250.00 done for 9876543210"));
        assertEquals(9750.0, ssumBalance(), 0.001);
    }

    @Test
    public void refusedRechargeReachesOnFailureAndLeavesTheBalance() throws Exception {
        RechargeRequest recharge = new RechargeRequest();
        recharge.ssumRequester = recorder(SSumCallback.class);
        // The PIN set in AppTestSupport is "1234", so "4321" is refused.
        recharge.submitRecharge(request("Number", "9876543210", "Amount", "250", "RechargePin", "4321"), key());
        assertEquals("Invalid PIN", body("onFailure"));
        // 10000.01 exceeds the 10000 balance by 0.01, so it is refused. After both refusals the
        // balance is unchanged.
        recharge.submitRecharge(request("Number", "9876543210", "Amount", "10000.01", "RechargePin", "1234"), key());
        assertEquals("Insufficient balance", body("onFailure"));
        assertEquals(10000.0, ssumBalance(), 0.001);
    }

    @Test
    public void rechargeWithoutAReplyReachesOnFailure() throws Exception {
        RechargeRequest recharge = new RechargeRequest();
        recharge.ssumRequester = recorder(SSumCallback.class);
        // Failure arguments are plain text, not encrypted, so they are read with waitForCall
        // instead of body(). A body the server cannot read gives SERVER_ERROR_MESSAGE.
        recharge.submitRecharge("unreadable", key());
        assertEquals("onFailure:" + AppMessages.SERVER_ERROR_MESSAGE, waitForCall("onFailure"));
        // Cleared so the next wait cannot match the earlier onFailure.
        calls.clear();
        ShopServer.stop();
        try {
            recharge.submitRecharge(request("Number", "9876543210", "Amount", "250", "RechargePin", "1234"), key());
            // With the server stopped, the text becomes CONNECTION_ERROR.
            assertEquals("onFailure:" + AppMessages.CONNECTION_ERROR, waitForCall("onFailure"));
        } finally {
            server = AppTestSupport.server();
        }
    }

    @Test
    public void transferReportListsTheTransferMadeOnTheTransferScreen() throws Exception {
        // The reset leaves no earlier transfers, so the report for this sender holds exactly the
        // one row made here.
        String txn = transferOnScreen("500");
        MoneyTransferService service = new MoneyTransferService();
        service.reportHandler = recorder(TransferReportHandler.class);
        service.fetchTransferReport(request("SenderNumber", "9876500001", "SenderID", "101"), key());
        JsonArray report = JsonParser.parseString(body("onReportReceived")).getAsJsonArray();
        assertEquals(1, report.size());
        JsonObject row = report.get(0).getAsJsonObject();
        assertEquals(txn, row.get("TransactionID").getAsString());
        // The row's beneficiary is the BenifId that was passed to TransferActivity.
        assertEquals("201", row.get("BeneID").getAsString());
        assertEquals("500.00", row.get("Amount").getAsString());
    }

    @Test
    public void refundOtpRefundsTheTransferAndAWrongOtpIsRefused() throws Exception {
        String txn = transferOnScreen("500");
        // 10000 less the 500 transfer gives 9500.
        assertEquals(9500.0, server.balance(), 0.001);
        MoneyTransferService service = new MoneyTransferService();
        service.reportHandler = recorder(TransferReportHandler.class);
        service.sendRefundOtp(request("TransactionID", txn), key());
        assertEquals("OTP sent for refund of " + txn, body("onRefundOtpSent"));
        String otp = server.otp();
        // Changes only the first character, to "0", or to "1" when it already is "0", so the
        // result always differs from the real OTP and keeps its length. For example, "4821"
        // becomes "0821".
        String wrong = (otp.charAt(0) == '0' ? "1" : "0") + otp.substring(1);
        service.verifyRefundOtp(request("TransactionID", txn, "OTP", wrong), key());
        assertEquals("Invalid OTP", body("onRefundFailure"));
        // A refused OTP leaves the balance at 9500; the correct one below brings it back to 10000.
        assertEquals(9500.0, server.balance(), 0.001);
        service.verifyRefundOtp(request("TransactionID", txn, "OTP", otp), key());
        assertEquals("Refund of \u20b9500.00 for " + txn + " done", body("onRefundVerified"));
        assertEquals(10000.0, server.balance(), 0.001);
    }

    /** Types the amount on TransferActivity, opened as the search list's row opens it; returns the Txn ID shown. */
    private String transferOnScreen(String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra("Name", "Asha Verma").putExtra("AccNo", "123456789012").putExtra("IFSC", "NFBK0001234")
                .putExtra("BenifId", "201").putExtra("BenifName", "Meera Nair")
                .putExtra("BankName", "Northfield Bank").putExtra("SenderId", "101")
                .putExtra("SenderNumber", "9876500001");
        Activity screen = Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.editAmount)).setText(amount);
        // The transfer runs from the button; its reply shows a dialog containing "Txn ID".
        screen.findViewById(R.id.btnTransfer).performClick();
        String shown = find(waitForDialog("Txn ID").getWindow().getDecorView(), "Txn ID").getText().toString();
        // The id is whatever follows the last space in the dialog's text.
        return shown.substring(shown.lastIndexOf(' ') + 1);
    }

    /** The closing balance that SSum reports, read as HomeActivity reads it. */
    private double ssumBalance() throws Exception {
        SSumRequest ssum = new SSumRequest();
        // SSum's success body is decrypted and parsed into UserDetails, and the closing balance is
        // read from there.
        ssum.callback = recorder(SSumCallback.class);
        ssum.submitSSum(request("MobileNumber", "9876500100"), key());
        UserDetails details = new Gson().fromJson(body("onSuccess"), UserDetails.class);
        return details.getClosingBalance();
    }

    /** A callback of the given interface that records each call as "method" or "method:argument". */
    private <T> T recorder(Class<T> type) {
        // Records only the first argument. Returning null fits void callbacks only; a method
        // returning a primitive would throw on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
            return null;
        }));
    }

    private String waitForCall(String method) {
        // Matches on "method:", so calls recorded without an argument never match; the first match
        // is returned.
        waitFor(method, () -> calls.stream().anyMatch(c -> c.startsWith(method + ":")));
        return calls.stream().filter(c -> c.startsWith(method + ":")).findFirst().get();
    }

    /** Waits for the call, takes it off the record and returns its body decrypted. */
    private String body(String method) throws Exception {
        String call = waitForCall(method);
        // Removed so that calling body() again for the same method waits for a fresh call.
        calls.remove(call);
        // Strips "method:" and decrypts what remains.
        return new CryptoHelper().decrypt(call.substring(method.length() + 1));
    }

    /** The request as the app builds it: JSON, encrypted. */
    private static String request(String... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        // Takes keys and values in pairs; an odd count runs past the end of the array and throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        return new CryptoHelper().encrypt(json.toString());
    }

    private static String key() {
        // A new key is generated for each request.
        return new KeyGenerator().generate();
    }
}
