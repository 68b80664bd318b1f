/*
 * Searches for beneficiaries through the shared MoneyTransferApi instance and routes the reply to
 * a SenderResponseCallback, which must be set before the reply arrives. A 200 reply with SUCCESS
 * and a non-empty body goes to handleSenderDetailsResponse and FAILURE with a non-empty body to
 * handleSenderDetailsFailure; every other outcome, including other codes and transport errors,
 * goes to handleErrorAlert.
 */
package in.syvavia.api.moneyTransfer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.api.ApiResponse;
import in.syvavia.helper.DebugLogger;
import in.syvavia.moneyTransfer.search.SenderResponseCallback;
import in.syvavia.userContent.AppMessages;

public class BeneficiarySearchService {

    public SenderResponseCallback listener = null;
    /**
     * Holds only the most recent call; a second search replaces this reference without cancelling
     * the first, so both replies still reach listener.
     */
    Call<ApiResponse> call;
    DebugLogger logger = new DebugLogger();

    public void searchBeneficiary(String request, String keyData){

        call = MoneyTransferApi.retrofit.create(MoneyTransferApi.class).searchBeneficiary(request,keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Any exception in this block, including one thrown by the listener itself, ends
                // in handleErrorAlert with GENERIC_ERROR.
                try{
                    if(response.code() == 200){
                        // Example: Status "Success" with Body "" fails both tests, so
                        // handleErrorAlert receives the text "Success" itself.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                             listener.handleSenderDetailsResponse(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            listener.handleSenderDetailsFailure(response.body().getBody());
                        else
                            listener.handleErrorAlert(response.body().getStatus());
                    }
                    else
                        listener.handleErrorAlert(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); listener.handleErrorAlert(AppMessages.GENERIC_ERROR); }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                logger.log("onFailure", t.getMessage());
                listener.handleErrorAlert(AppMessages.CONNECTION_ERROR);
            }
        });
    }
}
