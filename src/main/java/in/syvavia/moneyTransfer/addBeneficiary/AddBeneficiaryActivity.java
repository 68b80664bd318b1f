/*
 * Lets the user register a sender or add a beneficiary, chosen by the "Type" extra ("SenderBenif"
 * or "Benif"), while AddBeneficiaryPresenter does the validation and encrypted requests and calls
 * back into this view. Pressing add makes the presenter validate and then call refreshAfterSubmit,
 * which sends the request. A successful reply reaches onBeneficiaryAdded, which either shows a
 * sender message or opens the OTP dialog. An accepted OTP leads to a success dialog that returns
 * RESULT_OK with the sender number to the caller. The verify button asks for an account check,
 * whose answer appears in showVerifyDialog. Every showError call also wipes the form.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.syvavia.ConnectivityHelper;
import in.syvavia.R;
import in.syvavia.adapter.BankSuggestionAdapter;
import in.syvavia.message.MessageHelper;
import in.syvavia.databinding.BeneficiaryRegistrationBinding;
import in.syvavia.model.VerifyAccountResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.loader.LoadingHelper;
import in.syvavia.userContent.AppMessages;
import in.syvavia.userContent.UserSession;

import java.util.ArrayList;

public class AddBeneficiaryActivity extends AppCompatActivity implements AddBeneficiaryView
{
    /**
     * Generated binding for the layout set in onCreate; every form field the presenter asks for is
     * read through it.
     */
    BeneficiaryRegistrationBinding binding;
    String title;
    /**
     * Copy of the beneficiary name, refreshed by getBeneficiaryName whenever the name has two or
     * more characters.
     */
    String draftValue = "";
    String extraText = "";
    LoadingHelper progress;
    MessageHelper messageHelper;
    /**
     * Holds this activity so the anonymous listeners below can build dialogs and toasts with it.
     */
    Context context = this;
    DebugLogger debugLog = new DebugLogger();
    /**
     * The OTP dialog currently shown; showOtpDialog replaces it each time it runs.
     */
    Dialog otpDialog;
    boolean sending = false;
    ConnectivityHelper apiHelper = new ConnectivityHelper();
    /**
     * ID from the add-beneficiary reply, saved by showOtpDialog and sent back with the OTP.
     */
    String beneficiaryId;
    AddBeneficiaryPresenter presenter;
    /**
     * Value of the "Type" extra; only "SenderBenif" and "Benif" make the add button do anything.
     */
    String type;
/**
 * IFSC of the bank last picked in the autocomplete; empty until the first pick.
 */
String selectedIfsc = "";
    /**
     * Sender mobile from the "SenderMobileNo" extra, used for the account check, sender
     * registration and the result intent.
     */
    String senderMobile ="";
    // 1 = sender registration, 2 = beneficiary registration
    public static int registrationMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_benefiary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = "Add Beneficiary";
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // The title is set a second time as a span so the whole string, from index 0 to its
        // length, is drawn white; this overwrites the plain title set above.
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Must run before the type checks below, since type and senderMobile come from the extras;
        // without a "Type" extra type stays null and the equals calls throw NullPointerException.
        readIntentExtras();
        messageHelper = new MessageHelper(this);
        progress = new LoadingHelper(this);
        // Verify stays hidden until the "Benif" branch below or the add button shows it.
        binding.verifyButton.setVisibility(View.GONE);
        EditText etAccountNumberEdittext = (EditText) findViewById(R.id.editAccNo);
        // Blocks the copy/paste action mode on the account number field
        etAccountNumberEdittext.setCustomSelectionActionModeCallback(new ActionMode.Callback()
        {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu)
            {
                // Returning false cancels the action mode, so no cut, copy or paste menu appears
                // for this field.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu)
            {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item)
            {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode)
            {

            }
        });


        // The presenter keeps this activity as its view and calls back into it for every field
        // value and result.
        presenter = new AddBeneficiaryPresenterImpl(this);

        // Only the beneficiary flow changes the layout here; for "SenderBenif" the layout keeps
        // its XML defaults until add is pressed.
        if (type.equals("Benif"))
        {
           registrationMode = 2;
            binding.beneficiaryRegistrationLayout.setVisibility(View.VISIBLE);
            binding.verifyButton.setVisibility(View.VISIBLE);
            binding.senderLayout.setVisibility(View.GONE);
        }

        binding.bankNameText.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);

        // Starts loading the bank list for the autocomplete; the parsed list comes back through
        // showBankSuggestions.
        presenter.fetchBankNames();

        binding.addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                debugLog.log("   UserDetails.SenderID", UserSession.senderId);
                sending = false;

                // Each branch sets registrationMode before submitting, because onBeneficiaryAdded
                // later reads it to choose between the sender message and the OTP dialog; the
                // field is static, so without this a value left by another instance of this screen
                // would be used.
                if (type.equals("SenderBenif"))
                {
                    registrationMode = 1;
                    binding.beneficiaryRegistrationLayout.setVisibility(View.GONE);
                    binding.verifyButton.setVisibility(View.GONE);
                    // Validates only the sender first name; on success the presenter calls
                    // refreshAfterSubmit, which sends registerSender.
                    presenter.submitSenderRegistration();
                }

                else if (type.equals("Benif"))
                {
                    registrationMode = 2;
                    binding.beneficiaryRegistrationLayout.setVisibility(View.VISIBLE);
                    binding.verifyButton.setVisibility(View.VISIBLE);
                    // Validates beneficiary name, last name, account number and IFSC in that
                    // order; only the first failing field gets an error.
                    presenter.submitBeneficiary();

                }
            }
        });


        binding.bankNameAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Adapter items are BankBranch objects, so the cast holds for entries supplied by
                // showBankSuggestions.
                BankBranch selectedBank = (BankBranch) parent.getItemAtPosition(position);
                selectedIfsc = selectedBank.getBranchIfsc();
                // A branch without an IFSC leaves the IFSC field as typed, although selectedIfsc
                // has already been overwritten with null.
                if (selectedIfsc != null)
                {
                    binding.ifscEdit.setText(selectedIfsc);
                }
            }
        });

        binding.verifyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // These checks are stricter than the presenter's add validation: an account number
                // under 8 characters or an IFSC under 11 is rejected here (a 10-character IFSC
                // shows the IFSC toast), while the add button accepts any non-empty value.
                if(binding.beneficiaryNameEdit.getText().toString().isEmpty())
                {
                    showBeneficiaryNameError();
                }
                else if (getAccountNumber().length() < 8)
                {
                    showAccountNumberError();
                }
                else if (getIfsc().length() < 11)
                {
                    showInvalidIfscMessage();
                }
                else
                {
                    // Sends an empty beneficiary ID and the mobile from the intent; a parsed reply
                    // ends in showVerifyDialog or showError, both of which hide the progress shown
                    // next.
                    presenter.verifyAccount(binding.beneficiaryNameEdit.getText().toString(), senderMobile, getAccountNumber(), getIfsc(),"");
                    progress.show();
                }
            }
        });

        binding.ifscEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    /**
     * Empties every text field of both flows; it runs from showError and after a sender registers,
     * so a failed request also discards what the user typed.
     */
    private void clearForm()
    {
        binding.beneficiaryNameEdit.setText("");
        binding.senderNameEdit.setText("");
        binding.accountNoEdit.setText("");
        binding.ifscEdit.setText("");
        binding.senderLastNameEdit.setText("");
        binding.senderMobileEdit.setText("");
        binding.senderPincodeEdit.setText("");
        binding.beneficiaryLastNameEdit.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a non-cancelable OTP dialog for the beneficiary just added, so its submit button is
     * the only way out; the resend button stays hidden until the 30-second timer finishes.
     */
    private void showOtpDialog(AddBeneficiaryResponse response)
    {
        // String.valueOf turns a missing ID into the text "null", which would then be sent as
        // BeneID.
        beneficiaryId = String.valueOf(response.getBeneficiaryId());
        otpDialog = new Dialog(context, R.style.ThemeWithCorners);
        otpDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        otpDialog.setContentView(R.layout.dialog_otp);
        otpDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        otpDialog.setTitle("OTP");
        otpDialog.setCancelable(false);
        final EditText otpEdit = (EditText) otpDialog.findViewById(R.id.editOTP);
        // Asks for the soft keyboard to be shown so the OTP can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        Button btnSubmit = (Button) otpDialog.findViewById(R.id.btnSubmit);
        final Button resendButton = (Button) otpDialog.findViewById(R.id.btnResend);
        resendButton.setVisibility(View.GONE);
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty OTP keeps the dialog open with a required-field error; anything else is
                // sent as typed, with no length check.
                if (otpEdit.getText().toString().equals(""))
                {
                    otpEdit.setError(String.format(AppMessages.requiredFieldFormat, "OTP"));
                    otpEdit.requestFocus();
                } else
                {
                    // showRegisterSuccessDialog and showError both hide the progress shown next.
                    presenter.verifyOtp(otpEdit.getText().toString(), UserSession.senderId, beneficiaryId,UserSession.mobileNumber);
                    progress.show();
                    otpDialog.dismiss();
                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!senderMobile.equals(""))
                {
                    return;
                }
                messageHelper.showErrorMessage("Something Wrong");

            }
        });

        try
        {
            // The resend button shows up after 30 seconds
            new CountDownTimer(30000, 1000)
            {

                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    resendButton.setVisibility(View.VISIBLE);

                }

            }.start();
        }
        catch (Exception ex)
        {

        }

        getWindow().setSoftInputMode(512);
        otpDialog.show();
    }

    /**
     * Ends a request from the user's side: wipes the form, hides the progress indicator and shows
     * the message, which may be decrypted server text.
     */
    @Override
    public void showError(String message)
    {
        clearForm();
        progress.hide();
        messageHelper.showMessage(message);
    }

    /**
     * Threshold 1 starts suggesting after the first typed character; each call installs a new
     * adapter in place of any earlier one.
     */
    @Override
    public void showBankSuggestions(ArrayList<BankBranch> banks)
    {
        BankSuggestionAdapter adapter = new BankSuggestionAdapter(context, R.layout.adapter_autocomplete_text, banks);
        binding.bankNameAutoComplete.setThreshold(1);
        binding.bankNameAutoComplete.setAdapter(adapter);
    }

    /**
     * The launching intent must carry extras, since getExtras returns null otherwise and the
     * getString calls would throw.
     */
    private void readIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        senderMobile =  extras.getString("SenderMobileNo");
        type = extras.getString("Type");
    }

    /**
     * Besides returning the name, this copies it into draftValue once it has at least two
     * characters; a one-character name is returned but not copied.
     */
    @Override
    public String getBeneficiaryName()
    {
        if (binding.beneficiaryNameEdit.getText().toString().length() > 1)
        {
            draftValue = binding.beneficiaryNameEdit.getText().toString();
        }

        return binding.beneficiaryNameEdit.getText().toString();
    }

    @Override
    public String getSenderMobile()
    {
        return senderMobile;
    }

    @Override
    public String getAccountNumber()
    {
        return binding.accountNoEdit.getText().toString();
    }

    @Override
    public String getIfsc()
    {
        return binding.ifscEdit.getText().toString();
    }

    @Override
    public String getSenderFirstName()
    {
        return binding.senderNameEdit.getText().toString();
    }

    @Override
    public void showBeneficiaryNameError()
    {
        binding.beneficiaryNameEdit.setError(String.format(AppMessages.requiredFieldFormat, "Beneficiary Name"));
        binding.beneficiaryNameEdit.requestFocus();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void showAccountNumberError()
    {
        binding.accountNoEdit.setError(String.format(AppMessages.requiredFieldFormat, "Account Number"));
        binding.accountNoEdit.requestFocus();
    }

    /**
     * The presenter calls this only after its own validation passes. For "Benif" this calls
     * addBeneficiary, which sends the name, last name, account number and IFSC.
     */
    @Override
    public void refreshAfterSubmit()
    {
        if (type.equals("SenderBenif"))
        {
            presenter.registerSender();
        }
        else if(type.equals("Benif"))
        {
            presenter.addBeneficiary();
        }


        // Shown for either type; onBeneficiaryAdded and showError hide it again.
        progress.show();
    }

    @Override
    public void showInvalidIfscMessage()
    {
        // Shown as a toast rather than a field error, so the IFSC field does not get focus.
        Toast.makeText(context, "Please select Bank or Enter Correct IFSC", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSenderNameError()
    {
        binding.senderNameEdit.setError(String.format(AppMessages.requiredFieldFormat, "Sender Name"));
        binding.senderNameEdit.requestFocus();
    }

    /**
     * Last step of the beneficiary flow after the OTP is accepted; the dialog cannot be cancelled,
     * so its button, which returns the result and closes the activity, is the only way out.
     */
    @Override
    public void showRegisterSuccessDialog()
    {
        progress.hide();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView dialogText = (TextView) dialog.findViewById(R.id.text_dialog);
        dialogText.setText("Beneficiary Register Successfully");
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                 returnResultToCaller();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Shows the account-check reply (message, name, transaction ID and status); the presenter
     * calls this for any result other than "FAILURE".
     */
    @Override
    public void showVerifyDialog(VerifyAccountResponse response)
    {
        progress.hide();
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(R.layout.dialog_verify);
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        dialog.setTitle("Verify");
        dialog.setCancelable(false);
        final TextView textMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        final TextView textBenificiaryName = (TextView) dialog.findViewById(R.id.txtBeniName);
        final TextView textBenificiaryId = (TextView) dialog.findViewById(R.id.txtBeniTxID);
        final TextView txtBeniStatus = (TextView) dialog.findViewById(R.id.txtStatus);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        textMessage.setText(response.getMessage());
        textBenificiaryName.setText(response.getBeneficiaryName());
        textBenificiaryId.setText(response.getTransactionId());
        txtBeniStatus.setText(response.getStatus());
        Button btnResend = (Button) dialog.findViewById(R.id.btnResendReq);
        dialog.show();
        btnResend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Hides the verify button after the dialog closes; in the beneficiary flow,
                // pressing add shows it again.
                binding.verifyButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getSenderLastName()
    {
        return binding.senderLastNameEdit.getText().toString();
    }

    @Override
    public String getPinCode()
    {
        return binding.senderPincodeEdit.getText().toString();
    }

    @Override
    public String getBeneficiaryLastName()
    {
        return binding.beneficiaryLastNameEdit.getText().toString();
    }

    @Override
    public void showLastNameError()
    {
        binding.beneficiaryLastNameEdit.setError(String.format(AppMessages.requiredFieldFormat, "Last Name"));
        binding.beneficiaryLastNameEdit.requestFocus();
    }

    /**
     * Called for a "SUCCESS" add reply, with registrationMode set by the add button choosing the
     * outcome: 1 clears the form and stays on screen, and any other value, including the default
     * 0, opens the OTP dialog with the returned beneficiary ID.
     */
    @Override
    public void onBeneficiaryAdded(AddBeneficiaryResponse response)
    {
        progress.hide();
        if (registrationMode == 1)
        {
            clearForm();
            messageHelper.showMessage("Sender Register successfully");
        }
        else
        {
            showOtpDialog(response);
        }
    }

    /**
     * Reuses the launching intent, so its original extras go back with SenderNo added, then
     * finishes with RESULT_OK.
     */
    private void returnResultToCaller()
    {
        Intent intent = getIntent();
        intent.putExtra("SenderNo", senderMobile);
        setResult(RESULT_OK, intent);
        finish();
    }
}
