package in.syvavia.api;

import d.p;

import in.syvavia.api.user.SSumCallback;
import in.syvavia.helper.DebugLogger;
import in.syvavia.recharge.electricity.ElectricityPresenter;
import in.syvavia.userContent.AppMessages;

/**
 * Sends a recharge request and hands the reply body to ssumRequester; rechargeHandler is never
 * read in this class.
 */
public class RechargeRequest {


    public ElectricityPresenter rechargeHandler = null;
    /**
     * Must be set before the reply arrives; a null value throws inside the try and is only
     * printed.
     */
    public SSumCallback ssumRequester = null;
    DebugLogger logger = new DebugLogger();

    public void submitRecharge(String request, String keyData){

        d.c_2<ApiResponse> call = ApiService.retrofit.a(ApiService.class).recharge(request, keyData);

        call.a(new d.e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                logger.log("re",""+response.a());
                try{
                    if(response.a() == 200){
                        // The status is matched ignoring case. SUCCESS or FAILURE with an empty
                        // body, or any other status, calls no listener.
                        if(response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")){
                            logger.log("onResponseBody", response.b().getBody());
                           ssumRequester.onSuccess(response.b().getBody());
                        }
                        else if(response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            ssumRequester.onFailure(response.b().getBody());
                    }
                    else if(response.a() == 404)
                        ssumRequester.onNotFound();
                    else
                        ssumRequester.onFailure(AppMessages.SERVER_ERROR_MESSAGE);
                }catch(Exception e) { e.printStackTrace(); }
            }

            // Transport failures reach onFailure with CONNECTION_ERROR.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                ssumRequester.onFailure(AppMessages.CONNECTION_ERROR);
            }
        });
    }

}
