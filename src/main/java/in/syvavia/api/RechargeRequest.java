/*
 * Sends a recharge request through ApiService's Retrofit instance and reports the outcome to
 * ssumRequester, which must be set before the reply arrives. A 200 reply with SUCCESS or FAILURE
 * and a non-empty body passes that body on, 404 calls onNotFound, and any other code sends
 * SERVER_ERROR_MESSAGE.
 */
package in.syvavia.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.api.user.SSumCallback;
import in.syvavia.helper.DebugLogger;
import in.syvavia.recharge.electricity.ElectricityPresenter;
import in.syvavia.userContent.AppMessages;

public class RechargeRequest {


    public ElectricityPresenter rechargeHandler = null;
    public SSumCallback ssumRequester = null;
    DebugLogger logger = new DebugLogger();

    public void submitRecharge(String request, String keyData){

        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).recharge(request, keyData);

        // enqueue returns at once and runs the request in the background; every result arrives
        // later through this anonymous callback.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                logger.log("re",""+response.code());
                try{
                    // A 200 reply whose body is empty, or whose status is neither SUCCESS nor
                    // FAILURE, calls no callback at all; a missing Status makes getStatus() null,
                    // and the exception is caught and printed.
                    if(response.code() == 200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")){
                            logger.log("onResponseBody", response.body().getBody());
                           ssumRequester.onSuccess(response.body().getBody());
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            ssumRequester.onFailure(response.body().getBody());
                    }
                    else if(response.code() == 404)
                        ssumRequester.onNotFound();
                    else
                        ssumRequester.onFailure(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            // Transport failures reach onFailure with CONNECTION_ERROR.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ssumRequester.onFailure(AppMessages.CONNECTION_ERROR);
            }
        });
    }

}
