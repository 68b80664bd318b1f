package in.syvavia.api.moneyTransfer;

import d.p;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.userContent.AppMessages;

/**
 * Sends sender registration, beneficiary addition and account verification requests, and reports
 * every reply through listener. extraListener is not read here.
 */
public class MoneyTransferSender {

    /**
     * Must be set before any request starts, because both the reply path and the failure path call
     * it.
     */
    public MoneyTransferCallback listener = null;
    public TransferCallback extraListener = null;
    /**
     * Holds only the latest request. Starting another one replaces it, but the earlier request
     * still completes and calls listener.
     */
    d.c_2<ApiResponse> call;
    DebugLogger logger = new DebugLogger();

    public void registerSender(String request, String keyData){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).senderRegister(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    // Only a() equal to 200 is examined; any other value reaches onError with
                    // SERVER_ERROR_MESSAGE.
                    if(response.a() == 200){
                        // SUCCESS with a body calls onSuccess and FAILURE with a body calls
                        // onFailure. Anything else passes the status text, not the body, to
                        // onError.
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            listener.onSuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            listener.onFailure(response.b().getBody());
                        else
                            listener.onError(response.b().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            // The throwable is only logged, and the listener gets the fixed CONNECTION_ERROR text
            // instead.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Uses the same status routing and failure handling as registerSender.
     */
    public void addBeneficiary(String request, String keyData){
        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).addBeneficiary(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            listener.onSuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            listener.onFailure(response.b().getBody());
                        else
                            listener.onError(response.b().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Routes SUCCESS to onStatus and FAILURE to onWarning rather than onSuccess and onFailure, so
     * a shared listener can tell a verification reply from the others.
     */
    public void verifyAccount(String request, String keyData){

        call = MoneyTransferApi.retrofit.a(MoneyTransferApi.class).verifyAccount(request, keyData);
        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try{
                    if(response.a() == 200){
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                            listener.onStatus(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            listener.onWarning(response.b().getBody());
                        else
                            listener.onError(response.b().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
