package in.syvavia.api.moneyTransfer;

import b.w;

import d.b.s;
import d.q;

import in.syvavia.api.ApiResponse;
import in.syvavia.userContent.ApiConfig;

import java.util.concurrent.TimeUnit;

/**
 * Interface fields are implicitly public, static and final, so httpClient and retrofit are built
 * once and shared by every class that issues these requests.
 */
public interface MoneyTransferApi {

    /**
     * The three 50-second settings apply to every request made through this client.
     */
    static w httpClient = new w.a_2()
            .a(50, TimeUnit.SECONDS)
            .c(50, TimeUnit.SECONDS)
            .b(50, TimeUnit.SECONDS)
            .a();

    /**
     * Built from ApiConfig.BASE_URL and the shared httpClient. MoneyTransferSender,
     * MoneyTransferService and BeneficiarySearchService all use this one instance.
     */
    static q retrofit = new q.a_2()
            .a(ApiConfig.BASE_URL)
            .a(d.a.a.a_2.a())
            .a(MoneyTransferApi.httpClient)
            .a();

    /**
     * The path strings, not the method names, determine what is requested. Keep the Beneficairy
     * spelling in two of them and the case-sensitive Request and Keydata names unchanged.
     */
    @d.b.f(a = "DMoneyTransfer.asmx/SenderRegister")
    d.c_2<ApiResponse> senderRegister(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/AddBeneficiary")
    d.c_2<ApiResponse> addBeneficiary(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/OTPVerification")
    d.c_2<ApiResponse> verifyOtp(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/BeneficairyResendOTP")
    d.c_2<ApiResponse> resendBeneficiaryOtp(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/BeneficairyDelete")
    d.c_2<ApiResponse> deleteBeneficiary(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/Transfer")
    d.c_2<ApiResponse> transfer(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    /**
     * This is the only endpoint without a Request value; it sends Keydata alone.
     */
    @d.b.f(a = "DMoneyTransfer.asmx/GetBankDetails")
    d.c_2<ApiResponse> getBankDetails(@s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/BeneDeleteOTPValidation")
    d.c_2<ApiResponse> validateBeneficiaryDeleteOtp(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/MoneyTransferReport")
    d.c_2<ApiResponse> fetchTransferReport(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/SearchBeneficiary")
    d.c_2<ApiResponse> searchBeneficiary(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "DMoneyTransfer.asmx/AccountVerification")
    d.c_2<ApiResponse> verifyAccount(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    /**
     * These last two paths use MoneyTransfer.asmx, while all the others use DMoneyTransfer.asmx.
     */
    @d.b.f(a = "MoneyTransfer.asmx/SendOTPRefund")
    d.c_2<ApiResponse> sendRefundOtp(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

    @d.b.f(a = "MoneyTransfer.asmx/VerifyOTPRefund")
    d.c_2<ApiResponse> verifyRefundOtp(@s(a = "Request") String number, @s(a = "Keydata") String keyData);

}
