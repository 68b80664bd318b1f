/*
 * Checks that the launcher screen holds both the beneficiary search controls and the electricity
 * controls, and that the balance text shows the server's seed balance once its reply arrives.
 */
package in.syvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows both screens and the balance that the server reports. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherShowsBothScreensAndTheBalance() throws Exception {
        AppTestSupport.server();
        Activity home = AppTestSupport.launchHome().get();
        assertNotNull(home.findViewById(R.id.editNumber));
        assertNotNull(home.findViewById(R.id.btnAddBeneficiary));
        assertNotNull(home.findViewById(R.id.spSelectOp));
        assertNotNull(home.findViewById(R.id.editConsumerNo));
        TextView balance = home.findViewById(R.id.txtBalance);
        // The balance arrives asynchronously, so the wait looks only for the amount. The exact
        // assert then pins the prefix and the single decimal of the formatted value.
        AppTestSupport.waitFor("the balance", () -> balance.getText().toString().contains("10000"));
        assertEquals("Balance: \u20b9 10000.0", balance.getText().toString());
    }
}
