/*
 * Gives every test the same setup: a reset shop server with the recharge PIN in place, and the app
 * started from its launcher intent. It also polls the main looper until replies from network
 * threads have been delivered. Text-based lookups let tests find dialogs and buttons without
 * knowing their ids. server() resets the data, so it belongs before anything that reads the
 * balance, OTP or lists.
 */
package in.syvavia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopServer;

/**
 * Shared steps of the tests: the shop's server stand-in with fresh data, the app started through
 * its launcher, waiting for replies on the main looper, and finding what a dialog shows.
 */
public final class AppTestSupport {

    /**
     * Only static helpers, so no instances.
     */
    private AppTestSupport() {
    }

    /** Starts the server (if it is not running) with its seed data; sets the shop's recharge PIN. */
    public static ShopServer server() {
        // Set on every call and before the server starts, so the PIN is in place whenever the
        // server reads it. The tests rely on "1234" passing and "4321" failing.
        System.setProperty("syvavia.rechargePin", "1234");
        ShopServer server = ShopServer.start();
        // Called after start() every time, so each test begins from the seed data (a balance of
        // 10000) even when the server was already running with changes from an earlier test.
        ShopServer.reset();
        return server;
    }

    /** Starts the activity that the manifest names as launcher. */
    public static ActivityController<? extends Activity> launchHome() throws Exception {
        // The activity class is taken from the manifest's launcher entry rather than named here.
        // If there were no launcher activity, the intent would be null and the next line would
        // throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("in.syvavia");
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through its start-up lifecycle until it is visible, so
        // requests it makes on start are already on their way.
        return Robolectric.buildActivity(home, launch).setup();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the network. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies posted from network threads run only when the main looper is idled, so the
            // idle comes before each check. A condition that is already true passes after a single
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which is what ends the loop on timeout.
                fail("timed out waiting for " + what);
            }
            try {
                // A short pause gives background threads time to finish without spinning.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes an unchecked exception so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The showing dialog with a view whose text contains the given text, or null. */
    public static Dialog dialogWith(String text) {
        // The shown-dialog list can still hold dialogs that were dismissed, so only those still
        // showing are searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Waits for a dialog showing the text. */
    public static Dialog waitForDialog(String text) {
        waitFor("a dialog showing \"" + text + "\"", () -> dialogWith(text) != null);
        // Looked up again instead of kept from inside the lambda; the condition just held, so the
        // result is non-null.
        return dialogWith(text);
    }

    /** The first view under root whose text contains the given text, or null. */
    public static TextView find(View root, String text) {
        // Only views actually shown can match, and the match is by substring. For example, "Txn
        // ID" matches a view that shows the label followed by the id.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Depth first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button with the given text in a dialog. */
    public static void click(Dialog dialog, String buttonText) {
        // Throws NullPointerException when no shown view has that text. The idle afterwards runs
        // whatever the click handler posted.
        find(dialog.getWindow().getDecorView(), buttonText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
