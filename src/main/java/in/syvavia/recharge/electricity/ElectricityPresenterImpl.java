/*
 * Turns fragment actions into encrypted requests and turns decrypted replies back into view calls.
 * viewBill, validateBill and payBill check form fields through ElectricityView and then build a
 * JSON body. The body is encrypted with CryptoHelper and passed, with a fresh KeyGenerator key and
 * a route name, to a new ApiDispatcher that holds this presenter as its electricityHandler.
 * Replies come back through the on-callbacks, which decrypt them and either parse them into a
 * BillResponse or show the text directly. The only state is the view, which is held for the
 * presenter's whole life.
 */
package in.syvavia.recharge.electricity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.api.ApiDispatcher;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityPresenterImpl implements ElectricityPresenter {

    ElectricityView view;

    public ElectricityPresenterImpl(ElectricityView view) {
        this.view = view;
    }

    @Override
    public void viewBill() {
        if (view.getConsumerNumber().isEmpty()) {
            view.showConsumerNumberError();
            return;
        }
        sendViewBillRequest();
    }

    @Override
    public void validateBill() {
        if (view.getConsumerNumber().isEmpty()) {
            view.showConsumerNumberError();
            return;
        }
        sendValidateBillRequest();
    }

    /**
     * Checks run in a fixed order: consumer number, then operator, then amount. For example, an
     * empty amount with position 0 reports only the operator error.
     */
    @Override
    public void payBill() {
        if (view.getConsumerNumber().isEmpty()) {
            view.showConsumerNumberError();
            return;
        }
        if (view.getSelectedPosition() == 0) {
            view.showOperatorError();
            return;
        }
        if (view.getAmount().isEmpty()) {
            view.showAmountError();
            return;
        }
        sendPayBillRequest();
    }

    /**
     * Sends only ConsumerNo, on the Electricity route. An empty ciphertext skips both the send and
     * the loader, and an exception is only printed, so in either case the user sees nothing.
     */
    private void sendViewBillRequest() {
        KeyGenerator keyGenerator = new KeyGenerator();
        // The key goes only to the dispatcher; encrypt takes no key here.
        String key = keyGenerator.generate();
        CryptoHelper cryptoHelper = new CryptoHelper();

        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("ConsumerNo", view.getConsumerNumber());

            String bodyString = reqBody.toString();
            Log.i("BillView Request", bodyString);
            String encryptedString = cryptoHelper.encrypt(bodyString);

            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiDispatcher apiDispatcher = new ApiDispatcher();
                apiDispatcher.electricityHandler = this;
                apiDispatcher.sendRequest(encryptedString,key,"Electricity");
                // The loader appears after the request has been handed off; hideLoading or the
                // view's result handlers hide it again.
                showLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation sends fixed OperatorId and ServiceId values, not the spinner's operator, together
     * with the amount and the fetched billing fields.
     */
    private void sendValidateBillRequest() {
        KeyGenerator keyGenerator = new KeyGenerator();
        String key = keyGenerator.generate();
        CryptoHelper cryptoHelper = new CryptoHelper();

        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("OperatorId",
                    "44");
            reqBody.put("Amount", view.getAmount());
            reqBody.put("ConsumerNo", view.getConsumerNumber());
            reqBody.put("Optional1", view.getBillingUnit());
            // Prefixes a zero to the processing cycle: "7" becomes "07", and an empty cycle
            // becomes "0".
            reqBody.put("Optional2", "0" +view.getProcessingCycle());
            reqBody.put("ServiceId", "14");

            String reqString = reqBody.toString();
            Log.i("ValidateBill Request", reqString);
            String encryptedString = cryptoHelper.encrypt(reqString);

            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiDispatcher apiDispatcher = new ApiDispatcher();
                apiDispatcher.electricityHandler = this;
                apiDispatcher.sendRequest(encryptedString,key,"ElectricityValidateBill");
                showLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pay body mostly from view getters, adding the session IP address and the recharge
     * PIN. Unlike the other two requests, it does not log the plain body.
     */
    private void sendPayBillRequest() {
        KeyGenerator keyGenerator = new KeyGenerator();
        String key = keyGenerator.generate();
        CryptoHelper cryptoHelper = new CryptoHelper();

        JSONObject reqBody = new JSONObject();
        try {
            // payBill has already rejected position 0 before this getter runs.
            reqBody.put("OperatorId",
                    view.getSelectedOperatorCode());
            reqBody.put("Amount", view.getAmount());
            reqBody.put("ConsumerNo", view.getConsumerNumber());

            reqBody.put("ServiceId", view.getServiceId());
            reqBody.put("DeviceId", view.getDeviceId());
            // The value is read as it stands; this class never sets it.
            reqBody.put("IPAddress", UserSession.ipAddress);
            reqBody.put("ConsumerName", view.getConsumerName());

            reqBody.put("BillingUnit", view.getBillingUnit());
            reqBody.put("ProcessingCycle", view.getProcessingCycle());
            reqBody.put("RechargePin", view.getRechargePin());

            String reqString = reqBody.toString();
            String encryptedString = cryptoHelper.encrypt(reqString);

            Log.i("encryptedPay String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiDispatcher apiDispatcher = new ApiDispatcher();
                apiDispatcher.electricityHandler = this;
                apiDispatcher.sendRequest(encryptedString,key,"ElectricityBillPay");
                showLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty body makes Gson return null, and nothing is shown. Exceptions from decrypting,
     * parsing or the view handler are caught and shown as the generic error.
     */
    @Override
    public void onBillDetailsResponse(String encryptedString) {

        CryptoHelper cryptoHelper = new CryptoHelper();
        Gson gson = new Gson();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("Elect. body response", bodyString);
            // A plain Gson ignores @Expose, so fields are matched by @SerializedName alone; keys
            // missing from the reply leave fields null, and extra keys are ignored.
            BillResponse billResponse = gson.fromJson(bodyString, new TypeToken<BillResponse>() {
            }.getType());
            if (billResponse != null) {
                view.showBillDetails(billResponse);
            }
        } catch (Exception e) {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    /**
     * Parses the reply the same way as onBillDetailsResponse but passes the result to
     * showValidateResult.
     */
    @Override
    public void onValidateBillResponse(String encryptedString) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        Gson gson = new Gson();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("Elect. body response", bodyString);
            BillResponse billResponse = gson.fromJson(bodyString, new TypeToken<BillResponse>() {
            }.getType());
            if (billResponse != null) {
                view.showValidateResult(billResponse);
            }
        } catch (Exception e) {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    /**
     * The decrypted body is not parsed; it is shown as plain text through showError.
     */
    @Override
    public void onViewBillResponse(String encryptedString) {
        CryptoHelper cryptoHelper = new CryptoHelper();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("Elect. body response", bodyString);

            if (bodyString != null) {
                view.showError(bodyString);
            }
        } catch (Exception e) {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    /**
     * Passes the decrypted text unchanged to showPayResult, which clears the form; no status is
     * checked here.
     */
    @Override
    public void onPayResult(String encryptedString) {
        CryptoHelper cryptoHelper = new CryptoHelper();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("Elect. body response", bodyString);

            if (bodyString != null) {
                view.showPayResult(bodyString);
            }
        } catch (Exception e) {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    @Override
    public void onError(String message) {
        view.showError(message);
    }

    /**
     * Sends the decrypted failure text through onError to the view's error display; onPayFailed
     * does the same directly.
     */
    @Override
    public void onElectricityFailed(String encryptedString) {
        Log.i("Electr. Fail Response", encryptedString);
        CryptoHelper cryptoHelper = new CryptoHelper();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("DElectr. Fail Response", bodyString);
            onError( bodyString);
        } catch (Exception e) {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }


    @Override
    public void onPayFailed(String encryptedString) {
        Log.i("Electr. Fail Response", encryptedString);
        CryptoHelper cryptoHelper = new CryptoHelper();

        try {
            String bodyString = cryptoHelper.decrypt(encryptedString);
            Log.i("Elect. body response", bodyString);
            view.showError(bodyString);
        } catch (Exception e) {
            e.printStackTrace();
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    /**
     * Public but not part of ElectricityPresenter; the send methods call it after dispatching a
     * request.
     */
    public void showLoading() {
        view.showLoading();
    }
}
