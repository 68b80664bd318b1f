/*
 * Electricity bill screen that implements both view interfaces: it builds the form, passes user
 * actions to ElectricityPresenterImpl and renders whatever the presenter calls back with. The flow
 * moves in steps that toggle widgets. Choosing spinner position 1 fetches the bill, and
 * showBillDetails fills and locks the fetched fields. Validate leads to showValidateResult, whose
 * SUCCESS dialog reveals Pay, and showPayResult clears the form and refreshes the balance. The
 * widgets, messenger, loader and presenter are all assigned in onCreateView, so every getter and
 * callback assumes it has run; the presenter reads form values back through the getters when it
 * builds each request.
 */
package in.syvavia.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.syvavia.ConnectivityHelper;
import in.syvavia.Home.HomeActivity;
import in.syvavia.R;
import in.syvavia.adapters.OperatorAdapter;
import in.syvavia.loader.LoadingHelper;
import in.syvavia.message.MessageHelper;
import in.syvavia.operators.OperatorPresenter;
import in.syvavia.operators.OperatorPresenterImpl;
import in.syvavia.operators.OperatorView;
import in.syvavia.recharge.Operator;
import in.syvavia.recharge.OperatorData;
import in.syvavia.userContent.AppMessages;

import java.util.ArrayList;

public class ElectricityFragment extends Fragment implements OperatorView, ElectricityView {
    private String deviceId;
    /**
     * Replaced in onCreateView by the OperatorData list and handed to the spinner adapter; its
     * order defines the positions that onItemSelected and payBill test.
     */
    ArrayList<Operator> operators = new ArrayList<>();
    MessageHelper messenger;
    LoadingHelper loader;
    View rootView;
    Context context;
    OperatorPresenter operatorPresenter;
    ConnectivityHelper connectivityHelper = new ConnectivityHelper();
    ElectricityPresenter presenter;

    Spinner operatorSpinner;
    TextView txtBillingUnit, txtProcessingCycle, txtConsName;
    EditText editConsumerNo, edtAmount;
    Button btnView, btnPay, btnValidate;
    /**
     * LayView is only made visible by the OK button of the "fill details manually" dialogs;
     * LayViewdetails holds the fetched bill, is shown by showBillDetails and is hidden on every
     * reset.
     */
    LinearLayout LayView, LayViewdetails;

    /**
     * payBill treats position 0 as no operator chosen.
     */
    @Override
    public Integer getSelectedPosition() {
        return operatorSpinner.getSelectedItemPosition();
    }

    /**
     * Chooses a dialog with contains on the status, so a status holding both FAIL and SUCCESS
     * takes the FAIL branch, and one holding neither shows the generic error. The FAIL and
     * fallback branches show their own output and return early; the empty and SUCCESS branches
     * fall through to the shared show at the end.
     */
    @Override
    public void showValidateResult(BillResponse details) {

        Dialog dialog;

        // With no Status in the reply this call throws, and the exception ends in
        // onValidateBillResponse's catch, which shows the generic error.
        if (details.getStatus().equals("")) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.warning_dialog);
            TextView status = (TextView) dialog.findViewById(R.id.text_dialog);
            status.setText("Please check consumer Number or Fill Details Manually");
            Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
            Button cancel = (Button) dialog.findViewById(R.id.btnNo);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reveals LayView so the details can be entered by hand.
                    LayView.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } else if (details.getStatus().contains("FAIL")) {
            loader.hide();
            final Dialog status_dialog = new Dialog(getContext());
            status_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            status_dialog.setCancelable(false);
            status_dialog.setContentView(R.layout.confirm_dialog);
            Button ok = (Button) status_dialog.findViewById(R.id.btn_dialog);
            Button cancel = (Button) status_dialog.findViewById(R.id.btncancel);
            cancel.setVisibility(View.GONE);
            TextView status = (TextView) status_dialog.findViewById(R.id.text_dialog);
            String result = details.getMessage();
            // Strips two fixed fragments from the server message; for example "Error Message : No
            // record ~ Error code : 23 Result Code : 1" is displayed as "No record ".
            status.setText((result.replace("Error Message : ", "")).replace("~ Error code : 23 Result Code : 1", ""));

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the form for another try: hides Validate, clears the fetched fields
                    // and makes the consumer number and amount editable again.
                    btnValidate.setVisibility(View.GONE);
                    txtConsName.setText("");
                    editConsumerNo.setFocusable(true);
                    editConsumerNo.setClickable(true);
                    edtAmount.setFocusable(true);
                    edtAmount.setClickable(true);
                    txtBillingUnit.setText("");
                    txtProcessingCycle.setText("");
                    edtAmount.setText("");
                    LayViewdetails.setVisibility(View.GONE);
                    txtConsName.setText("");

                    status_dialog.dismiss();
                }
            });
            status_dialog.show();
            return;
        } else if (details.getStatus().contains("SUCCESS")){
            loader.hide();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            dialog.setContentView(R.layout.warning_dialog);
            TextView status = (TextView) dialog.findViewById(R.id.text_dialog);
            status.setText("Bill verified successfully");
            Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
            Button cancel = (Button) dialog.findViewById(R.id.btnNo);
            ok.setText("OK");
            cancel.setVisibility(View.GONE);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pay appears only after a SUCCESS validation, and Validate stays hidden until
                    // spinner position 1 is chosen again.
                    btnValidate.setVisibility(View.GONE);
                    btnPay.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }

            });

        }
        else
        {
            loader.hide();
            this.showError(AppMessages.GENERIC_ERROR);
            return;
        }

        // Reached only from the empty-status and SUCCESS branches, and both of them assign dialog.
        dialog.show();
    }

    @Override
    public void showError(String message) {
        messenger.showError(message);
    }

    @Override
    public void showOperators(ArrayList<Operator> operators) {

    }

    @Override
    public String getSelectedOperatorCode() {
        return ((Operator) operatorSpinner.getSelectedItem()).getOperatorId();
    }

    /**
     * An empty bill amount means no bill was fetched, so the user is offered manual entry.
     * Otherwise the fields are filled only when the processing cycle is non-empty, and the generic
     * error is shown if it is empty. A reply that lacks either key leaves the field null, and
     * these equals calls then throw.
     */
    @Override
    public void showBillDetails(BillResponse details) {
        if (details.getBillAmounts().equals("")) {
            loader.hide();
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.warning_dialog);
            TextView status = (TextView) dialog.findViewById(R.id.text_dialog);
            status.setText("Please check consumer Number or Fill Details Manually");
            Button ok = (Button) dialog.findViewById(R.id.btn_dialog);
            Button cancel = (Button) dialog.findViewById(R.id.btnNo);
            dialog.show();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayView.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {

            if (!details.getProcessingCycle().equals("")) {
                loader.hide();
                LayViewdetails.setVisibility(View.VISIBLE);
                // The consumer number from the reply overwrites what the user typed.
                editConsumerNo.setText(details.getConsumerNumber());
                txtConsName.setText(details.getConsumerName());
                txtBillingUnit.setText(details.getBillingUnit());
                // The amount goes into the editable EditText, so the user can still change it;
                // only the three TextViews below are locked.
                edtAmount.setText(details.getBillAmounts());
                txtProcessingCycle.setText(details.getProcessingCycle());
                txtConsName.setFocusable(false);
                txtConsName.setClickable(false);
                txtBillingUnit.setFocusable(false);
                txtBillingUnit.setClickable(false);
                txtProcessingCycle.setFocusable(false);
                txtProcessingCycle.setClickable(false);
                // btnView stays hidden once a bill has been fetched.
                btnView.setVisibility(View.GONE);

            } else {

                loader.hide();
                showError(AppMessages.GENERIC_ERROR);

            }
        }
    }

    /**
     * Shows the decrypted reply as a message and clears all five form fields, leaving the spinner
     * selection and the button visibility as they are. The immediate refresh after the delayed
     * post casts getActivity() without a null check, so at call time the fragment must be attached
     * to a HomeActivity.
     */
    @Override
    public void showPayResult(String response) {
        messenger.showMessage(response);
        LayViewdetails.setVisibility(View.GONE);
        txtBillingUnit.setText("");
        txtProcessingCycle.setText("");
        edtAmount.setText("");
        txtConsName.setText("");
        editConsumerNo.setText("");
        // refresh once more after 45 seconds
        // The runnable runs on the Handler's thread 45 s later, and refreshes only while the
        // fragment is still attached to a HomeActivity.
        new android.os.Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          if (getActivity() != null) {
                              ((HomeActivity) getActivity()).refreshBalance();
                          }
                          }
                      },45000);
        ((HomeActivity)
                getActivity()).refreshBalance();
    }

    @Override
    public void showOperatorError() {
        messenger.showError(String.format("Please select operator"));
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    /**
     * Every request reads this value; the presenter only checks that it is non-empty, so a value
     * of spaces passes.
     */
    @Override
    public String getConsumerNumber() {
        return editConsumerNo.getText().toString();
    }

    /**
     * Fixed service id, the same value sendValidateBillRequest puts in ServiceId.
     */
    @Override
    public String getServiceId() {
        return "14";
    }

    @Override
    public String getDeviceId() {
        Log.i("DiviceID", deviceId);
        return deviceId;
    }

    /**
     * The retailer's recharge PIN, from the "syvavia.rechargePin" setting.
     */
    @Override
    public String getRechargePin() {
        return System.getProperty("syvavia.rechargePin");
    }

    @Override
    public void hideLoading() {
        loader.hide();
    }

    /**
     * These three return what showBillDetails filled in. Before a successful fetch, or after any
     * reset, they return empty strings, and sendPayBillRequest sends them as they are.
     */
    @Override
    public String getConsumerName() {
        return txtConsName.getText().toString();
    }

    @Override
    public String getBillingUnit() {
        return txtBillingUnit.getText().toString();
    }

    @Override
    public String getProcessingCycle() {
        return txtProcessingCycle.getText().toString();
    }

    /**
     * payBill rejects an empty amount, but sendValidateBillRequest sends this value even when it
     * is empty.
     */
    @Override
    public String getAmount() {
        return edtAmount.getText().toString();
    }

    @Override
    public void showConsumerNumberError() {
        // setError shows the requiredFieldFormat message on the field, and requestFocus moves the
        // cursor there.
        editConsumerNo.setError(String.format(AppMessages.requiredFieldFormat, "Consumer Number"));
        editConsumerNo.requestFocus();
    }

    @Override
    public void showAmountError() {
        edtAmount.setError(String.format(AppMessages.requiredFieldFormat, "Amount"));
        edtAmount.requestFocus();

    }

    /**
     * The order of steps matters: messenger and loader must exist before any presenter call can
     * show something, and presenter must exist before the listeners that call it. loadOperators
     * runs only when connected, while the spinner's list comes from OperatorData either way.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_electricity, container, false);
        messenger = new MessageHelper(getContext());
        loader = new LoadingHelper(getContext());
        operatorPresenter = new OperatorPresenterImpl(this);
        if (connectivityHelper.isConnected(getContext())) {
            operatorPresenter.loadOperators();
        }
        presenter = new ElectricityPresenterImpl(this);
        operators = new OperatorData().getElectricityOperators();

        editConsumerNo = (EditText) rootView.findViewById(R.id.editConsumerNo);
        // setSoftInputMode applies to the whole activity window, so the keyboard request affects
        // more than this fragment.
        editConsumerNo.requestFocus();
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        txtBillingUnit = (TextView) rootView.findViewById(R.id.txtBillingUnit);
        txtProcessingCycle = (TextView) rootView.findViewById(R.id.txtPCycle);
        edtAmount = (EditText) rootView.findViewById(R.id.edtAmount);
        txtConsName = (TextView) rootView.findViewById(R.id.txtConsName);
        btnView = (Button) rootView.findViewById(R.id.btnView);
        // All three buttons and the details panel start hidden, and later steps reveal them one at
        // a time.
        btnView.setVisibility(View.GONE);
        btnValidate = (Button) rootView.findViewById(R.id.btnValidate);
        btnValidate.setVisibility(View.GONE);
        btnPay = (Button) rootView.findViewById(R.id.btnPay);
        btnPay.setVisibility(View.GONE);
        LayView = (LinearLayout) rootView.findViewById(R.id.LayView);
        LayViewdetails = (LinearLayout) rootView.findViewById(R.id.LayViewdetails);
        LayViewdetails.setVisibility(View.GONE);

        // ANDROID_ID; sendPayBillRequest sends it as DeviceId.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        operatorSpinner = (Spinner) rootView.findViewById(R.id.spSelectOp);
        // The adapter shows the operators list, so spinner positions are indexes into it.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        operatorSpinner.setAdapter(operatorAdapter);
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 1 fetches the bill and offers Validate. Every other position
                // hides Pay, clears the fetched fields and unlocks input.
                if (position == 1) {

                    // This call skips the connectivity check that the buttons make, and Validate
                    // is shown even when viewBill rejects an empty consumer number.
                    presenter.viewBill();
                    btnValidate.setVisibility(View.VISIBLE);

                } else {
                    btnPay.setVisibility(View.GONE);
                    LayViewdetails.setVisibility(View.GONE);
                    txtBillingUnit.setText("");
                    txtProcessingCycle.setText("");
                    edtAmount.setText("");
                    txtConsName.setText("");
                    editConsumerNo.setFocusable(true);
                    editConsumerNo.setClickable(true);
                    edtAmount.setFocusable(true);
                    edtAmount.setClickable(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Each button checks connectivity first; when offline it shows NO_CONNECTION and never
        // calls the presenter.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivityHelper.isConnected(getContext())) {
                    presenter.payBill();
                } else {
                    messenger.showError(AppMessages.NO_CONNECTION);
                }
            }
        });
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivityHelper.isConnected(getContext())) {
                    presenter.viewBill();
                } else {
                    messenger.showError(AppMessages.NO_CONNECTION);
                }
            }
        });
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (connectivityHelper.isConnected(getContext())) {
                    presenter.validateBill();
                } else {
                    messenger.showError(AppMessages.NO_CONNECTION);
                }
            }
        });

        return rootView;
    }

    /**
     * Home finishes the hosting activity, but the item still goes to super, so the return value is
     * whatever super returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // app icon in action bar clicked; go home
            getActivity().finish();
        }

        return super.onOptionsItemSelected(item);

    }
}
