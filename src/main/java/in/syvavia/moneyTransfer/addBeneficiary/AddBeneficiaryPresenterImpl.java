/*
 * Validates fields read from AddBeneficiaryView, then builds each request as JSON, encrypts it
 * with CryptoHelper and sends it, with a fresh key from KeyGenerator, through a new
 * MoneyTransferSender or MoneyTransferService, registering itself as the callback. Replies arrive
 * encrypted; each handler decrypts them, parses known ones with Gson and calls one view method,
 * usually showError when something goes wrong. Validation has to pass before the view's
 * refreshAfterSubmit fires the network call, so the view, not this class, chooses between
 * registerSender and addBeneficiary. Apart from the view reference, no request state is kept
 * between calls.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.model.BankListResponse;
import in.syvavia.model.VerifyAccountResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.api.moneyTransfer.BeneficiaryCallback;
import in.syvavia.api.moneyTransfer.MoneyTransferCallback;
import in.syvavia.api.moneyTransfer.MoneyTransferSender;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.api.moneyTransfer.OtpCallback;
import in.syvavia.loader.LoadingHelper;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback interfaces as well as the presenter, so one instance receives the
 * replies to every request made from the screen.
 */
public class AddBeneficiaryPresenterImpl implements MoneyTransferCallback, OtpCallback, BeneficiaryCallback, AddBeneficiaryPresenter
{
    AddBeneficiaryView view;
    DebugLogger debugLog = new DebugLogger();
    LoadingHelper progress;


    public AddBeneficiaryPresenterImpl(AddBeneficiaryView view)
    {
        this.view = view;
    }


    @Override
    public void submitBeneficiary()
    {
        // Stops at the first invalid field, which the view marks; nothing is sent in that case.
        if (validateBeneficiaryForm())
        {
            view.refreshAfterSubmit();
        }
    }

    /**
     * Reply to requests sent through MoneyTransferSender. Status must equal "SUCCESS" exactly,
     * case included; any other value shows the generic error, as does a decrypt failure or a
     * missing Status.
     */
    @Override
    public void onSuccess(String string)
    {
        CryptoHelper crypto = new CryptoHelper();
        try
        {
            String response = crypto.decrypt(string);
            debugLog.log("addSenderBenifResponse", response);

            Type listOfObjects = new TypeToken<AddBeneficiaryResponse>() {}.getType();
            Gson gson = new Gson();
            // Gson fills only BeneficiaryID and Status; the reply object is passed on so the OTP
            // step can use the ID.
            AddBeneficiaryResponse statusResponse = gson.fromJson(response, listOfObjects);

            if (statusResponse.getStatus().equals("SUCCESS"))
            {
                view.onBeneficiaryAdded(statusResponse);
            }
            else
            {
                view.showError(AppMessages.GENERIC_ERROR);
            }
        } catch (Exception e)
        {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    /**
     * This object is registered as the service's beneficiaryCallback; onBeneficiarySuccess parses
     * a StatusResponse and opens the success dialog.
     */
    @Override
    public void verifyOtp(String otp, String senderId, String beneficiaryId,String registerNo)
    {
        KeyGenerator keyGen = new KeyGenerator();

        String symmetricKey = keyGen.generate();

        CryptoHelper crypto = new CryptoHelper();

        JSONObject json = new JSONObject();

        try
        {
            json.put("OTP", otp);
            json.put("SenderID", senderId);
            json.put("BeneID", beneficiaryId);
            json.put("MobileNumber",UserSession.mobileNumber);
            String str = json.toString();

            debugLog.log("request", str);
            String encryptedString = crypto.encrypt(str);
            Log.i("encrypted String", encryptedString);
            // When encrypt returns an empty string no request is made and no view method is
            // called; the other senders below behave the same way.
            if (!encryptedString.equals(""))
            {
                MoneyTransferService moneyTransferService = new MoneyTransferService();
                moneyTransferService.beneficiaryCallback = this;
                moneyTransferService.verifyOtp(encryptedString, symmetricKey);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the account-check request, including the device IP from UserSession and the given
     * beneId, which the screen passes as an empty string; onStatus is the handler here that parses
     * a VerifyAccountResponse.
     */
    @Override
    public void verifyAccount(String beneficiaryName, String senderMobile, String accountNumber, String ifsc, String beneId) {
        KeyGenerator keyGen = new KeyGenerator();

        String symmetricKey = keyGen.generate();

        CryptoHelper crypto = new CryptoHelper();

        JSONObject json = new JSONObject();

        try {
            json.put("SenderMobileNumber", senderMobile);
            json.put("IFSC", ifsc);
            json.put("AccountNo", accountNumber);
            json.put("IP", UserSession.ipAddress);
            json.put("BeneficiaryName", beneficiaryName);
            json.put("beneID", beneId);
            String str = json.toString();

            debugLog.log("request", str);
            String encryptedString = crypto.encrypt(str);
            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                MoneyTransferSender moneyTransferSender = new MoneyTransferSender();
                moneyTransferSender.listener = this;

                moneyTransferSender.verifyAccount(encryptedString, symmetricKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    /**
     * Needs only a non-empty sender first name; last name, mobile and PIN code go out unchecked.
     */
    @Override
    public void submitSenderRegistration()
    {
        if (isSenderNameValid())
        {
            view.refreshAfterSubmit();
        }
    }

    /**
     * Shows the decrypted failure text as it is; if decryption throws, the exception is dropped
     * and nothing is shown.
     */
    @Override
    public void onFailure(String str)
    {
        CryptoHelper crypto = new CryptoHelper();
        try
        {
            String messageResponse= crypto.decrypt(str);
            debugLog.log("addSenderBenifFailResponse", messageResponse);
            view.showError(messageResponse);

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Passes the message straight to the view, so the form is cleared as with every showError.
     */
    @Override
    public void onError(String errorMessage)
    {
        view.showError(errorMessage);
    }

    private boolean isSenderNameValid()
    {

        // length() <= 0 is an empty check, so a name made only of spaces passes.
        if (view.getSenderFirstName().length() <= 0)
        {
            view.showSenderNameError();
            return false;
        }

        return true;
    }

    /**
     * Checks run in the order name, last name, account number, IFSC and stop at the first empty
     * one; for example, an empty last name together with an empty account number shows only the
     * last-name error.
     */
    public boolean validateBeneficiaryForm()
    {
        if(view.getBeneficiaryName().isEmpty())
        {
            view.showBeneficiaryNameError();
            return false;
        }
        else if(view.getBeneficiaryLastName().isEmpty())
        {
            view.showLastNameError();
            return false;
        }

        else if (view.getAccountNumber().isEmpty())
        {
            view.showAccountNumberError();
            return false;
        }
        else if (view.getIfsc().length() <= 0 )
        {
            view.showInvalidIfscMessage();
            return false;
        }
        return true;
    }

      /**
       * Sends the beneficiary's names, account number and IFSC together with the sender ID and
       * mobile number from UserSession; a "SUCCESS" reply parsed in onSuccess moves the screen to
       * the OTP step.
       */
      @Override
    public void addBeneficiary()
    {
        KeyGenerator keyGenerator = new KeyGenerator();
        String symmetricKey = keyGenerator.generate();
        CryptoHelper cryptoHelper = new CryptoHelper();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("FirstName",view.getBeneficiaryName());
            jsonObject.put("LastName",view.getBeneficiaryLastName());
            jsonObject.put("SenderID",UserSession.senderId);
            jsonObject.put("SenderNumber",UserSession.mobileNumber);
            jsonObject.put("AccountNumber",view.getAccountNumber());
            jsonObject.put("IFSC",view.getIfsc());

            String json = jsonObject.toString();
            debugLog.log("request", json);
            String encryptedString = cryptoHelper.encrypt(json);
            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals(""))
            {
                MoneyTransferSender moneyTransferSender = new MoneyTransferSender();
                moneyTransferSender.listener = this;
                moneyTransferSender.addBeneficiary(encryptedString, symmetricKey);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Only an exact "FAILURE" result counts as a failure; any other value, such as "PENDING",
     * opens the verify dialog. A missing result throws inside the try, and that exception, like a
     * decrypt or parse error, is only printed.
     */
    @Override
    public void onStatus(String string)
{
    CryptoHelper crypto = new CryptoHelper();
   try {
        String response= crypto.decrypt(string);
        debugLog.log("intialVerifyRespos", response);
        Type listOfObjects = new TypeToken<VerifyAccountResponse>(){}.getType();
        Gson gson = new Gson();
        VerifyAccountResponse statusResponse = gson.fromJson(response,listOfObjects);
       if(!statusResponse.getResult().equals("FAILURE"))
        {

            view.showVerifyDialog(statusResponse);
        }
        else
        {
            // showError also clears the form, so the user re-enters the account details after this
            // message.
            view.showError("Please check A/c No");
        }

    }
    catch (Exception e)
   {
        e.printStackTrace();
    }

}


    /**
     * Sends the sender's names, the mobile number from the intent and the PIN code; a "SUCCESS"
     * reply in onSuccess, with registrationMode 1, clears the form and shows the success message.
     */
    @Override
    public void registerSender() {

        KeyGenerator keyGenerator = new KeyGenerator();
        String symmetricKey = keyGenerator.generate();
        CryptoHelper cryptoHelper = new CryptoHelper();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("FirstName",view.getSenderFirstName());
            jsonObject.put("LastName",view.getSenderLastName());
            jsonObject.put("MobileNumber",view.getSenderMobile());
            jsonObject.put("PINCode",view.getPinCode());

            String json = jsonObject.toString();
            debugLog.log("request", json);
            String encryptedString = cryptoHelper.encrypt(json);
            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals(""))
            {
                MoneyTransferSender moneyTransferSender = new MoneyTransferSender();
                moneyTransferSender.listener = this;
                moneyTransferSender.registerSender(encryptedString, symmetricKey);
                hideProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a decrypted warning to one of two fixed messages: text containing "Invalid Account
     * Number" gives the account message and anything else the service-down message, both passed
     * through onError to showError. A decrypt failure is dropped.
     */
    @Override
    public void onWarning(String response)
    {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try
        {
            response = cryptoHelper.decrypt(response);
            debugLog.log("intialVerifyResposFail",response);
            String message = response.contains("Invalid Account Number")? "Please enter valid A/C Number":"Your api is Down. Please try after sometime.";
            onError(message);

        }
        catch (Exception e)
        {

        }

    }

    /**
     * Sends no payload, only a fresh key; this object is set as the service's bankCallback.
     */
    @Override
    public void fetchBankNames()
    {
        KeyGenerator keyGen = new KeyGenerator();

        String symmetricKey = keyGen.generate();
        MoneyTransferService moneyTransferService = new MoneyTransferService();
        moneyTransferService.bankCallback = this;
        moneyTransferService.fetchBankDetails(symmetricKey);
    }

    /**
     * Decrypts its argument as a BankListResponse and hands the banks to the view's autocomplete;
     * any decrypt or parse error is dropped, leaving no suggestions.
     */
    @Override
    public void onOtpSent(String bankString)
    {
        CryptoHelper crypto = new CryptoHelper();
        try
        {
            bankString =crypto.decrypt(bankString);
            debugLog.log("getBanksNames",bankString);
            Type listOfObjects = new TypeToken<BankListResponse>()
            {

            }.getType();
            Gson gson = new Gson();
            BankListResponse statusResponse = gson.fromJson(bankString, listOfObjects);
            // The cast needs getBanks to return an ArrayList at runtime, which Gson supplies for
            // List fields by default.
            view.showBankSuggestions((ArrayList<BankBranch>) statusResponse.getBanks());
        }
        catch (Exception e)
        {

        }
    }

    public void hideProgress()
    {
        progress.hide();

    }

    /**
     * Opens the success dialog only for Status "SUCCESS"; any other status calls no view method,
     * while a decrypt or parse error shows the generic error.
     */
    @Override
    public void onBeneficiarySuccess(String str) {

        CryptoHelper crypto = new CryptoHelper();
        try
        {
            String response = crypto.decrypt(str);
            debugLog.log("getVerifyOTPResponse",response);
            Type listOfObjects = new TypeToken<StatusResponse>()
            {

            }.getType();
            Gson gson = new Gson();
            StatusResponse statusResponse = gson.fromJson(response, listOfObjects);
            if(statusResponse.getStatus().equals("SUCCESS"))
            {
             view.showRegisterSuccessDialog();
            }
        } catch (Exception e)
        {
            view.showError(AppMessages.GENERIC_ERROR);
        }
    }

    /**
     * Shows the decrypted OTP failure text; a decrypt error is dropped.
     */
    @Override
    public void onBeneficiaryFailure(String str) {

        CryptoHelper crypto = new CryptoHelper();
        try
        {
            String response= crypto.decrypt(str);
            debugLog.log("getVerifyOTPFailResponse", response);
            view.showError(response);
        }
        catch (Exception e)
        {

        }
    }

}
