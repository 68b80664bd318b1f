/*
 * Main screen: onCreate adds the sender-search and electricity fragments to their containers and
 * then asks for the balance. refreshBalance builds JSON holding the session's mobile number,
 * encrypts it, and submits it with a fresh random key through SSumRequest, with this activity as
 * the callback. onSuccess decrypts the reply, parses it into UserDetails with Gson, and writes the
 * closing balance into both the label and the window title. A failure reply is decrypted and shown
 * in a dialog, and a not-found reply shows a fixed message.
 */
package in.syvavia.Home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import in.syvavia.R;
import in.syvavia.api.user.SSumCallback;
import in.syvavia.api.user.SSumRequest;
import in.syvavia.api.user.UserDetails;
import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.message.MessageHelper;
import in.syvavia.moneyTransfer.search.SearchNumberFragment;
import in.syvavia.recharge.electricity.ElectricityFragment;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: hosts the sender search and the electricity screen, and shows the shop's balance,
 * which refreshBalance asks the server for.
 */
public class HomeActivity extends Activity implements SSumCallback {

    TextView txtBalance;
    MessageHelper messageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        messageHelper = new MessageHelper(this);
        // Both fragments go into one transaction, committed before the balance request is sent.
        getFragmentManager().beginTransaction()
                .add(R.id.searchContainer, new SearchNumberFragment())
                .add(R.id.electricityContainer, new ElectricityFragment())
                .commit();
        refreshBalance();
    }

    /**
     * Sends SSum; the reply comes back to the SSumCallback methods below.
     */
    public void refreshBalance() {
        // A new random key for each request, passed to submitSSum together with the encrypted
        // JSON.
        String key = new KeyGenerator().generate();
        JSONObject json = new JSONObject();
        try {
            json.put("MobileNumber", UserSession.mobileNumber);
            String encrypted = new CryptoHelper().encrypt(json.toString());
            // encrypt returns an empty string when it fails, so in that case nothing is submitted
            // and no callback follows.
            if (!encrypted.equals("")) {
                SSumRequest request = new SSumRequest();
                request.callback = this;
                request.submitSSum(encrypted, key);
            }
        } catch (JSONException e) {
            // On a JSON error the balance is not requested and the label is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String data) {
        try {
            // The body is Base64 AES text; if decryption or parsing throws, the catch below logs
            // it and the old balance stays on screen.
            String json = new CryptoHelper().decrypt(data);
            UserDetails details = new Gson().fromJson(json, UserDetails.class);
            String balance = "Balance: \u20b9 " + details.getClosingBalance();
            txtBalance.setText(balance);
            // The same text also goes into the window title.
            setTitle(balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        try {
            // Failure bodies are encrypted as well; if decryption throws, no dialog is shown.
            messageHelper.showMessage(new CryptoHelper().decrypt(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotFound() {
        messageHelper.showMessage(AppMessages.NOT_FOUND_MESSAGE);
    }
}
