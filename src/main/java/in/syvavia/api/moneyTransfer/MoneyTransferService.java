/*
 * Runs the remaining money-transfer calls (bank details, transfer, report, refund OTPs and
 * beneficiary OTP checks) on the shared MoneyTransferApi instance and reports each to one of
 * several callback fields, which the caller must set for the methods it uses before replies
 * arrive. Every method enqueues one GET and, in the callback, tests the HTTP code, then Status
 * against SUCCESS or FAILURE ignoring case, then that Body is non-empty. fetchBankDetails and
 * fetchTransferReport report only success; the others also pass on failure bodies and error texts.
 * Exceptions inside onResponse are printed, and no further callback follows.
 */
package in.syvavia.api.moneyTransfer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.moneyTransfer.report.TransferReportHandler;
import in.syvavia.userContent.AppMessages;

public class MoneyTransferService {

    /**
     * Only fetchBankDetails uses bankCallback, and only for a 200 SUCCESS reply with a body, which
     * onOtpSent receives.
     */
    public OtpCallback bankCallback = null;
    /**
     * Shared by validateBeneficiaryDeleteOtp and verifyOtp, which route their replies to it
     * identically.
     */
    public BeneficiaryCallback beneficiaryCallback = null;
    /**
     * In this class only transfer calls transferCallback.
     */
    public ConfirmationCallback transferCallback = null;
    /**
     * Serves fetchTransferReport and both refund-OTP methods, so one handler receives report,
     * refund OTP, refund verification, refund failure and refund error calls.
     */
    public TransferReportHandler reportHandler = null;
    public TransferCallbackMarker refundCallback = null;
    /**
     * Only the last enqueued call is kept; each method overwrites it, while earlier calls still
     * run and report.
     */
    Call<ApiResponse> call;
    DebugLogger logger = new DebugLogger();


    /**
     * Sends only keyData. A non-200 code, a status other than SUCCESS, an empty body or a
     * connection failure produces no callback, so bankCallback hears nothing in those cases.
     */
    public void fetchBankDetails(String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).getBankDetails(keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    // && short-circuits, so the status is read only when code() is 200 and the body
                    // only when the status is SUCCESS.
                    if(response.code() == 200 && response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            // The body goes to onOtpSent unparsed; bankCallback decides how to
                            // read it.
                            bankCallback.onOtpSent(response.body().getBody());
                    }
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A transport failure is only logged; no callback field is told.
                logger.log("onFailure", t.getMessage());
            }
        });
    }




    /**
     * code() values other than 200 reach onError with SERVER_ERROR_MESSAGE, as body() is null for
     * them.
     */
    public void validateBeneficiaryDeleteOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).validateBeneficiaryDeleteOtp(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // An exception here, such as a null status or one thrown by beneficiaryCallback,
                // is only printed, whereas MoneyTransferSender reports GENERIC_ERROR in that case.
                try{
                    // When code() is 200, SUCCESS or FAILURE with a body go to the beneficiary
                    // methods. Any other status sends its own text to onError.
                    if(response.code() == 200){
                        // Example: Status "failure" with a non-empty Body passes that Body to
                        // onBeneficiaryFailure, since the match ignores case.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            beneficiaryCallback.onBeneficiarySuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            beneficiaryCallback.onBeneficiaryFailure(response.body().getBody());
                        else
                            beneficiaryCallback.onError(response.body().getStatus());
                    }
                    else
                        beneficiaryCallback.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // The fixed CONNECTION_ERROR text replaces t's message, which goes only to the
                // logger.
                beneficiaryCallback.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Reports through transferCallback. A status without a body, or any other status, sends the
     * status text to onConfirmError, other code() values SERVER_ERROR_MESSAGE, and connection
     * failures CONNECTION_ERROR.
     */
    public void transfer(String request, String keyData){

        // Every outcome goes to one of transferCallback's three methods, except an exception
        // inside onResponse, which is only printed.
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).transfer(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    if(response.code() == 200){
                        // Example: Status "Failure" with a non-empty Body goes to
                        // onConfirmFailure, because equalsIgnoreCase ignores case.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            transferCallback.onConfirmSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            transferCallback.onConfirmFailure(response.body().getBody());
                        else
                            transferCallback.onConfirmError(response.body().getStatus());
                    }
                    else
                        transferCallback.onConfirmError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                transferCallback.onConfirmError(AppMessages.CONNECTION_ERROR);
            }
        });

    }

    /**
     * Reports only success, through reportHandler.onReportReceived; a non-200 code, any other
     * status or an empty body produces no callback.
     */
    public void fetchTransferReport(String request, String keyData) {

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).fetchTransferReport(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    // The three tests run left to right and stop at the first false one, so a 500
                    // reply never reads body().
                    if(response.code() == 200 && response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                        logger.log("onResponseTxReportBody", response.body().getBody());
                        reportHandler.onReportReceived(response.body().getBody());
                    }
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // The report request's transport failure is only logged under its own tag;
                // reportHandler gets no error call.
                logger.log("onTxReportFailure", t.getMessage());
            }
        });
    }

    /**
     * FAILURE with a body goes to onRefundFailure. Other statuses, other code() values and transport
     * failures go to onRefundError.
     */
    public void sendRefundOtp(String request, String keyData){

        // Uses the SendOTPRefund path under MoneyTransfer.asmx; a 200 SUCCESS reply with a body
        // goes to onRefundOtpSent.
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).sendRefundOtp(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    // Unlike fetchTransferReport, every reply outcome here reaches reportHandler,
                    // so refund errors are always passed on unless an exception is thrown.
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                           reportHandler.onRefundOtpSent(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            reportHandler.onRefundFailure(response.body().getBody());
                        else
                            reportHandler.onRefundError(response.body().getStatus());
                    }
                    else
                        reportHandler.onRefundError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.onRefundError(AppMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Mirrors sendRefundOtp against VerifyOTPRefund, except that success goes to onRefundVerified;
     * failures and errors reach the same onRefundFailure and onRefundError as sendRefundOtp's.
     */
    public void verifyRefundOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyRefundOtp(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    // A 200 reply whose status is neither SUCCESS nor FAILURE with a body sends
                    // its status text to onRefundError; for example Status "PENDING" yields
                    // onRefundError("PENDING").
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            // The verified body is passed unparsed to onRefundVerified.
                            reportHandler.onRefundVerified(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            reportHandler.onRefundFailure(response.body().getBody());
                        else
                            reportHandler.onRefundError(response.body().getStatus());
                    }
                    else
                        reportHandler.onRefundError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.onRefundError(AppMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Calls the OTPVerification endpoint and reports through beneficiaryCallback exactly as
     * validateBeneficiaryDeleteOtp does, so both share its success, failure and error methods.
     */
    public void verifyOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyOtp(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            beneficiaryCallback.onBeneficiarySuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            beneficiaryCallback.onBeneficiaryFailure(response.body().getBody());
                        else
                            beneficiaryCallback.onError(response.body().getStatus());
                    }
                    else
                        beneficiaryCallback.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // A connection failure gives onError the fixed CONNECTION_ERROR text.
                beneficiaryCallback.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
