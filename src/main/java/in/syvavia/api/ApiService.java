package in.syvavia.api;

import b.w;

import d.b.s;
import d.q;

import in.syvavia.userContent.ApiConfig;

import java.util.concurrent.TimeUnit;

/**
 * The shop's service calls sent through ApiDispatcher, RechargeRequest and SSumRequest. Each path
 * is "Service.asmx/" and the controller name the dispatcher routes by.
 */
public interface ApiService {

    static w httpClient = new w.a_2()
            .a(50, TimeUnit.SECONDS)
            .c(50, TimeUnit.SECONDS)
            .b(50, TimeUnit.SECONDS)
            .a();

    static q retrofit = new q.a_2()
            .a(ApiConfig.BASE_URL)
            .a(d.a.a.a_2.a())
            .a(ApiService.httpClient)
            .a();

    @d.b.f(a = "Service.asmx/Login")
    d.c_2<ApiResponse> login(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/LoginWithOTP")
    d.c_2<ApiResponse> loginWithOtp(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ForgotPassword")
    d.c_2<ApiResponse> forgotPassword(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/Operator")
    d.c_2<ApiResponse> operator(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/Recharge")
    d.c_2<ApiResponse> recharge(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/FreeUserRegistration")
    d.c_2<ApiResponse> freeUserRegistration(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/UserActivation")
    d.c_2<ApiResponse> userActivation(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/LastTransaction")
    d.c_2<ApiResponse> lastTransaction(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/DayReport")
    d.c_2<ApiResponse> dayReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/PurchaseReport")
    d.c_2<ApiResponse> purchaseReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/PurchaseReportCredit")
    d.c_2<ApiResponse> purchaseReportCredit(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ChangePassword")
    d.c_2<ApiResponse> changePassword(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ChangePin")
    d.c_2<ApiResponse> changePin(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/BalanceTransfer")
    d.c_2<ApiResponse> balanceTransfer(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/BalanceReverse")
    d.c_2<ApiResponse> balanceReverse(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/DownLineForDropDown")
    d.c_2<ApiResponse> downLineForDropDown(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ViewUser")
    d.c_2<ApiResponse> viewUser(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/CheckAvailableBalance")
    d.c_2<ApiResponse> checkAvailableBalance(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/DownLineList")
    d.c_2<ApiResponse> downLineList(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/BalanceTransReport")
    d.c_2<ApiResponse> balanceTransReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/BalanceReceiveReport")
    d.c_2<ApiResponse> balanceReceiveReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/WalletTranReport")
    d.c_2<ApiResponse> walletTranReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/StockRequest")
    d.c_2<ApiResponse> stockRequest(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/StockReport")
    d.c_2<ApiResponse> stockReport(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/SearchNumber")
    d.c_2<ApiResponse> searchNumber(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/GetNotification")
    d.c_2<ApiResponse> getNotification(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/Electricity")
    d.c_2<ApiResponse> electricity(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ElectricityValidateBill")
    d.c_2<ApiResponse> electricityValidateBill(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ElectricityBillPay")
    d.c_2<ApiResponse> electricityBillPay(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/CommmissionStructure")
    d.c_2<ApiResponse> commissionStructure(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/AddComplaint")
    d.c_2<ApiResponse> addComplaint(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ViewComplaint")
    d.c_2<ApiResponse> viewComplaint(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/ChangeMobileNo")
    d.c_2<ApiResponse> changeMobileNo(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @d.b.f(a = "Service.asmx/SSum")
    d.c_2<ApiResponse> ssum(@s(a = "Request") String request, @s(a = "Keydata") String keyData);
}
