/*
 * Looks up a money-transfer sender by the mobile number typed on this screen and manages that
 * sender's beneficiaries. When the field holds more than nine characters, the presenter validates
 * the number, and its results come back through the SenderView methods. The not-found handlers
 * open AddBeneficiaryActivity, while a found sender leads to a details request and a RecyclerView
 * of beneficiaries. The public request methods build JSON, encrypt it with CryptoHelper, post it
 * through Retrofit and decrypt the reply before opening OTP or confirmation dialogs. Fields and
 * UserSession carry sender and beneficiary ids between these steps, and successful confirmations
 * run validation again to refresh the list.
 */
package in.syvavia.moneyTransfer.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.ConnectivityHelper;
import in.syvavia.R;
import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.databinding.SearchNumberBinding;
import in.syvavia.helper.DebugLogger;
import in.syvavia.message.MessageHelper;
import in.syvavia.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import in.syvavia.moneyTransfer.addBeneficiary.AddBeneficiaryResponse;
import in.syvavia.model.VerifyAccountResponse;
import in.syvavia.moneyTransfer.transfer.TransferActivity;
import in.syvavia.api.ApiResponse;
import in.syvavia.api.moneyTransfer.Beneficiary;
import in.syvavia.api.moneyTransfer.BeneficiaryCallback;
import in.syvavia.api.moneyTransfer.MoneyTransferApi;
import in.syvavia.api.moneyTransfer.MoneyTransferService;
import in.syvavia.api.moneyTransfer.Remitter;
import in.syvavia.api.moneyTransfer.TransferCallback;
import in.syvavia.loader.LoadingHelper;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for SenderTransferPresenter and as the BeneficiaryCallback of
 * MoneyTransferService, so several methods here run when a network result arrives rather than when
 * the user acts.
 */
public class SearchNumberFragment extends Fragment implements TransferCallback, BeneficiaryCallback, SenderView {

    /**
     * Holds whichever OTP dialog was built last; showDeleteOtpDialog and showOtpDialog both
     * reassign it, and their submit and resend handlers dismiss it.
     */
    Dialog otpDialog;
    /**
     * senderId and deleteBeneficiaryId are set in showDeleteOtpDialog and beneficiaryId in
     * addBeneficiary. firstName, lastName and pinCode start empty and are filled by
     * showSenderDetails, so an addBeneficiary call before any sender details arrive sends empty
     * strings for them.
     */
    String senderId,firstName="",lastName="", pinCode="", beneficiaryId,deleteBeneficiaryId;
    /**
     * Created in onCreateView, so each detach/attach in setUserVisibleHint replaces it with a new
     * presenter bound to this fragment.
     */
    SenderRequests presenter;
    SearchNumberBinding binding;
    MessageHelper messageHelper;
    /**
     * Shown before each network call and dismissed by the result handlers. It is null until
     * onCreateView runs, and setUserVisibleHint can be called before the view exists, hence the
     * null checks.
     */
    LoadingHelper loadingHelper;
    DebugLogger logger = new DebugLogger();
    View rootView;
    ConnectivityHelper connectivityChecker = new ConnectivityHelper();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Takes a sender number back when the result is OK, or for any result code when the
            // request code is 3, the code openTransferScreen uses. Setting the text fires the
            // TextWatcher, so a returned number longer than nine characters starts a new
            // validation. If data is null, getStringExtra throws and the empty catch leaves the
            // field as it was.
            if (resultCode == Activity.RESULT_OK || requestCode==3) {
                String senderNumber = data.getStringExtra("SenderNo");
                if (senderNumber != null) {
                    binding.senderNumberInput.setText(senderNumber);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_search_number2, container, false);
        rootView = binding.getRoot();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.beneficiaryRecycler.setLayoutManager(linearLayoutManager);
        binding.beneficiaryRecycler.setItemAnimator(new DefaultItemAnimator());
        messageHelper = new MessageHelper(getActivity());
        loadingHelper = new LoadingHelper(getActivity());
        // The presenter has to exist before the TextWatcher below can fire, because each
        // qualifying edit calls it.
        presenter = new SenderTransferPresenter(this);
        // The add button stays hidden until showBeneficiaries has displayed a list for a found
        // sender.
        binding.addBeneficiaryButton.setVisibility(View.GONE);
        binding.senderNumberInput.requestFocus();
        binding.senderNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke at ten or more characters starts another
                // validation. For example, typing the tenth digit sends one request, and an
                // eleventh digit sends a second one.
                if (binding.senderNumberInput.getText().toString().length() > 9) {
                    if (connectivityChecker.isNetworkAvailable(getActivity())) {
                        // The untrimmed text is stored in UserSession.mobileNumber before
                        // validation. Both OTP dialogs later send it as the sender mobile.
                        UserSession.mobileNumber = binding.senderNumberInput.getText().toString();
                        presenter.validateSenderNumber();
                    }
                    else {
                        // Without a connection only a toast appears and nothing is validated; the
                        // next edit checks the connection again.
                        Toast.makeText(getActivity(), AppMessages.NO_CONNECTION, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.addBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a result request. On return, onResume clears the sender field
                // and the list, so the user types the number again.
                Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNo", getSenderNumber());
                // The Type extra is "Benif" here and in showBeneficiaryNotFound, but "SenderBenif"
                // in showRemitterNotFound, so the cases reach AddBeneficiaryActivity with
                // different values.
                bundle.putString("Type", "Benif");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        // Each resume resets the screen: the loader is dismissed, the list is removed, and the
        // sender field is emptied and refocused. Emptying the field fires the TextWatcher, but
        // with zero characters no validation starts.
        super.onResume();
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        binding.beneficiaryRecycler.setAdapter(null);
        binding.senderNumberInput.setText("");
        binding.senderNumberInput.requestFocus();
    }

    @Override
    public void showRemitterNotFound() {
        loadingHelper.dismiss();
        binding.beneficiaryRecycler.setAdapter(null);
        Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "SenderBenif");
        intent.putExtras(bundle);
        // Request code 2 is only accepted by onActivityResult together with RESULT_OK.
        startActivityForResult(intent, 2);
    }

    @Override
    public void showSenderFound() {
        if (connectivityChecker.isNetworkAvailable(getActivity())) {
            // The loader is shown after the details request is started. A later handler such as
            // showBeneficiaries or onError dismisses it.
            presenter.requestSenderDetails();
            loadingHelper.show();
        }
        else {
            onError(AppMessages.NO_CONNECTION);
        }
    }

    @Override
    public void showInvalidNumber() {
        binding.senderNumberInput.setError("Please Enter Sender Number");
        binding.senderNumberInput.requestFocus();
    }

    @Override
    public void showBeneficiaryNotFound() {
        loadingHelper.dismiss();
        binding.beneficiaryRecycler.setAdapter(null);
        Intent intent = new Intent(getActivity(), AddBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNo", getSenderNumber());
        bundle.putString("Type", "Benif");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showBeneficiaryDeleted() {
        loadingHelper.dismiss();
        binding.beneficiaryRecycler.setAdapter(null);
        // Sender details are requested again so the list can be rebuilt without the deleted entry.
        // The adapter is cleared first so the old rows do not linger.
        presenter.requestSenderDetails();
        messageHelper.showMessage("Beneficiary Deleted Successfully");
    }

    @Override
    public void showSenderDetails(Remitter remitter) {
        // Only a remitter with an id updates the session and the limits. Without an id the details
        // panel is hidden, and earlier name and pin values stay in the fields.
        if (remitter.getId() != null) {
            binding.senderDetailsLayout.setVisibility(View.VISIBLE);
            UserSession.senderId = remitter.getId();
            // Limits are shown with a rupee sign and a space in front. For example, a remaining
            // limit of 25000 displays as "₹ 25000".
            binding.remainingLimitText.setText(String.valueOf("\u20b9 " + remitter.getRemainingLimit()));
            binding.consumedLimitText.setText(String.valueOf("\u20b9 " + remitter.getConsumedLimit()));
            // Splitting on single spaces keeps the first and last words. "Ravi Kumar Shah" gives
            // first "Ravi" and last "Shah"; a one-word name "Ravi" gives "Ravi" for both; a
            // leading space makes the first name empty.
            String[] name = remitter.getName().split(" ");
            firstName = name[0];
            lastName = name[name.length - 1];
            pinCode = remitter.getPinCode();
        }
        else{
            binding.senderDetailsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBeneficiaries(List<Beneficiary> beneficiaryList) {
        // Dismisses the loader started in showSenderFound and hides the keyboard so the list can
        // be seen.
        loadingHelper.dismiss();
        hideKeyboard();
        binding.addBeneficiaryButton.setVisibility(View.VISIBLE);
        // A new adapter replaces any earlier one on every call, and it receives this fragment and
        // the trimmed sender number.
        BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(getActivity(), beneficiaryList, getSenderNumber(), this);
        binding.beneficiaryRecycler.setAdapter(beneficiaryAdapter);
    }

    @Override
    public String getSenderNumber() {
        // Trimming means " 9876543210 " returns "9876543210". This value goes into intent extras
        // and requests, while UserSession.mobileNumber keeps the untrimmed text set in the
        // TextWatcher.
        String senderNumber = binding.senderNumberInput.getText().toString().trim();
        return senderNumber;
    }

    @Override
    public void onBeneficiarySuccess(String encryptedResponse) {
        // Reached through postOtpRequest, which registers this fragment as the service's
        // beneficiaryCallback. The decrypted reply is only logged. Success is acted on by running
        // validation again so the list reflects the change. If decryption throws, the stack trace
        // is printed and no refresh happens.
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("getVerifyOTPResponse", response);
            presenter.validateSenderNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeneficiaryFailure(String encryptedResponse) {
        // The decrypted failure text is shown to the user as it stands.
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("getVerifyOTPFailResponse", response);
            messageHelper.showMessage(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Shared error path for presenter, connectivity and Retrofit failures. Dismissing first
        // ensures a failed request does not leave the loader on screen.
        loadingHelper.dismiss();
        messageHelper.showMessage(errorMessage);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Detaching and reattaching rebuilds the view, so each time the fragment becomes
            // visible, onCreateView makes a new binding and presenter, and onResume clears the
            // sender field.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            if(loadingHelper != null) {
                loadingHelper.dismiss();
            }
        }
    }

    /**
     * Success path of deleteBeneficiary. The decrypted text is parsed with Gson, and only an
     * exact, case-sensitive "SUCCESS" opens the delete OTP dialog; the caller's status check
     * ignores case, this one does not. For example, "success" here shows "Please check Beneficiary
     * Details". Decryption or parsing exceptions are swallowed without a message.
     */
    public void handleDeleteBeneficiaryResponse(String encryptedResponse) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("addSenderBenifResponse", response);
            Gson gson = new Gson();
            TypeToken<AddBeneficiaryResponse> token = new TypeToken<AddBeneficiaryResponse>() {
            };
            AddBeneficiaryResponse cobj = gson.fromJson(response, token.getType());
            String statusmsg = cobj.getStatus();
            if (statusmsg.equals("SUCCESS")) {
                showDeleteOtpDialog(cobj);
            } else {
                onError("Please check Beneficiary Details");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Used as the FAILURE handler by deleteBeneficiary and verifyAccount. The decrypted reply is
     * only logged, and the user sees the generic REQUEST_FAILED alert.
     */
    public void handleAddBeneficiaryFailure(String response) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String failureResponse = cryptoHelper.decrypt(response);
            logger.log("addSenderBenifFailResponse", failureResponse);
            messageHelper.showAlert(AppMessages.REQUEST_FAILED);
        } catch (Exception e) {
        }
    }

    /**
     * Nothing happens when no view holds focus. Exceptions are ignored, for example when
     * getActivity() returns null after the fragment is detached.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects the confirming OTP after a delete request succeeds. The sender and beneficiary ids
     * are copied from UserSession into fields when the dialog opens, and submit sends those
     * copies.
     */
    private void showDeleteOtpDialog(final AddBeneficiaryResponse object) {
        senderId = String.valueOf(UserSession.senderId);
        deleteBeneficiaryId= String.valueOf(UserSession.beneficiaryId);
        otpDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        // Not cancelable, so the back key does not close it; only the submit and resend handlers
        // dismiss it.
        otpDialog.setCancelable(false);
        final EditText otpInput = (EditText) otpDialog.findViewById(R.id.editOTP);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button submitButton = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button resendButton = (Button) otpDialog.findViewById(R.id.btnResend);
        // Resend starts hidden and appears when the countdown below finishes.
        resendButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an empty string is rejected; whitespace-only input is sent.
                if (otpInput.getText().toString().equals("")) {
                    otpInput.setError(String.format(AppMessages.requiredFieldFormat, "OTP"));
                    otpInput.requestFocus();
                } else {
                    // The dialog is dismissed right after the request is handed to the presenter,
                    // before any reply arrives.
                    presenter.verifyBeneficiaryOtp(getSenderNumber(), otpInput.getText().toString(), senderId, deleteBeneficiaryId, UserSession.mobileNumber);
                    otpDialog.dismiss();
                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resend sends no request here. With a non-empty trimmed sender field it only
                // closes the dialog; otherwise it shows "Something Wrong" and the dialog stays
                // open.
                if (!getSenderNumber().equals("")) {
                    otpDialog.dismiss();
                }
                else {
                    messageHelper.showMessage("Something Wrong");
                }
            }
        });
        try {
            // A 30000 ms countdown whose 1000 ms ticks do nothing; only onFinish matters, and it
            // reveals resend 30 seconds after the dialog is built.
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    resendButton.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }
        // setSoftInputMode replaces the mode set above, so only this last value is in effect when
        // the dialog shows.
        getActivity().getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    /**
     * Shown after a successful account verification. The text is the beneficiary name followed by
     * the success message, and OK runs validation again to reload the list before closing.
     */
    private void showVerifiedDialog(final VerifyAccountResponse object) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(object.getBeneficiaryName() + "  Account Verified Successfully");
        Button button = (Button) dialog.findViewById(R.id.btn_dialog);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.validateSenderNumber();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the OTP flow for adding a beneficiary. benifId is kept in beneficiaryId for the later
     * submit in showOtpDialog. The JSON combines UserSession.senderId, the arguments, and the name
     * and pin from showSenderDetails, then it is encrypted and posted through resendOtp with a new
     * KeyGenerator key.
     */
    public void addBeneficiary(String bankName, String senderNumber, String accNo, String ifsc,String benifId) {
        beneficiaryId = benifId;
        String rendomKey = new KeyGenerator().generate();
        CryptoHelper objEncryptCls = new CryptoHelper();
        JSONObject json = new JSONObject();
        try {
            json.put("SenderID", UserSession.senderId);
            json.put("SenderMobileNumber", senderNumber);
            json.put("FirstName", firstName);
            json.put("LastName", lastName);
            json.put("PinCode", pinCode);
            json.put("AccountNo", accNo);
            json.put("IFSC", ifsc);
            json.put("BeneID", benifId);
            String message = json.toString();
            logger.log("request", message);
            String encryptedMsg = objEncryptCls.encrypt(message);
            Log.i("encrypted String", encryptedMsg);
            // An empty ciphertext sends nothing and shows nothing; no loader has been started at
            // this point.
            if (!encryptedMsg.equals("")) {
                resendOtp(encryptedMsg, rendomKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the encrypted request and its key asynchronously. Retrofit on Android delivers the
     * callbacks on the main thread, so the handlers can touch views.
     */
    public void resendOtp(String strrequest, String rkey) {
        loadingHelper.show();
        MoneyTransferApi.retrofit
                .create(MoneyTransferApi.class)
                .resendBeneficiaryOtp(strrequest, rkey)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        loadingHelper.dismiss();
                        try {
                            // A reply other than 200 dismisses the loader and shows
                            // SERVER_ERROR_MESSAGE. Any exception while reading the body is
                            // printed and otherwise ignored.
                            if (response.code() == 200) {
                                // SUCCESS (any case) with a non-empty body is decrypted and opens
                                // the OTP dialog. FAILURE with a body shows the decrypted message.
                                // Anything else, such as "SUCCESS" with an empty body or a status
                                // like "ERROR", shows the raw status text as the error.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.log("onResponseBody", response.body().getBody());
                                    handleResendOtpResponse(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    handleResendOtpFailure(response.body().getBody());
                                } else {
                                    onError(response.body().getStatus());
                                }
                            }
                            else
                                onError(AppMessages.SERVER_ERROR_MESSAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        loadingHelper.dismiss();
                        onError(AppMessages.REQUEST_FAILED);
                    }
                });
    }

    /**
     * Uses the same status dispatch as resendOtp. SUCCESS goes to handleDeleteBeneficiaryResponse,
     * which may open the delete OTP dialog, and FAILURE shows the generic alert. The caller
     * prepares the encrypted request and key.
     */
    public void deleteBeneficiary(String request, String keyData) {
        loadingHelper.show();
        MoneyTransferApi.retrofit
                .create(MoneyTransferApi.class)
                .deleteBeneficiary(request, keyData)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        loadingHelper.dismiss();
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.log("onResponseBody", response.body().getBody());
                                    handleDeleteBeneficiaryResponse(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    handleAddBeneficiaryFailure(response.body().getBody());
                                } else {
                                    onError(response.body().getStatus());
                                }
                            }
                            else
                                onError(AppMessages.SERVER_ERROR_MESSAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        loadingHelper.dismiss();
                        onError(AppMessages.REQUEST_FAILED);
                    }
                });
    }

    /**
     * Builds the OTP check for the add flow. SenderID is taken from UserSession.senderId, and the
     * JSON is encrypted and handed to postOtpRequest with a new KeyGenerator key.
     */
    private void verifyOtp(String otp, String senderId,String benifId,String senderMobile) {
        String rendomKey = new KeyGenerator().generate();
        CryptoHelper objEncryptCls = new CryptoHelper();
        JSONObject json = new JSONObject();
        try {
            json.put("OTP", otp);
            json.put("SenderID", UserSession.senderId);
            json.put("SenderMobileNumber", senderMobile);
            json.put("BeneID", benifId);
            String message = json.toString();
            logger.log("request", message);
            String encryptedMsg = objEncryptCls.encrypt(message);
            Log.i("encrypted String", encryptedMsg);
            if (!encryptedMsg.equals("")) {
                // Unlike the Retrofit calls here, no loader is shown; the outcome arrives through
                // onBeneficiarySuccess or onBeneficiaryFailure.
                postOtpRequest(encryptedMsg, rendomKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postOtpRequest(String request, String randomKey) {
        // A new service is made for each request. The callback is set before verifyOtp so the
        // reply has somewhere to go.
        MoneyTransferService service = new MoneyTransferService();
        service.beneficiaryCallback =this;
        service.verifyOtp(request, randomKey);
    }

    /**
     * OTP dialog for the add flow, opened by handleResendOtpResponse. It has the same layout, lock
     * and 30-second resend timer as showDeleteOtpDialog, but submit goes through verifyOtp and
     * MoneyTransferService instead of the presenter.
     */
    private void showOtpDialog() {
        otpDialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);
        final EditText otpInput = (EditText) otpDialog.findViewById(R.id.editOTP);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button submitButton = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button resendButton = (Button) otpDialog.findViewById(R.id.btnResend);
        resendButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (otpInput.getText().toString().equals("")) {
                    otpInput.setError(String.format(AppMessages.requiredFieldFormat, "OTP"));
                    otpInput.requestFocus();
                } else {
                    // senderId is assigned only in showDeleteOtpDialog, and beneficiaryId
                    // only in addBeneficiary. If those have not run in this fragment instance,
                    // both are sent as null.
                    verifyOtp(otpInput.getText().toString(), senderId, beneficiaryId,UserSession.mobileNumber);
                    otpDialog.dismiss();
                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!getSenderNumber().equals("")) {
                    otpDialog.dismiss();
                }
                else {
                    messageHelper.showMessage("Something Wrong");
                }
            }
        });
        try {
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    resendButton.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {
        }
        getActivity().getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    private void handleResendOtpResponse(String encryptedResponse) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            // If decryption throws, the stack trace is printed and no OTP dialog opens.
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("ResendOTPResponse", response);
            showOtpDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleResendOtpFailure(String encryptedResponse) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            // The decrypted failure text is shown to the user as it stands.
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("ResendOTPFailureResponse", response);
            messageHelper.showMessage(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleVerifyAccountResponse(String encryptedResponse) {
        CryptoHelper cryptoHelper = new CryptoHelper();
        try {
            String response = cryptoHelper.decrypt(encryptedResponse);
            logger.log("verrifyAccountResponse", response);
            Gson gson = new Gson();
            TypeToken<VerifyAccountResponse> token = new TypeToken<VerifyAccountResponse>() {
            };
            // Only an exact, case-sensitive "SUCCESS" opens the verified dialog; any other status
            // shows "Unable to verify account". Decryption or parsing exceptions are swallowed
            // without a message.
            VerifyAccountResponse cobj = gson.fromJson(response, token.getType());
            String statusmsg = cobj.getStatus();
            if (statusmsg.equals("SUCCESS")) {
                showVerifiedDialog(cobj);
            } else {
                messageHelper.showMessage("Unable to verify account");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same status dispatch as resendOtp. SUCCESS goes to handleVerifyAccountResponse, and
     * FAILURE goes to handleAddBeneficiaryFailure's generic alert.
     */
    public void verifyAccount(String strrequest, String rkey) {
        loadingHelper.show();
        MoneyTransferApi.retrofit
                .create(MoneyTransferApi.class)
                .verifyAccount(strrequest, rkey)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        loadingHelper.dismiss();
                        try {
                            if (response.code() == 200) {
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                    logger.log("onResponseBody", response.body().getBody());
                                    handleVerifyAccountResponse(response.body().getBody());
                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    handleAddBeneficiaryFailure(response.body().getBody());
                                } else {
                                    onError(response.body().getStatus());
                                }
                            }
                            else
                                onError(AppMessages.SERVER_ERROR_MESSAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        loadingHelper.dismiss();
                        onError(AppMessages.REQUEST_FAILED);
                    }
                });
    }

    public void openTransferScreen(String name, String accNo, String ifsc, String benifId, String benifName, String bankName, String senderId, String senderNumber) {
        Intent intent = new Intent(getActivity(), TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Name", name);
        bundle.putString("AccNo", accNo);
        bundle.putString("IFSC", ifsc);
        bundle.putString("BenifId", benifId);
        bundle.putString("BenifName", benifName);
        bundle.putString("BankName", bankName);
        bundle.putString("SenderId", senderId);
        bundle.putString("SenderNumber", senderNumber);
        intent.putExtras(bundle);
        // Request code 3 makes onActivityResult read SenderNo from this activity's result whatever
        // result code comes back.
        startActivityForResult(intent, 3);
    }

}
