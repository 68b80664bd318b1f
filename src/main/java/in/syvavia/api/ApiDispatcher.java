/*
 * Routes the app's network requests by a controller name. sendRequest maps the name to one method
 * of the Retrofit service, enqueues the call, and hands the reply, under the same name, to the
 * presenter field for that screen. Callers assign the presenter fields before sending. Apart from
 * those fields, the only state kept is the last call built. On every reply or transport failure
 * the screen is refreshed first. The body then goes to handleSuccess or handleFailure by the
 * reply's status, or a message goes out through handleUnknownStatus, showErrorMessage or
 * showFailureMessage. Each of these methods switches on the name strings independently, so a name
 * is handled only by the methods whose switch lists it.
 */
package in.syvavia.api;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.Addcomplaint.AddComplaintPresenter;
import in.syvavia.availableBalance.AvailableBalancePresenter;
import in.syvavia.balanceTransfer.BalanceTransferPresenter;
import in.syvavia.changeMobileNumber.ChangeMobileNumberPresenter;
import in.syvavia.changePassword.ChangePasswordPresenter;
import in.syvavia.downlinelist.DownlineListPresenter;
import in.syvavia.freeUserRegistration.FreeUserRegistrationPresenter;
import in.syvavia.login.LoginPresenter;
import in.syvavia.notification.NotificationPresenter;
import in.syvavia.purchaseReport.PurchaseReportPresenter;
import in.syvavia.recharge.RechargePresenter;
import in.syvavia.recharge.electricity.ElectricityPresenter;
import in.syvavia.report.StockReport.StockReportPresenter;
import in.syvavia.report.balanceReport.BalanceReportPresenter;
import in.syvavia.report.commissionStructure.CommissionStructurePresenter;
import in.syvavia.report.complaintReport.ComplaintReportPresenter;
import in.syvavia.report.dayreport.DayReportPresenter;
import in.syvavia.report.lasttransaction.LastTransactionPresenter;
import in.syvavia.report.searchMobile.SearchMobilePresenter;
import in.syvavia.stockRequest.StockRequestPresenter;
import in.syvavia.userActivation.UserActivationPresenter;
import in.syvavia.userContent.AppMessages;
import in.syvavia.helper.DebugLogger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * One dispatcher serves many screens through its handler fields. Every method below picks a
 * handler from the controller name alone, so a reply reaches whichever presenter is currently
 * assigned to the field for that name.
 */
public class ApiDispatcher {
    /**
     * Each handler starts null and is set from outside. The dispatch methods call through the
     * field chosen by the name without checking it, so the field for a name must be assigned
     * before sendRequest is called with that name.
     */
    public LoginPresenter loginHandler = null;
    public RechargePresenter rechargeHandler = null;
    public FreeUserRegistrationPresenter freeUserRegistrationHandler = null;
    public PurchaseReportPresenter purchaseReportHandler = null;
    public UserActivationPresenter userActivationHandler = null;
    public LastTransactionPresenter lastTransactionHandler = null;
    public ComplaintReportPresenter complaintReportHandler = null;
    public ChangePasswordPresenter changePasswordHandler = null;
    public SearchMobilePresenter searchMobileHandler = null;
    public DayReportPresenter dayReportHandler = null;
    public BalanceTransferPresenter balanceTransferHandler = null;
    public AvailableBalancePresenter availableBalanceHandler = null;
    public DownlineListPresenter downlineListHandler = null;
    public BalanceReportPresenter balanceReportHandler = null;
    public StockRequestPresenter stockRequestHandler = null;
    public ElectricityPresenter electricityHandler = null;
    public AddComplaintPresenter addComplaintHandler = null;
    public CommissionStructurePresenter commissionStructureHandler = null;
    public NotificationPresenter notificationHandler = null;
    public StockReportPresenter stockReportHandler = null;
    public ChangeMobileNumberPresenter changeMobileNumberHandler = null;

    /**
     * Overwritten by sendRequest whenever the name matches one of its cases, then enqueued at the
     * end of that method. It is not cleared after the reply arrives.
     */
    Call<ApiResponse> currentCall;
    /**
     * Retrofit's create builds an implementation of the ApiService interface from the Retrofit
     * instance held in ApiService.retrofit; this happens once per dispatcher when the field is
     * initialised.
     */
    ApiService apiService = ApiService.retrofit.create(ApiService.class);
    /**
     * Receives the reply code, body and status, and the failure text, under fixed tags from the
     * callbacks in sendRequest.
     */
    DebugLogger responseLog = new DebugLogger();

    /**
     * Called at the start of both onResponse and onFailure, before any result or message is
     * delivered, so the screen leaves its waiting state whichever branch follows. Most names call
     * refresh on their presenter.
     */
    private void refreshScreen(String controller) {
        switch (controller) {
            // The three login-screen names share loginHandler, so any of them refreshes the same
            // presenter.
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
                loginHandler.refresh();
                break;
            case "Operator":
            case "Recharge":
                rechargeHandler.refresh();
                break;
            case "FreeUserRegistration":
                freeUserRegistrationHandler.refresh();
                break;
            case "UserActivation":
                userActivationHandler.refresh();
                break;
            case "LastTransaction":
                lastTransactionHandler.refresh();
                break;
            case "DayReport":
                dayReportHandler.refresh();
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportHandler.refresh();
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordHandler.refresh();
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            // DownLineForDropDown and ViewUser have separate endpoints, but their replies are
            // shown on the balance transfer screen, so they refresh balanceTransferHandler as
            // well.
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferHandler.refresh();
                break;
            case "CheckAvailableBalance":
                availableBalanceHandler.refresh();
                break;
            case "DownLineList":
                downlineListHandler.refresh();
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportHandler.refresh();
                break;
            case "StockRequest":
                stockRequestHandler.refresh();
                break;
            case "StockReport":
                stockReportHandler.refresh();
                break;
            case "SearchNumber":
                searchMobileHandler.refresh();
                break;
            case "Electricity":
            case "ElectricityBillPay":
            case "ElectricityValidateBill":
                // The electricity presenter is sent hideLoading rather than refresh for all three
                // of its names.
                electricityHandler.hideLoading();
                break;
            case "CommmissionStructure":
                commissionStructureHandler.refresh();
                break;
            case "AddComplaint":
                addComplaintHandler.refresh();
                break;
            case "ViewComplaint":
                complaintReportHandler.refresh();
                break;
            case "ChangeMobileNo":
                changeMobileNumberHandler.refresh();
                break;
            // Names not listed, such as LastTransactionInRecharge and GetNotification, land here
            // and refresh nothing.
            default:
                break;
        }
    }

    /**
     * Receives only the body of a 200 reply whose status equals SUCCESS, ignoring case, with a
     * non-empty body. The name decides both the presenter and which of its methods gets the body.
     */
    private void handleSuccess(String responseBody, String controller) {
        switch (controller) {
            case "Login":
            case "LoginWithOTP":
                loginHandler.onSuccess(responseBody);
                break;
            case "Operator":
                // Operator and Recharge share rechargeHandler but go to different methods, so the
                // presenter can tell an operator lookup from a recharge result.
                rechargeHandler.onOperator(responseBody);
                break;
            case "Recharge":
                rechargeHandler.onRecharge(responseBody);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationHandler.onResponse(responseBody);
                break;
            case "UserActivation":
                userActivationHandler.onResponse(responseBody);
                break;
            case "LastTransaction":
                lastTransactionHandler.onSuccess(responseBody);
                break;
            case "LastTransactionInRecharge":
                // Uses the same endpoint as LastTransaction in sendRequest, but this name sends
                // the reply to the recharge screen instead of lastTransactionHandler.
                rechargeHandler.onLastTransactionInRecharge(responseBody);
                break;
            case "DayReport":
                dayReportHandler.onSuccess(responseBody);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportHandler.onSuccess(responseBody);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordHandler.onSuccess(responseBody);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
                balanceTransferHandler.onSuccess(responseBody);
                break;
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferHandler.onViewUser(responseBody);
                break;
            case "CheckAvailableBalance":
                availableBalanceHandler.onSuccess(responseBody);
                break;
            case "DownLineList":
                downlineListHandler.onSuccess(responseBody);
                break;
            case "BalanceTransReport":
                // There is no break after the log call, so execution falls through and
                // BalanceTransReport also reaches balanceReportHandler.onSuccess, like the two
                // names below.
                Log.i("BalaceTransreport","I am in balance transfer Report success WebService");
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportHandler.onSuccess(responseBody);
                break;
            case "StockRequest":
                stockRequestHandler.onSuccess(responseBody);
                break;
            case "StockReport":
                stockReportHandler.onSuccess(responseBody);
                break;
            case "GetNotification":
                notificationHandler.onSuccess(responseBody);
                break;
            case "SearchNumber":
                searchMobileHandler.onSuccess(responseBody);
                break;
            case "Electricity":
                // The three electricity names each get their own callback, so bill details,
                // validation and payment results are kept apart.
                electricityHandler.onBillDetailsResponse(responseBody);
                break;
            case "ElectricityValidateBill":
                electricityHandler.onValidateBillResponse(responseBody);
                break;
            case "ElectricityBillPay":
                electricityHandler.onPayResult(responseBody);
                break;
            case "CommmissionStructure":
                commissionStructureHandler.onSuccess(responseBody);
                break;
            case "AddComplaint":
                addComplaintHandler.onSuccess(responseBody);
                break;
            case "ViewComplaint":
                complaintReportHandler.onSuccess(responseBody);
                break;
            case "ChangeMobileNo":
                changeMobileNumberHandler.onSuccess(responseBody);
                break;
            case "ForgotPassword":
                // ForgotPassword shares loginHandler with the login names but has its own success
                // method.
                loginHandler.onForgotPasswordSuccess(responseBody);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the body of a 200 reply whose status is exactly FAILURE with a non-empty body. The
     * checked exceptions declared here pass up to the try block in onResponse, which catches
     * Exception and only prints the stack trace.
     */
    private void handleFailure(String responseBody, String controller) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        switch (controller) {
            case "Login":
            case "LoginWithOTP":
                loginHandler.onFailure(responseBody);
                break;
            case "Operator":
                // Operator and Recharge call the same methods on failure as on success, so the
                // recharge presenter gets the body for both outcomes. FreeUserRegistration and
                // UserActivation below do the same with onResponse.
                rechargeHandler.onOperator(responseBody);
                break;
            case "Recharge":
                rechargeHandler.onRecharge(responseBody);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationHandler.onResponse(responseBody);
                break;
            case "UserActivation":
                userActivationHandler.onResponse(responseBody);
                break;
            case "LastTransaction":
                lastTransactionHandler.onFailure(responseBody);
                break;
            case "LastTransactionInRecharge":
                // The failure counterpart of LastTransactionInRecharge also stays on the recharge
                // screen.
                rechargeHandler.onLastTransactionInRechargeFailure(responseBody);
                break;
            case "DayReport":
                dayReportHandler.onFailure(responseBody);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportHandler.onFailure(responseBody);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordHandler.onFailure(responseBody);
                break;
            case "BalanceTransfer":
                // No break here, so after the log line BalanceTransfer falls through to
                // balanceTransferHandler.onFailure, shared with the next three names.
                Log.i("BalaceTransreport","I am in balance transfer fail Report WebService");
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferHandler.onFailure(responseBody);
                break;
            case "CheckAvailableBalance":
                availableBalanceHandler.onFailure(responseBody);
                break;
            case "DownLineList":
                downlineListHandler.onFailure(responseBody);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportHandler.onFailure(responseBody);
                break;
            case "StockRequest":
                stockRequestHandler.onFailure(responseBody);
                break;
            case "StockReport":
                stockReportHandler.onFailure(responseBody);
                break;
            case "GetNotification":
                notificationHandler.onFailure(responseBody);
                break;
            case "SearchNumber":
                searchMobileHandler.onFailure(responseBody);
                break;
            case "Electricity":
                electricityHandler.onElectricityFailed(responseBody);
                break;
            case "ElectricityValidateBill":
                // A failed bill validation goes to onViewBillResponse, not to a method named for
                // failure.
                electricityHandler.onViewBillResponse(responseBody);
                break;
            case "ElectricityBillPay":
                electricityHandler.onPayFailed(responseBody);
                break;
            case "CommmissionStructure":
                commissionStructureHandler.onFailure(responseBody);
                break;
            case "AddComplaint":
                addComplaintHandler.onFailure(responseBody);
                break;
            case "ViewComplaint":
                complaintReportHandler.onFailure(responseBody);
                break;
            case "ChangeMobileNo":
                changeMobileNumberHandler.onFailure(responseBody);
                break;
            case "ForgotPassword":
                loginHandler.onForgotPasswordFailure(responseBody);
                break;
            default:
                break;
        }
    }

    /**
     * Used only from onFailure, when no HTTP reply was received. It translates the name to a local
     * number, then picks the presenter and message from that number.
     */
    private void showFailureMessage(String controller) {

        // Stays -1 for names without a case, including GetNotification and
        // LastTransactionInRecharge. The second switch then reaches default and shows nothing.
        // These numbers are private to this method and do not match the codes used in sendRequest
        // or showErrorMessage.
        int val = -1;
        switch (controller) {
            case "Login":
                val = 0;
                break;
            case "LoginWithOTP":
                val = 1;
                break;
            case "ForgotPassword":
                val = 2;
                break;
            case "Operator":
                val = 3;
                break;
            case "Recharge":
                val = 4;
                break;
            case "FreeUserRegistration":
                val = 5;
                break;
            case "UserActivation":
                val = 6;
                break;
            case "LastTransaction":
                val = 7;
                break;
            case "DayReport":
                val = 8;
                break;
            case "PurchaseReport":
                val = 9;
                break;
            case "PurchaseReportCredit":
                val = 10;
                break;
            case "ChangePassword":
                val = 11;
                break;
            case "ChangePin":
                val = 12;
                break;
            case "BalanceTransfer":
                val = 13;
                break;
            case "BalanceReverse":
                val = 14;
                break;
            case "DownLineForDropDown":
                val = 15;
                break;
            case "CheckAvailableBalance":
                val = 16;
                break;
            case "DownLineList":
                val = 17;
                break;
            case "BalanceTransReport":
                val = 18;
                break;
            case "BalanceReceiveReport":
                val = 19;
                break;
            case "WalletTranReport":
                val = 20;
                break;
            case "StockRequest":
                val = 21;
                break;
            case "StockReport":
                val = 22;
                break;
            case "ViewUser":
                val = 23;
                break;
            case "SearchNumber":
                val = 24;
                break;
            case "Electricity":
                val = 25;
                break;
            case "ElectricityBillPay":
                val = 26;
                break;
            case "CommmissionStructure":
                val = 27;
                break;
            case "AddComplaint":
                val = 28;
                break;
            case "ViewComplaint":
                val = 29;
                break;
            case "ChangeMobileNo":
                val = 30;
                break;
            case "ElectricityValidateBill":
                val = 31;
                break;
        }


        // Example: Operator becomes 3, which shares a case with Recharge (4), so rechargeHandler
        // shows DEFAULT_MESSAGE. FreeUserRegistration becomes 5 and shows ERROR_MESSAGE instead.
        // Which names get which of the two messages is set case by case here.
        switch (val) {
            case 0:
            case 1:
            case 2:
                loginHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 3:
            case 4:
                rechargeHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 5:
                freeUserRegistrationHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 6:
                userActivationHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 7:
                lastTransactionHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 8:
                dayReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 9:
            case 10:
                purchaseReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 11:
            case 12:
                changePasswordHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 13:
                balanceTransferHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 14:
            // BalanceReverse (14), ViewUser (23) and DownLineForDropDown (15) share one branch.
            // Cases need not be in numeric order, only unique within this switch.
            case 23:
            case 15:
                balanceTransferHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 16:
                availableBalanceHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 17:
                downlineListHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 18:
            case 19:
            case 20:
                balanceReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 21:
                stockRequestHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 22:
                stockReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 24:
                searchMobileHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 25:
            // Electricity (25) and ElectricityBillPay (26) report ERROR_MESSAGE through onError,
            // while ElectricityValidateBill (31) reports DEFAULT_MESSAGE through the same call.
            case 26:
                electricityHandler.onError(AppMessages.ERROR_MESSAGE);
                break;
            case 27:
                commissionStructureHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 28:
                addComplaintHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 29:
                complaintReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 30:
                changeMobileNumberHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 31:
                electricityHandler.onError(AppMessages.DEFAULT_MESSAGE);

                break;
            default:
                break;
        }
    }

    /**
     * Shows a text as the status on the screen for the name. It is used for a 200 reply that is
     * neither a usable SUCCESS nor FAILURE, and for HTTP 500 and 404, where the text is a fixed
     * message from AppMessages.
     */
    private void handleUnknownStatus(String controller, String responseStatus) {
        switch (controller) {
            case "Login":
            case "LoginWithOTP":
            case "ForgotPassword":
                loginHandler.showStatus(responseStatus);
                break;
            case "Operator":
            case "Recharge":
                rechargeHandler.showStatus(responseStatus);
                break;
            case "FreeUserRegistration":
                freeUserRegistrationHandler.showStatus(responseStatus);
                break;
            case "UserActivation":
                userActivationHandler.showStatus(responseStatus);
                break;
            case "LastTransaction":
                lastTransactionHandler.showStatus(responseStatus);
                break;
            case "DayReport":
                dayReportHandler.showStatus(responseStatus);
                break;
            case "PurchaseReport":
            case "PurchaseReportCredit":
                purchaseReportHandler.showStatus(responseStatus);
                break;
            case "ChangePassword":
            case "ChangePin":
                changePasswordHandler.showStatus(responseStatus);
                break;
            case "BalanceTransfer":
            case "BalanceReverse":
            case "DownLineForDropDown":
            case "ViewUser":
                balanceTransferHandler.showStatus(responseStatus);
                break;
            case "CheckAvailableBalance":
                availableBalanceHandler.showStatus(responseStatus);
                break;
            case "DownLineList":
                downlineListHandler.showStatus(responseStatus);
                break;
            case "BalanceTransReport":
            case "BalanceReceiveReport":
            case "WalletTranReport":
                balanceReportHandler.showStatus(responseStatus);
                break;
            case "StockRequest":
                stockRequestHandler.showStatus(responseStatus);
                break;
            case "StockReport":
                stockReportHandler.showStatus(responseStatus);
                break;
            case "SearchNumber":
                searchMobileHandler.showStatus(responseStatus);
                break;
            case "Electricity":
            case "ElectricityBillPay":
            case "ElectricityValidateBill":
                // All three electricity names report through onError, as in the other message
                // methods.
                electricityHandler.onError(responseStatus);
                break;
            case "CommmissionStructure":
                commissionStructureHandler.showStatus(responseStatus);
                break;
            case "AddComplaint":
                addComplaintHandler.showStatus(responseStatus);
                break;
            case "ViewComplaint":
                complaintReportHandler.showStatus(responseStatus);
                break;
            case "ChangeMobileNo":
                changeMobileNumberHandler.showStatus(responseStatus);
                break;
            // GetNotification and LastTransactionInRecharge are not listed, so a status for them
            // is dropped here.
            default:
                break;
        }
    }

    /**
     * Used from onResponse for HTTP codes other than 200, 500 and 404. Like showFailureMessage, it
     * maps the name to a local number before choosing the presenter and message.
     */
    private void showErrorMessage(String controller) {

        // This numbering differs from showFailureMessage: ChangePassword and ChangePin are 9 and
        // 10 here, PurchaseReport and PurchaseReportCredit 11 and 12. A change to one method's
        // numbers must be matched only within that method's two switches.
        int val = -1;
        switch (controller) {
            case "Login":
                val = 0;
                break;
            case "LoginWithOTP":
                val = 1;
                break;
            case "ForgotPassword":
                val = 2;
                break;
            case "Operator":
                val = 3;
                break;
            case "Recharge":
                val = 4;
                break;
            case "FreeUserRegistration":
                val = 5;
                break;
            case "UserActivation":
                val = 6;
                break;
            case "LastTransaction":
                val = 7;
                break;
            case "DayReport":
                val = 8;
                break;
            case "PurchaseReport":
                val = 11;
                break;
            case "PurchaseReportCredit":
                val = 12;
                break;
            case "ChangePassword":
                val = 9;
                break;
            case "ChangePin":
                val = 10;
                break;
            case "BalanceTransfer":
                val = 13;
                break;
            case "BalanceReverse":
                val = 14;
                break;
            case "DownLineForDropDown":
                val = 15;
                break;
            case "CheckAvailableBalance":
                val = 16;
                break;
            case "DownLineList":
                val = 17;
                break;
            case "BalanceTransReport":
                val = 18;
                break;
            case "BalanceReceiveReport":
                val = 19;
                break;
            case "WalletTranReport":
                val = 20;
                break;
            case "StockRequest":
                val = 21;
                break;
            case "StockReport":
                val = 22;
                break;
            case "ViewUser":
                val = 23;
                break;
            case "SearchNumber":
                val = 24;
                break;
            case "Electricity":
                val = 25;
                break;
            case "ElectricityBillPay":
                val = 26;
                break;
            case "CommmissionStructure":
                val = 27;
                break;
            case "AddComplaint":
                val = 28;
                break;
            case "ViewComplaint":
                val = 29;
                break;
            case "ChangeMobileNo":
                val = 30;
                break;
            case "ElectricityValidateBill":
                val = 31;
                break;
        }


        switch (val) {
            // Login and LoginWithOTP show ERROR_MESSAGE here, while ForgotPassword (2) shows
            // DEFAULT_MESSAGE. In showFailureMessage all three show DEFAULT_MESSAGE.
            case 0:
            case 1:

                loginHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 2:

                loginHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            // Operator and Recharge are split here: Operator shows ERROR_MESSAGE and Recharge
            // DEFAULT_MESSAGE, although both share one branch in showFailureMessage.
            case 3:
                rechargeHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 4:
                rechargeHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 5:
                freeUserRegistrationHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 6:
                userActivationHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 7:
                lastTransactionHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 8:
                dayReportHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 9:
            case 10:
                changePasswordHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 11:
            case 12:

                purchaseReportHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 13:
                balanceTransferHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 14:
            case 23:
            case 15:
                balanceTransferHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 16:
                availableBalanceHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 17:
                downlineListHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 18:
            case 19:
            case 20:
                balanceReportHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 21:
                stockRequestHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 22:
                // StockReport, ViewComplaint, ChangeMobileNo and ElectricityValidateBill show
                // DEFAULT_MESSAGE in this method; the other names mostly show ERROR_MESSAGE.
                stockReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 24:
                searchMobileHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 25:
            case 26:
                electricityHandler.onError(AppMessages.ERROR_MESSAGE);
                break;
            case 27:
                commissionStructureHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 28:
                addComplaintHandler.showStatus(AppMessages.ERROR_MESSAGE);
                break;
            case 29:
                complaintReportHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 30:
                changeMobileNumberHandler.showStatus(AppMessages.DEFAULT_MESSAGE);
                break;
            case 31:
                electricityHandler.onError(AppMessages.DEFAULT_MESSAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the call for the controller name and registers the callback. request and keyData
     * are passed to the service as given. controller is final so the anonymous callback can
     * capture it. Every reply is routed by the name of the request that produced it.
     */
    public void sendRequest(String request, String keyData, final String controller) {

        // controller must not be null, since a switch on a null String throws NullPointerException
        // before any call is built. This third numbering is local to sendRequest, and the codes
        // are not in name order. Example: ChangePin is 23, BalanceReverse 24.
        int val = -1;
        switch (controller) {
            case "Login":
                val = 0;
                break;
            case "LoginWithOTP":
                val = 1;
                break;
            case "ForgotPassword":
                val = 2;
                break;
            case "Operator":
                val = 3;
                break;
            case "Recharge":
                val = 4;
                break;
            case "FreeUserRegistration":
                val = 5;
                break;
            case "UserActivation":
                val = 6;
                break;
            case "LastTransaction":
                val = 7;
                break;
            case "LastTransactionInRecharge":
                val = 8;
                break;
            case "DayReport":
                val = 9;
                break;
            case "PurchaseReport":
                val = 10;
                break;
            case "PurchaseReportCredit":
                val = 11;
                break;
            case "ChangePassword":
                val = 12;
                break;
            case "ChangePin":
                val = 23;
                break;
            case "BalanceTransfer":
                val = 13;
                break;
            case "BalanceReverse":
                val = 24;
                break;
            case "DownLineForDropDown":
                val = 14;
                break;
            case "ViewUser":
                val = 22;
                break;
            case "CheckAvailableBalance":
                val = 15;
                break;
            case "DownLineList":
                val = 16;
                break;
            case "BalanceTransReport":
                val = 17;
                break;
            case "BalanceReceiveReport":
                val = 18;
                break;
            case "WalletTranReport":
                val = 19;
                break;
            case "StockRequest":
                val = 20;
                break;
            case "StockReport":
                val = 21;
                break;
            case "GetNotification":
                val = 26;
                break;
            case "Electricity":
                val = 27;
                break;
            case "ElectricityBillPay":
                val = 29;
                break;
            case "ElectricityValidateBill":
                val = 28;
                break;
            case "CommmissionStructure":
                val = 30;
                break;
            case "SearchNumber":
                val = 25;
                break;
            case "AddComplaint":
                val = 31;
                break;
            case "ViewComplaint":
                val = 32;
                break;
            case "ChangeMobileNo":
                val = 33;
                break;
        }

        // an unknown controller leaves the previous call in place
        switch (val) {
            // Each case builds its call from the same two arguments; only the service method, and
            // for a few names an empty argument, differ.
            case 0:
                // Login, LoginWithOTP, ForgotPassword and FreeUserRegistration always send an
                // empty second argument. Any keyData passed for them is ignored.
                currentCall = apiService.login(request, "");
                break;
            case 1:
                currentCall = apiService.loginWithOtp(request, "");
                break;
            case 2:
                currentCall = apiService.forgotPassword(request, "");
                break;
            case 3:
                currentCall = apiService.operator(request, keyData);
                break;
            case 4:
                currentCall = apiService.recharge(request, keyData);
                break;
            case 5:
                currentCall = apiService.freeUserRegistration(request, "");
                break;
            case 6:
                currentCall = apiService.userActivation(request, keyData);
                break;
            case 7:
            // LastTransaction (7) and LastTransactionInRecharge (8) build the same lastTransaction
            // call. Their replies differ only through the controller name captured by the
            // callback.
            case 8:
                currentCall = apiService.lastTransaction(request, keyData);
                break;
            case 9:
                currentCall = apiService.dayReport(request, keyData);
                break;
            case 10:
                currentCall = apiService.purchaseReport(request, keyData);
                break;
            case 11:
                currentCall = apiService.purchaseReportCredit(request, keyData);
                break;
            case 12:
                currentCall = apiService.changePassword(request, keyData);
                break;
            case 23:
                currentCall = apiService.changePin(request, keyData);
                break;
            case 13:
                currentCall = apiService.balanceTransfer(request, keyData);
                break;
            case 14:
                currentCall = apiService.downLineForDropDown(request, keyData);
                break;
            case 15:
                currentCall = apiService.checkAvailableBalance(request, keyData);
                break;
            case 16:
                // downLineList, getNotification and commissionStructure are always sent an empty
                // request; the one given is ignored for them.
                currentCall = apiService.downLineList("", keyData);
                break;
            case 17:
                currentCall = apiService.balanceTransReport(request, keyData);
                break;
            case 18:
                currentCall = apiService.balanceReceiveReport(request, keyData);
                break;
            case 19:
                currentCall = apiService.walletTranReport(request, keyData);
                break;
            case 20:
                currentCall = apiService.stockRequest(request, keyData);
                break;
            case 21:
                currentCall = apiService.stockReport(request, keyData);
                break;
            case 22:
                currentCall = apiService.viewUser(request, keyData);
                break;
            case 24:
                currentCall = apiService.balanceReverse(request, keyData);
                break;
            case 25:
                currentCall = apiService.searchNumber(request, keyData);
                break;
            case 26:
                currentCall = apiService.getNotification("", keyData);
                break;
            case 27:
                currentCall = apiService.electricity(request, keyData);
                break;
            case 28:
                currentCall = apiService.electricityValidateBill(request, keyData);
                break;
            case 29:
                currentCall = apiService.electricityBillPay(request, keyData);
                break;
            case 30:
                currentCall = apiService.commissionStructure("", keyData);
                break;
            case 31:
                currentCall = apiService.addComplaint(request, keyData);
                break;
            case 32:
                currentCall = apiService.viewComplaint(request, keyData);
                break;
            case 33:
                currentCall = apiService.changeMobileNo(request, keyData);
                break;
        }

        // The callback below captures controller, so every reply is routed by the name given to
        // this call even if later calls overwrite currentCall.
        currentCall.enqueue(new Callback<ApiResponse>() {

            // Called by Retrofit when an HTTP reply arrives, whatever its status code. Only code
            // 200 is read as ApiResponse content.
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Runs outside the try block below, so it happens before and regardless of the
                // status checks.
                refreshScreen(controller);
                responseLog.log("onResponseCode", "" + response.code());
                try {
                    // Only exactly 200 takes this path. Any other 2xx code, such as 201, falls to
                    // the final else and showErrorMessage.
                    if (response.code() == 200) {
                        // SUCCESS is compared ignoring case, so a status of "success" with a body
                        // still reaches handleSuccess.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equalsIgnoreCase("")) {
                            responseLog.log("onResponseBody", response.body().getBody());
                            responseLog.log("onResponseSStatus", response.body().getStatus());
                            handleSuccess(response.body().getBody(), controller);
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            // FAILURE is compared with case-sensitive equals, unlike SUCCESS. A
                            // status of "failure" therefore skips handleFailure and reaches
                            // handleUnknownStatus.
                            responseLog.log("onResponseFBody", response.body().getBody());
                            responseLog.log("onResponseFStatus", response.body().getStatus());
                            handleFailure(response.body().getBody(), controller);
                        } else {
                            // Example: status SUCCESS with an empty body fails both checks above,
                            // so handleUnknownStatus shows the word SUCCESS itself as the status
                            // text.
                            handleUnknownStatus(controller, response.body().getStatus());
                        }
                    } else if (response.code() == 500) {
                        // A 500 reply is not read further; the screen gets the fixed server error
                        // message.
                        handleUnknownStatus(controller, AppMessages.SERVER_ERROR_MESSAGE);
                    } else if (response.code() == 404) {
                        // A 404 reply likewise gets the fixed not-found message instead of its
                        // body.
                        handleUnknownStatus(controller, AppMessages.NOT_FOUND_MESSAGE);
                    } else {
                        // Any other code, for example 401 or 503, shows the per-name default or
                        // error message chosen in showErrorMessage.
                        showErrorMessage(controller);
                    }
                } catch (Exception e) {
                    // Catches anything thrown while reading the body or in a presenter callback,
                    // including the checked exceptions declared by handleFailure. The trace is
                    // printed and nothing is shown to the user.
                    e.printStackTrace();
                }
            }

            // Retrofit calls this when no usable reply was obtained, such as a network error or an
            // exception while building the request or processing the response.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Refreshes before the message, in the same order as onResponse.
                refreshScreen(controller);
                responseLog.log("onFailure", t.toString());
                // Shows a per-name message instead of t's text, which goes only to the log line
                // above.
                showFailureMessage(controller);
            }
        });
    }
}
