/*
 * Shows a sender's beneficiaries as RecyclerView rows and turns taps on a row into requests to the
 * owning SearchNumberFragment. Each bind fills in the row's text. It shows either the verify or
 * the verified button by the IMPS flag, and either transfer or resend-OTP by the status flag. It
 * then attaches fresh click handlers that capture that row's Beneficiary. Resend, verify and
 * delete first ask for confirmation in a non-cancellable dialog; verify and delete then build a
 * JSON request, encrypt it and hand it with a new key to the fragment. Transfer goes to the
 * fragment at once. Sender and beneficiary ids are shared through UserSession's static fields.
 */
package in.syvavia.moneyTransfer.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.syvavia.R;
import in.syvavia.crypto.CryptoHelper;
import in.syvavia.crypto.KeyGenerator;
import in.syvavia.helper.DebugLogger;
import in.syvavia.api.moneyTransfer.Beneficiary;
import in.syvavia.userContent.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder>
{
    /**
     * Held by reference, and the row count and every bind read it directly, so a null list makes
     * getItemCount throw.
     */
    private List<Beneficiary> beneficiaries;
    /**
     * Static, so one field is shared by every adapter instance and replaced by each newly created
     * view holder; it holds the dialog built last, tied to the context of the adapter that built
     * it.
     */
    public static ProgressDialog progressDialog;
    Context context;
    DebugLogger logger = new DebugLogger();
    /**
     * Passed unchanged as the last argument when a row's transfer button opens the transfer
     * screen.
     */
    String senderNumber;
    /**
     * Receives the row actions: resend, verify, delete and transfer all end in calls on this
     * fragment.
     */
    SearchNumberFragment listener;

    public BeneficiaryAdapter(Context context, List<Beneficiary> accountList , String senderNumber, SearchNumberFragment listener) {
        this.beneficiaries = accountList;
        this.context = context;
        this.senderNumber = senderNumber;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // The row count equals the list size, so an empty list shows no rows.
        return beneficiaries.size();
    }

    @Override
    public BeneficiaryAdapter.BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createBeneficiaryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position)
    {
        bindBeneficiary(holder, position);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding only sets text and
     * visibility; the inflated layout must contain all nine ids, or the matching field stays null
     * and binding throws.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder
    {
        Button transferButton,deleteButton;
        public TextView nameText,accountText,ifscText,  bankText;
        Button  verifyButton, verifiedButton,resendOtpButton;
        public BeneficiaryViewHolder(View view) {
            super(view);
            transferButton=(Button)view.findViewById(R.id.btnTransfer);
            deleteButton=(Button)view.findViewById(R.id.btnDelete);
            nameText=(TextView) view.findViewById(R.id.txtBenifName);
            accountText=(TextView) view.findViewById(R.id.txtAccNo);
            ifscText=(TextView) view.findViewById(R.id.txtIFSC);
            bankText=(TextView) view.findViewById(R.id.txtBankName);
            verifyButton=(Button) view.findViewById(R.id.imageVerify);
            verifiedButton=(Button) view.findViewById(R.id.imageVerified);
            resendOtpButton=(Button) view.findViewById(R.id.btnResendOTP);
        }

    }


    public BeneficiaryViewHolder createBeneficiaryViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // the parent still lets the row pick up its layout parameters.
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_benif_list, parent, false);
        BeneficiaryViewHolder holder = new BeneficiaryViewHolder(holderView);
        // This setup runs once per created holder, not once per bind; setCancelable(false) means
        // the back key cannot close the dialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return holder;
    }

    /**
     * Every visibility and every listener is set on each call because holders are recycled: a
     * holder last used for another row would otherwise keep that row's buttons and handlers.
     */
    public void bindBeneficiary(BeneficiaryViewHolder holder, final int id) {
        final Beneficiary beneficiary = beneficiaries.get(id);
        holder.nameText.setText(beneficiary.getName());
        holder.accountText.setText(beneficiary.getAccount());
        holder.ifscText.setText(beneficiary.getIfsc());
        holder.bankText.setText(beneficiary.getBank());
        // getImps and getStatus must be non-null, since equals is called on them; only the exact
        // string "1" counts, so "1" shows the verified button and any other value, such as "0",
        // shows verify.
        if (beneficiary.getImps().equals("1")) {
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedButton.setVisibility(View.VISIBLE);
        } else {
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedButton.setVisibility(View.GONE);
        }
        // Status "1" offers transfer; any other status offers resend OTP instead, so a row never
        // shows both.
        if (beneficiary.getStatus().equals("1")) {
            holder.transferButton.setVisibility(View.VISIBLE);
            holder.resendOtpButton.setVisibility(View.GONE);
        } else {
            holder.transferButton.setVisibility(View.GONE);
            holder.resendOtpButton.setVisibility(View.VISIBLE);
        }

        holder.resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                // requestWindowFeature has to come before setContentView, because Android rejects
                // feature requests once content has been set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancellable, so the dialog closes only through its yes or no button.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
                textView.setText("Are you sure to Resend the OTP for sender Registration?");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button buttonNo = (Button) dialog.findViewById(R.id.btnNo);

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Resending is done by re-submitting the row's stored name, mobile,
                        // account, IFSC and id through the fragment's addBeneficiary.
                        listener.addBeneficiary(beneficiary.getName(),beneficiary.getMobile(),beneficiary.getAccount(),beneficiary.getIfsc(),beneficiary.getId());
                        dialog.dismiss();

                    }
                });

                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();


            }
        });


        holder.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
                textView.setText("Are you sure to verify this account?");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button buttonNo = (Button) dialog.findViewById(R.id.btnNo);

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds and sends the encrypted verification request; the dialog closes
                        // right after, without waiting for any reply.
                        requestAccountVerification(beneficiary.getName(),beneficiary.getMobile(),beneficiary.getAccount(),beneficiary.getIfsc(),beneficiary.getId());
                        dialog.dismiss();

                    }
                });

                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();

            }
        });

        holder.verifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The beneficiary id is turned into text here. The sender id comes from
                // UserSession.senderId, so that field must already hold the current sender;
                // handleSenderDetailsFailure in the presenter is one place that sets it.
                listener.openTransferScreen(beneficiary.getName(),beneficiary.getAccount(),beneficiary.getIfsc(), String.valueOf(beneficiary.getId()),beneficiary.getName(),beneficiary.getBank(), UserSession.senderId,senderNumber);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView textView = (TextView) dialog.findViewById(R.id.text_dialog);
                textView.setText("Are you sure to delete this beneficiary?");
                Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
                Button buttonNo = (Button) dialog.findViewById(R.id.btnNo);

                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Written to the shared session before the request, so the id stays
                        // reachable through UserSession after this dialog is gone.
                        UserSession.beneficiaryId=beneficiary.getId();
                        // The id must be a decimal integer string: Integer.valueOf throws
                        // NumberFormatException otherwise, and this call sits outside the try in
                        // deleteBeneficiary. Sender id and mobile number come from UserSession,
                        // not from this adapter's senderNumber.
                        deleteBeneficiary(Integer.valueOf(beneficiary.getId()),UserSession.senderId,UserSession.mobileNumber);
                        dialog.dismiss();

                    }
                });

                buttonNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * BeneID goes as a JSON number, while SenderID and MobileNumber go as strings, e.g.
     * {"BeneID":42,"SenderID":"...","MobileNumber":"..."}. The encrypted text is passed to
     * the screen's deleteBeneficiary.
     */
    private void deleteBeneficiary(Integer id, String sId, String number) {

        // A new key is made for every request and is handed, together with the ciphertext, to the
        // fragment.
        KeyGenerator keyGenerator = new KeyGenerator();
        String encryptionKey = keyGenerator.generate();

        CryptoHelper cryptoHelper = new CryptoHelper();
        JSONObject jsonObject = new JSONObject();
        try {
            // Bene and SenderID and mob
            jsonObject.put("BeneID", id);
            jsonObject.put("SenderID", sId);
            jsonObject.put("MobileNumber", number);
            String stringRequest = jsonObject.toString();
            logger.log("Deleterequest", stringRequest);
            String encryptedString = cryptoHelper.encrypt(stringRequest);
            logger.log("encrypted String", encryptedString);
            // An empty ciphertext stops the request without a word, and the exceptions below are
            // only printed, so in either case the user sees no message.
            if (!encryptedString.equals("")) {
                listener.deleteBeneficiary(encryptedString,encryptionKey);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends
     * {"SenderMobileNumber":...,"IFSC":...,"AccountNo":...,"IP":...,"BeneficiaryName":...,"beneID":...}.
     * The mobile comes from the beneficiary row and the IP from UserSession.ipAddress. beneID
     * stays a string, unlike the numeric BeneID in the delete request.
     */
    private void requestAccountVerification(String name,String mobile,String account,String ifscCode, String benificiaryId) {

        KeyGenerator keyGenerator = new KeyGenerator();
        String encryptionKey = keyGenerator.generate();

        CryptoHelper cryptoHelper = new CryptoHelper();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderMobileNumber",mobile);
            jsonObject.put("IFSC", ifscCode);
            jsonObject.put("AccountNo", account);
            jsonObject.put("IP", UserSession.ipAddress);
            jsonObject.put("BeneficiaryName",name);
            jsonObject.put("beneID",benificiaryId);

            String stringRequest = jsonObject.toString();
            logger.log("request", stringRequest);
            String encryptedString = cryptoHelper.encrypt(stringRequest);
            Log.i("encrypted String", encryptedString);
            // As with deletion, an empty ciphertext or any exception ends the call with nothing
            // sent and nothing shown.
            if (!encryptedString.equals("")) {
                listener.verifyAccount(encryptedString, encryptionKey);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
