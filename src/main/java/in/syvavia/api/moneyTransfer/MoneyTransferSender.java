/*
 * Sends sender registration, beneficiary addition and account verification requests through
 * MoneyTransferApi and reports each reply to one shared MoneyTransferCallback, listener, which
 * must be set before any reply arrives. All three methods route the same way: for a 200 reply,
 * SUCCESS with a non-empty body and FAILURE with a non-empty body each pass that body on, and any
 * other status sends the status text to onError. They differ only in the endpoint and, for
 * verifyAccount, in using onStatus and onWarning in place of onSuccess and onFailure.
 */
package in.syvavia.api.moneyTransfer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.userContent.AppMessages;

public class MoneyTransferSender {

    public MoneyTransferCallback listener = null;
    public TransferCallback extraListener = null;
    /**
     * Holds only the latest call; starting another request replaces it without cancelling the
     * earlier one, whose reply still reaches listener.
     */
    Call<ApiResponse> call;
    DebugLogger logger = new DebugLogger();

    public void registerSender(String request, String keyData){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).senderRegister(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Exceptions here, including a null body or status, are printed and then reported
                // to listener as GENERIC_ERROR.
                try{
                    // Only code() equal to 200 is examined; any other value reaches onError with
                    // SERVER_ERROR_MESSAGE.
                    if(response.code() == 200){
                        // Example: Status "FAILURE" with Body "" passes neither test and reaches
                        // onError with the text "FAILURE".
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            listener.onSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            listener.onFailure(response.body().getBody());
                        else
                            listener.onError(response.body().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                // Transport errors and timeouts end here; t's message goes only to the logger, and
                // listener gets the fixed CONNECTION_ERROR text.
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Routes replies exactly as registerSender does, but against the AddBeneficiary endpoint.
     */
    public void addBeneficiary(String request, String keyData){
        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).addBeneficiary(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    // Status is compared with equalsIgnoreCase, so "Success" and "SUCCESS" are
                    // treated alike.
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            listener.onSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            listener.onFailure(response.body().getBody());
                        else
                            listener.onError(response.body().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }


    /**
     * Reports through onStatus and onWarning in place of onSuccess and onFailure; errors still go
     * to onError as in the other two methods.
     */
    public void verifyAccount(String request, String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).verifyAccount(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                            // The SUCCESS body is handed to onStatus unparsed; reading its
                            // contents is left to the listener.
                            listener.onStatus(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            listener.onWarning(response.body().getBody());
                        else
                            listener.onError(response.body().getStatus());
                    }
                    else
                        listener.onError(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.onError(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.onError(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
