/*
 * Starts the server with seed data, launches the home screen the way the tests do, and waits for
 * the balance to appear in the title. It then walks the window's view tree and prints each text
 * view's text, falling back to its hint, and marks views that are not shown.
 */
package in.syvavia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command, not a test: starts the shop's server stand-in, launches the home screen in
 * Robolectric (the app's host here), waits for the balance and prints the texts on the screen.
 * Run it with: mvn -q test -Dtest=HomeLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launchHome().get();
        // With the seed balance of 10000, the title contains the currency sign followed by " 1"
        // once the balance reply has been applied.
        AppTestSupport.waitFor("the balance", () -> home.getTitle().toString().contains("\u20b9 1"));
        System.out.println("[" + home.getTitle() + "]");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty view prints its hint in parentheses instead, so empty fields still identify
            // themselves.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            // Views present in the tree but not shown are listed with a "[hidden]" marker rather
            // than skipped.
            System.out.println(view.getClass().getSimpleName() + ": " + shown + (view.isShown() ? "" : "  [hidden]"));
        }
        // Depth first, so the printed order follows the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
