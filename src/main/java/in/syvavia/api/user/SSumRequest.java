/*
 * Submits an SSum request through ApiService's Retrofit instance and reports the reply to
 * callback, which must be set before the reply arrives. Unlike RechargeRequest, a 200 reply always
 * reaches callback unless reading it throws: SUCCESS with a non-empty body calls onSuccess, and
 * every other status or an empty body calls onFailure with the raw body.
 */
package in.syvavia.api.user;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.syvavia.api.ApiService;
import in.syvavia.api.ApiResponse;
import in.syvavia.userContent.AppMessages;

public class SSumRequest {

    public SSumCallback callback = null;

    public void submitSSum(String request, String keyData){

        Call<ApiResponse> call = ApiService.retrofit.create(ApiService.class).ssum(request, keyData);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                Log.i("SSumResponse:", "" + response.code());
                try {
                    // When code() is 200 the status picks the callback, 404 calls onNotFound, and any
                    // other value calls onFailure with SERVER_ERROR_MESSAGE.
                    if (response.code() == 200) {
                        // ApiResponse has no toString, so this logs the default
                        // class-name-and-hash text, or "null" when the body is missing.
                        Log.i("SSumResponseBody:", "" + String.valueOf(response.body()));
                        // Example: Status "FAILURE" with Body "" fails both tests, yet the final
                        // else still calls onFailure with that empty string.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            Log.i("onResponseBody", response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals(""))
                            callback.onFailure(response.body().getBody());
                        else
                            callback.onFailure(response.body().getBody());
                    }
                    else if(response.code() == 404)
                        callback.onNotFound();
                    else
                        callback.onFailure(AppMessages.SERVER_ERROR_MESSAGE);
                } catch (Exception e) {
                    // Exceptions, such as a null status, are only printed; callback is not told.
                    e.printStackTrace();
                }
            }

            // Transport failures are logged and reach onFailure with CONNECTION_ERROR.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
                callback.onFailure(AppMessages.CONNECTION_ERROR);
            }
        });

    }
}
