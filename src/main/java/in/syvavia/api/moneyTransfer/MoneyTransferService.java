package in.syvavia.api.moneyTransfer;

import d.p;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.moneyTransfer.report.TransferReportHandler;
import in.syvavia.userContent.AppMessages;

/**
 * Runs the remaining money-transfer requests. Each method reports through one public callback
 * field, which must be set before that method's reply arrives.
 */
public class MoneyTransferService {

    public OtpCallback bankCallback = null;
    public BeneficiaryCallback beneficiaryCallback = null;
    /**
     * In this class only transfer calls deleteCallback.
     */
    public ConfirmationCallback deleteCallback = null;
    public TransferReportHandler reportHandler = null;
    /**
     * refundCallback is never read in this class.
     */
    public TransferCallbackMarker refundCallback = null;
    /**
     * Shared by all methods and holds only the latest request. Overlapping requests still complete
     * and call their own callback fields.
     */
    d.c_2<ApiResponse> call;
    DebugLogger logger = new DebugLogger();


    /**
     * Only a 200 with SUCCESS and a non-empty body reaches bankCallback. Every other reply and
     * every transport failure is logged or dropped without a callback.
     */
    public void fetchBankDetails(String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).getBankDetails(keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                // Any exception in a reply handler, such as an unset callback field or a null
                // status or body, is printed and swallowed, so the caller hears nothing.
                try{
                    // && short-circuits, so the status is read only when a() is 200 and the body
                    // only when the status is SUCCESS.
                    if(response.a() == 200 && response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            bankCallback.onOtpSent(response.b().getBody());
                    }
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
            }
        });
    }




    /**
     * a() values other than 200 reach onError with SERVER_ERROR_MESSAGE, as b() is null for
     * them.
     */
    public void validateBeneficiaryDeleteOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).validateBeneficiaryDeleteOtp(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    // When a() is 200, SUCCESS or FAILURE with a body go to the beneficiary
                    // methods. Any other status sends its own text to onError.
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            beneficiaryCallback.onBeneficiarySuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            beneficiaryCallback.onBeneficiaryFailure(response.b().getBody());
                        else
                            beneficiaryCallback.onError(response.b().getStatus());
                    }
                    else
                        beneficiaryCallback.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                beneficiaryCallback.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Reports through deleteCallback. A status without a body, or any other status, sends the
     * status text to onConfirmError, other a() values SERVER_ERROR_MESSAGE, and connection
     * failures CONNECTION_ERROR.
     */
    public void transfer(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).transfer(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            deleteCallback.onConfirmSuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            deleteCallback.onConfirmFailure(response.b().getBody());
                        else
                            deleteCallback.onConfirmError(response.b().getStatus());
                    }
                    else
                        deleteCallback.onConfirmError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                deleteCallback.onConfirmError(AppMessages.CONNECTION_ERROR);
            }
        });

    }

    /**
     * Only a 200 SUCCESS with a body reaches reportHandler.onReportReceived. FAILURE replies and
     * transport errors produce no callback.
     */
    public void fetchTransferReport(String request, String keyData) {

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).fetchTransferReport(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    // Uses its own log tags, onResponseTxReportBody and onTxReportFailure, so
                    // report lines can be filtered apart from the rest.
                    if(response.a() == 200 && response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                        logger.log("onResponseTxReportBody", response.b().getBody());
                        reportHandler.onReportReceived(response.b().getBody());
                    }
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onTxReportFailure", t.getMessage());
            }
        });
    }

    /**
     * FAILURE with a body goes to onRefundFailure. Other statuses, other a() values and transport
     * failures go to onRefundError.
     */
    public void sendRefundOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).sendRefundOtp(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                           reportHandler.onRefundOtpSent(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            reportHandler.onRefundFailure(response.b().getBody());
                        else
                            reportHandler.onRefundError(response.b().getStatus());
                    }
                    else
                        reportHandler.onRefundError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.onRefundError(AppMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Shares onRefundFailure and onRefundError with sendRefundOtp, so those calls alone do not say
     * which refund step failed.
     */
    public void verifyRefundOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).verifyRefundOtp(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            reportHandler.onRefundVerified(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            reportHandler.onRefundFailure(response.b().getBody());
                        else
                            reportHandler.onRefundError(response.b().getStatus());
                    }
                    else
                        reportHandler.onRefundError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                reportHandler.onRefundError(AppMessages.CONNECTION_ERROR);
            }
        });
    }

    /**
     * Routes replies exactly like validateBeneficiaryDeleteOtp, including onError for non-200
     * values. Both feed onBeneficiarySuccess, so the handler cannot tell them apart by callback.
     */
    public void verifyOtp(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).verifyOtp(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            beneficiaryCallback.onBeneficiarySuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            beneficiaryCallback.onBeneficiaryFailure(response.b().getBody());
                        else
                            beneficiaryCallback.onError(response.b().getStatus());
                    }
                    else
                        beneficiaryCallback.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                beneficiaryCallback.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
