package in.syvavia.api.user;

import android.util.Log;

import d.e;
import d.p;

import in.syvavia.api.ApiService;
import in.syvavia.api.ApiResponse;
import in.syvavia.userContent.AppMessages;

/**
 * Sends the ssum request and routes the reply to callback by its status.
 */
public class SSumRequest {

    /**
     * Must be assigned before the reply arrives; a null callback throws inside the try, so nothing
     * is reported.
     */
    public SSumCallback callback = null;

    public void submitSSum(String request, String keyData){

        d.c_2<ApiResponse> call = ApiService.retrofit.a(ApiService.class).ssum(request, keyData);
        call.a(new e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                Log.i("SSumResponse:", "" + response.a());
                try {
                    // When a() is 200 the status picks the callback, 404 calls onNotFound, and any
                    // other value calls onFailure with SERVER_ERROR_MESSAGE.
                    if (response.a() == 200) {
                        Log.i("SSumResponseBody:", "" + String.valueOf(response.b()));
                        // Only SUCCESS with a non-empty body reaches onSuccess. Every other case
                        // goes to onFailure with the body as it is, which may be empty.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            Log.i("onResponseBody", response.b().getBody());
                            callback.onSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals(""))
                            callback.onFailure(response.b().getBody());
                        else
                            callback.onFailure(response.b().getBody());
                    }
                    else if(response.a() == 404)
                        callback.onNotFound();
                    else
                        callback.onFailure(AppMessages.SERVER_ERROR_MESSAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport failures are logged and reach onFailure with CONNECTION_ERROR.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
                callback.onFailure(AppMessages.CONNECTION_ERROR);
            }
        });

    }
}
