/*
 * Transfer screen: onCreate reads ids and display text from the intent extras and wires the
 * Transfer button, which rejects an empty amount and otherwise calls transfer. transfer packs the
 * sender id, beneficiary id, amount and sender number into JSON, encrypts it, shows the spinner,
 * and submits it through MoneyTransferService with this activity as the callback. Each of the
 * three callbacks first dismisses the spinner. Success shows the decrypted reply in a dialog whose
 * OK finishes the activity with RESULT_OK, while failure and error show a message and keep the
 * screen open for another try.
 */
package in.syvavia.moneyTransfer.transfer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.syvavia.R;
import in.syvavia.api.moneyTransfer.ConfirmationCallback;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.loader.LoadingHelper;
import in.syvavia.message.MessageHelper;
import in.syvavia.userContent.AppMessages;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an amount to the beneficiary picked in the search list. The extras come from
 * SearchNumberFragment.openTransferScreen; a confirmed transfer returns "SenderNo".
 */
public class TransferActivity extends Activity implements ConfirmationCallback {

    /**
     * Copied from the extras in onCreate and sent unchanged in the transfer request.
     */
    String benifId, senderId, senderNumber;
    EditText editAmount;
    LoadingHelper loadingHelper;
    MessageHelper messageHelper;
    CryptoHelper cryptoHelper = new CryptoHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        loadingHelper = new LoadingHelper(this);
        messageHelper = new MessageHelper(this);
        // The screen must be started with these extras, because getExtras returns null when the
        // intent carries none.
        Bundle extras = getIntent().getExtras();
        benifId = extras.getString("BenifId");
        senderId = extras.getString("SenderId");
        senderNumber = extras.getString("SenderNumber");
        ((TextView) findViewById(R.id.txtTransferBenifName)).setText(extras.getString("BenifName"));
        ((TextView) findViewById(R.id.txtTransferAccNo)).setText(extras.getString("AccNo"));
        ((TextView) findViewById(R.id.txtTransferBankName)).setText(extras.getString("BankName"));
        editAmount = (EditText) findViewById(R.id.editAmount);
        findViewById(R.id.btnTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = editAmount.getText().toString();
                // Only an empty field is rejected; any other text is sent exactly as typed.
                if (amount.equals("")) {
                    editAmount.setError(String.format(AppMessages.requiredFieldFormat, "Amount"));
                    editAmount.requestFocus();
                } else {
                    transfer(amount);
                }
            }
        });
    }

    private void transfer(String amount) {
        // A fresh random key for this request, passed to the service together with the encrypted
        // JSON.
        String key = new KeyGenerator().generate();
        JSONObject json = new JSONObject();
        try {
            json.put("SenderID", senderId);
            json.put("BeneID", benifId);
            json.put("Amount", amount);
            json.put("SenderMobileNumber", senderNumber);
            String encrypted = cryptoHelper.encrypt(json.toString());
            // An empty result means encryption failed, so no spinner is shown and nothing is sent.
            if (!encrypted.equals("")) {
                // Shown before submitting; every callback dismisses it, so it stays up until a
                // reply or an error arrives.
                loadingHelper.show();
                MoneyTransferService service = new MoneyTransferService();
                service.transferCallback = this;
                service.transfer(encrypted, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmSuccess(String body) {
        // Dismissed first, so the spinner closes even if the decryption below throws.
        loadingHelper.dismiss();
        try {
            showResultDialog(cryptoHelper.decrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmFailure(String body) {
        loadingHelper.dismiss();
        try {
            // Failure bodies are encrypted in the same way as success bodies.
            messageHelper.showMessage(cryptoHelper.decrypt(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirmError(String message) {
        loadingHelper.dismiss();
        // Error text arrives plain, so it is shown without decrypting.
        messageHelper.showMessage(message);
    }

    /**
     * OK hands the sender number back, so the search shows the sender again.
     */
    private void showResultDialog(String text) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap cannot close it; only OK does, and OK also
        // finishes the activity.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.text_dialog)).setText(text);
        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For example, a transfer for sender 9876543210 returns SenderNo=9876543210 to the
                // screen that started this one.
                Intent data = new Intent();
                data.putExtra("SenderNo", senderNumber);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        dialog.show();
    }
}
