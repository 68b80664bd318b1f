/*
 * Declares the money-transfer HTTP endpoints as Retrofit GET methods, together with the client
 * they run on. Interface fields are implicitly static and final, so httpClient and retrofit are
 * built once, when the interface is first initialised, and services obtain implementations through
 * retrofit.create(MoneyTransferApi.class). Each method sends its arguments as the Request and
 * Keydata query parameters and expects an ApiResponse parsed by Gson.
 */
package in.syvavia.api.moneyTransfer;

import android.os.Handler;
import android.os.Looper;

import in.syvavia.api.ApiResponse;
import in.syvavia.userContent.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MoneyTransferApi {

    /**
     * Waits up to 50 seconds each to connect, write and read; exceeding any of them fails the
     * call, and Retrofit then reports it through the callback's onFailure.
     */
    static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .build();

    /**
     * Built from ApiConfig.BASE_URL and the shared httpClient; replies reach their callbacks on the
     * main thread. MoneyTransferSender, MoneyTransferService and BeneficiarySearchService all use
     * this one instance.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(MoneyTransferApi.httpClient)
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build();

    @GET("DMoneyTransfer.asmx/SenderRegister")
    Call<ApiResponse> senderRegister(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/AddBeneficiary")
    Call<ApiResponse> addBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/OTPVerification")
    Call<ApiResponse> verifyOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Paths are sent exactly as written here and resolved against BASE_URL, so they must match the
     * server's paths character for character.
     */
    @GET("DMoneyTransfer.asmx/BeneficairyResendOTP")
    Call<ApiResponse> resendBeneficiaryOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/BeneficairyDelete")
    Call<ApiResponse> deleteBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/Transfer")
    Call<ApiResponse> transfer(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * Takes only Keydata; no Request parameter is sent with this call.
     */
    @GET("DMoneyTransfer.asmx/GetBankDetails")
    Call<ApiResponse> getBankDetails(@Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/BeneDeleteOTPValidation")
    Call<ApiResponse> validateBeneficiaryDeleteOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/MoneyTransferReport")
    Call<ApiResponse> fetchTransferReport(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/SearchBeneficiary")
    Call<ApiResponse> searchBeneficiary(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("DMoneyTransfer.asmx/AccountVerification")
    Call<ApiResponse> verifyAccount(@Query("Request") String request, @Query("Keydata") String keyData);

    /**
     * These last two paths sit under MoneyTransfer.asmx rather than DMoneyTransfer.asmx like the
     * rest, though both resolve against the same BASE_URL.
     */
    @GET("MoneyTransfer.asmx/SendOTPRefund")
    Call<ApiResponse> sendRefundOtp(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/VerifyOTPRefund")
    Call<ApiResponse> verifyRefundOtp(@Query("Request") String request, @Query("Keydata") String keyData);

}
