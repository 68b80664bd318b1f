/*
 * Sits between a SenderView and the money-transfer services. Requests are built as JSON, encrypted
 * with CryptoHelper and sent with a freshly generated key; the presenter sets itself as the
 * service's listener or callback before each call. The callback methods decrypt the reply text
 * they receive, parse it with Gson where needed and turn it into calls on the view. Errors reach
 * the view either as decrypted server text or as AppMessages.GENERIC_ERROR. UserSession is shared
 * state: the mobile number is read from it and the sender id is written to it.
 */
package in.syvavia.moneyTransfer.search;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.helper.DebugLogger;
import in.syvavia.api.moneyTransfer.Beneficiary;
import in.syvavia.api.moneyTransfer.BeneficiaryCallback;
import in.syvavia.api.moneyTransfer.BeneficiarySearchService;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.api.moneyTransfer.Remitter;
import in.syvavia.api.moneyTransfer.SenderDetailsResponse;
import in.syvavia.api.moneyTransfer.TransferCallbackMarker;
import in.syvavia.moneyTransfer.addBeneficiary.StatusResponse;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SenderTransferPresenter implements BeneficiaryCallback,TransferCallbackMarker,SenderRequests,SenderResponseCallback
{
    DebugLogger logger=new DebugLogger();
    /**
     * The screen that every user-facing result is reported to.
     */
    SenderView view;

    public SenderTransferPresenter(SenderView senderView) {
      this.view=senderView;
    }

    @Override
    public void validateSenderNumber()
    {
        // Only length is checked: "98765" (5 characters) shows the invalid-number state, while any
        // text of 10 or more characters, digits or not, counts as found.
        if(view.getSenderNumber().isEmpty() || view.getSenderNumber().length()<10)
        {
            view.showInvalidNumber();
        }
        else
        {
            view.showSenderFound();
        }
    }

    @Override
    public void handleSenderDetailsResponse(String response)
    {
        CryptoHelper helper=new CryptoHelper();
        try {
            String decryptedResponse = helper.decrypt(response);
            logger.log("senderDetailsResponse", decryptedResponse);
            // A plain substring test on the decrypted text: a reply containing "No Sender Found"
            // anywhere goes to showRemitterNotFound without being parsed.
            if (!decryptedResponse.contains("No Sender Found"))
            {

                Gson gson = new Gson();
                SenderDetailsResponse senderDetailsResponse = gson.fromJson(decryptedResponse, new TypeToken<SenderDetailsResponse>() {}.getType());


                // Without a data object the screen is left unchanged; otherwise beneficiaries are
                // shown before sender details, and each is shown only when present.
                if (senderDetailsResponse.getData() != null )
                {
                    List<Beneficiary> details=senderDetailsResponse.getData().getBeneficiaries();
                    if(details!=null && senderDetailsResponse.getData().getBeneficiaries()!=null)
                        view.showBeneficiaries(details);
                    Remitter remitterModel=senderDetailsResponse.getData().getRemitter();
                    if(senderDetailsResponse.getData().getRemitter()!=null && remitterModel!=null)
                        view.showSenderDetails(remitterModel);
                }



            }else{

                view.showRemitterNotFound();
            }
        }catch (Exception e)
        {
            // Any exception in decrypting or reading the reply is caught, and the generic
            // error is shown.
            view.onError(AppMessages.GENERIC_ERROR);
        }
    }

    @Override
    public void verifyBeneficiaryOtp(String uniqueId,String otp,String senderId,String beneficiareyId, String amount) {
        // Builds {"OTP":...,"SenderID":...,"BeneID":...,"MobileNumber":...}, with the mobile
        // number taken from UserSession, and submits it to the service's beneficiary-deletion OTP
        // check.
        KeyGenerator keyGenerator = new KeyGenerator();
        String encryptionKey = keyGenerator.generate();

        CryptoHelper cryptoHelper = new CryptoHelper();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OTP",otp);
            jsonObject.put("SenderID",senderId);
            jsonObject.put("BeneID",beneficiareyId);
            jsonObject.put("MobileNumber", UserSession.mobileNumber);
            String stringRequest = jsonObject.toString();
            logger.log("request", stringRequest);
            String encryptedString = cryptoHelper.encrypt(stringRequest);
            Log.i("encrypted String", encryptedString);
            // An empty ciphertext or an exception ends the call with nothing sent and the view not
            // told.
            if (!encryptedString.equals("")) {
                MoneyTransferService transferService = new MoneyTransferService();
                // Set before the call, so the service can report back through this presenter's
                // BeneficiaryCallback methods.
                transferService.beneficiaryCallback=this;
                transferService.validateBeneficiaryDeleteOtp(encryptedString, encryptionKey);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestSenderDetails()
    {
        KeyGenerator keyGenerator = new KeyGenerator();
        String encryptionKey = keyGenerator.generate();

        CryptoHelper cryptoHelper = new CryptoHelper();
        JSONObject jsonObject = new JSONObject();
        try
        {
            // The number is read from the view when the request is built and is not checked here;
            // validateSenderNumber is a separate step.
            jsonObject.put("SenderNumber",view.getSenderNumber());
            String stringRequest = jsonObject.toString();
            logger.log("request", stringRequest);
            String encryptedString = cryptoHelper.encrypt(stringRequest);
            logger.log("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                BeneficiarySearchService transferService = new BeneficiarySearchService();
                // The presenter is made the search service's listener before the search starts.
                transferService.listener = this;
                transferService.searchBeneficiary(encryptedString, encryptionKey);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void handleSenderDetailsFailure(String response) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String failResponse = cryptoHelper.decrypt(response);
            logger.log("senderDetailsFailResponse", failResponse);
            Gson gson = new Gson();
            SenderDetailsResponse detailsResponse = gson.fromJson(failResponse, new TypeToken<SenderDetailsResponse>() {}.getType());

            // Only two messages are acted on: any other message, or an exception while decrypting
            // or parsing, is only printed and leaves the view as it was.
            if(detailsResponse.getMessage().contains("Error Message: Remitter Not Found Error code"))
            {
                view.showRemitterNotFound();

            }else if(detailsResponse.getMessage().contains("No Beneficiary Found"))
            {
                // Stores the remitter id even though no beneficiaries came back, so transfers and
                // deletes started later have a sender; a missing data or remitter object throws
                // and ends in the catch.
                UserSession.senderId=detailsResponse.getData().getRemitter().getId();
                view.showBeneficiaryNotFound();
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorString) {
        // Forwards the text unchanged; the callbacks here send both raw server text and the
        // generic message through it.
        view.onError(errorString);
    }

    @Override
    public void handleErrorAlert(String error) {
        // Logs the text, then shows it as is.
        logger.log("errorAlert", error);
        view.onError(error);
    }

    @Override
    public void onBeneficiarySuccess(String response)
    {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String successResponse = cryptoHelper.decrypt(response);
            logger.log("getVerifyOTPResponse", successResponse);
            Gson gson = new Gson();
            StatusResponse otpResponse = gson.fromJson(successResponse, new TypeToken<StatusResponse>() {}.getType());
            // Every status except exactly "Not Verified" counts as success. A null status throws
            // inside the try, and the generic error is shown.
            if (!otpResponse.getStatus().equals("Not Verified"))
            {
               view.showBeneficiaryDeleted();
            } else {
                onError("Not Verified");
            }
        } catch (Exception e) {
            onError(AppMessages.GENERIC_ERROR);
        }

    }

    @Override
    public void onBeneficiaryFailure(String response) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String failureResponse = cryptoHelper.decrypt(response);
            logger.log("getVerifyOTPFailResponse", failureResponse);
            // The decrypted failure text itself is shown to the user; only a decryption failure
            // falls back to the generic message.
            onError(failureResponse);
        } catch (Exception e) {
            onError(AppMessages.GENERIC_ERROR);
        }

    }
}
