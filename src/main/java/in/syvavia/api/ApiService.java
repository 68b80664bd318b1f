/*
 * Retrofit interface declaring every server call as a GET under Service.asmx. Each call takes the
 * encrypted request text and a key as the Request and Keydata query parameters and returns an
 * ApiResponse. A shared OkHttpClient backs a single Retrofit instance, built from
 * ApiConfig.BASE_URL with a Gson converter that parses each reply into ApiResponse. Calls made
 * through a service created from that instance all share the client's timeouts and connection
 * pool. Retrofit URL-encodes query values, so characters such as + and / in the Base64 request
 * text arrive intact.
 */
package in.syvavia.api;

import android.os.Handler;
import android.os.Looper;

import in.syvavia.userContent.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The shop's service calls sent through ApiDispatcher, RechargeRequest and SSumRequest. Each path
 * is "Service.asmx/" and the controller name the dispatcher routes by.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so this one client is shared by every
     * call. A connect, write or read that stalls for 50 seconds fails the call, and Retrofit then
     * delivers the IOException to the failure callback.
     */
    static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .build();

    /** Replies reach their callbacks on the main thread. */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(ApiService.httpClient)
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();

    /**
     * Every method has this shape, and only the path selects the server operation. Retrofit leaves
     * a null query value out of the URL entirely, so both arguments should be non-null text.
     */
    @GET("Service.asmx/Login")
    Call<ApiResponse> login(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/LoginWithOTP")
    Call<ApiResponse> loginWithOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ForgotPassword")
    Call<ApiResponse> forgotPassword(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/Operator")
    Call<ApiResponse> operator(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/Recharge")
    Call<ApiResponse> recharge(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/FreeUserRegistration")
    Call<ApiResponse> freeUserRegistration(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/UserActivation")
    Call<ApiResponse> userActivation(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/LastTransaction")
    Call<ApiResponse> lastTransaction(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/DayReport")
    Call<ApiResponse> dayReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/PurchaseReport")
    Call<ApiResponse> purchaseReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/PurchaseReportCredit")
    Call<ApiResponse> purchaseReportCredit(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ChangePassword")
    Call<ApiResponse> changePassword(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ChangePin")
    Call<ApiResponse> changePin(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/BalanceTransfer")
    Call<ApiResponse> balanceTransfer(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/BalanceReverse")
    Call<ApiResponse> balanceReverse(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/DownLineForDropDown")
    Call<ApiResponse> downLineForDropDown(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ViewUser")
    Call<ApiResponse> viewUser(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/CheckAvailableBalance")
    Call<ApiResponse> checkAvailableBalance(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/DownLineList")
    Call<ApiResponse> downLineList(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/BalanceTransReport")
    Call<ApiResponse> balanceTransReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/BalanceReceiveReport")
    Call<ApiResponse> balanceReceiveReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/WalletTranReport")
    Call<ApiResponse> walletTranReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/StockRequest")
    Call<ApiResponse> stockRequest(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/StockReport")
    Call<ApiResponse> stockReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/SearchNumber")
    Call<ApiResponse> searchNumber(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/GetNotification")
    Call<ApiResponse> getNotification(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/Electricity")
    Call<ApiResponse> electricity(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ElectricityValidateBill")
    Call<ApiResponse> electricityValidateBill(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ElectricityBillPay")
    Call<ApiResponse> electricityBillPay(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * The path keeps the server's spelling with three m's, while the method name has two; the path
     * string, not the method name, must match the server.
     */
    @GET("Service.asmx/CommmissionStructure")
    Call<ApiResponse> commissionStructure(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/AddComplaint")
    Call<ApiResponse> addComplaint(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ViewComplaint")
    Call<ApiResponse> viewComplaint(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/ChangeMobileNo")
    Call<ApiResponse> changeMobileNo(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("Service.asmx/SSum")
    Call<ApiResponse> ssum(@Query("Request") String request, @Query("Keydata") String keyData);
}
