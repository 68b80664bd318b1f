// Stands in for the shop's server: a small in-memory backend on loopback for the calls the app sends.
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import in.syvavia.crypto.CryptoHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * GET <path>?Request=<encrypted JSON>&Keydata=<key> -> 200 {"Status","Body"} with the body
 * encrypted by CryptoHelper; an unknown path gives 404, an unreadable request 500. The shop's
 * data lives in static fields, so a stop (a lost connection) keeps it; reset() restores the seed.
 */
public final class ShopServer {

    static final String PIN = "1234";
    static final double SEED_BALANCE = 10000.00;
    static final String[][] BANKS = {
            {"Northfield Bank", "NFBK0001234"},
            {"Riverside Co-operative Bank", "RSCB0000456"},
            {"Lakeview National Bank", "LVNB0007890"},
            {"Hillcrest Savings Bank", "HCSB0000321"}};

    static final class Sender {
        String id, mobile, first, last, pincode;
        double consumed, remaining = 25000;
    }

    static final class Bene {
        String id, senderId, name, account, ifsc, bank, mobile;
        boolean verified, imps;
    }

    static final class Transfer {
        String txn, senderId, senderMobile, beneId, name;
        double amount;
        boolean refunded;
    }

    static final class Consumer {
        String number, name, unit, cycle;
        double amount;
    }

    private static final Object LOCK = new Object();
    private static final Random RANDOM = new SecureRandom();
    private static final CryptoHelper CRYPTO = new CryptoHelper();
    private static ShopServer running;

    private static List<Sender> senders;
    private static Map<String, Bene> benes;
    private static Map<String, Transfer> transfers;
    private static Map<String, Consumer> consumers;
    private static Map<String, String> otps;
    private static double balance;
    private static int seq;
    private static String lastOtp;

    static {
        reset();
    }

    private final HttpServer http;

    private ShopServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server (or returns the running one) and points "syvavia.baseUrl" at it. */
    public static synchronized ShopServer start() {
        if (running != null) return running;
        try {
            String base = System.getProperty("syvavia.baseUrl");
            int port = base == null ? 0 : URI.create(base).getPort();
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Math.max(port, 0)), 0);
            http.createContext("/", ShopServer::handle);
            http.start();
            System.setProperty("syvavia.baseUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            running = new ShopServer(http);
            return running;
        } catch (IOException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /** Stops listening, as when the connection is lost; the shop's data stays. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running = null;
    }

    /** Restores the seed data. */
    public static void reset() {
        synchronized (LOCK) {
            senders = new ArrayList<>();
            benes = new LinkedHashMap<>();
            transfers = new LinkedHashMap<>();
            consumers = new LinkedHashMap<>();
            otps = new HashMap<>();
            balance = SEED_BALANCE;
            seq = 1000;
            lastOtp = null;
            Sender asha = sender("101", "9876500001", "Asha", "Verma", "560001");
            sender("102", "9876500002", "Vikram", "Rao", "400001");
            bene("201", asha, "Meera Nair", "123456789012", "NFBK0001234", "9876500011", true);
            bene("202", asha, "Karan Shah", "987654321098", "RSCB0000456", "9876500012", false);
            consumer("100200300", "Sunil Patil", "4521", "5", 850.00);
            consumer("100200301", "Anita Desai", "4522", "7", 1240.50);
            consumer("100200302", "Rahul Joshi", "4530", "3", 615.00);
        }
    }

    /** The last OTP issued, as the phone would receive it. */
    public String otp() {
        synchronized (LOCK) {
            return lastOtp;
        }
    }

    /** The shop's current balance. */
    public double balance() {
        synchronized (LOCK) {
            return balance;
        }
    }

    private static Sender sender(String id, String mobile, String first, String last, String pincode) {
        Sender s = new Sender();
        s.id = id;
        s.mobile = mobile;
        s.first = first;
        s.last = last;
        s.pincode = pincode;
        senders.add(s);
        return s;
    }

    private static Bene bene(String id, Sender s, String name, String account, String ifsc, String mobile,
                             boolean verified) {
        Bene b = new Bene();
        b.id = id;
        b.senderId = s.id;
        b.name = name;
        b.account = account;
        b.ifsc = ifsc;
        b.bank = "Bank";
        for (String[] bank : BANKS) {
            if (bank[1].regionMatches(true, 0, ifsc, 0, 4)) b.bank = bank[0];
        }
        b.mobile = mobile;
        b.verified = verified;
        b.imps = verified;
        benes.put(id, b);
        return b;
    }

    private static void consumer(String number, String name, String unit, String cycle, double amount) {
        Consumer c = new Consumer();
        c.number = number;
        c.name = name;
        c.unit = unit;
        c.cycle = cycle;
        c.amount = amount;
        consumers.put(number, c);
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out = "";
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (!isServed(path)) {
                code = 404;
            } else {
                JsonObject in = path.endsWith("/GetBankDetails") ? new JsonObject() : read(query.get("Request"));
                String[] reply;
                synchronized (LOCK) {
                    reply = serve(path.substring(path.indexOf('/') + 1), in);
                }
                JsonObject envelope = new JsonObject();
                envelope.addProperty("Status", reply[0]);
                envelope.addProperty("Body", CRYPTO.encrypt(reply[1]));
                out = envelope.toString();
            }
        } catch (Exception e) {
            code = 500;
            out = "";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static boolean isServed(String path) {
        String name = path.substring(path.indexOf('/') + 1);
        switch (path.substring(0, Math.max(path.indexOf('/'), 0))) {
            case "DMoneyTransfer.asmx":
                return name.matches("SearchBeneficiary|SenderRegister|GetBankDetails|AccountVerification"
                        + "|AddBeneficiary|OTPVerification|BeneficairyResendOTP|BeneficairyDelete"
                        + "|BeneDeleteOTPValidation|Transfer|MoneyTransferReport");
            case "MoneyTransfer.asmx":
                return name.matches("SendOTPRefund|VerifyOTPRefund");
            case "Service.asmx":
                return name.matches("Electricity|ElectricityValidateBill|ElectricityBillPay|Recharge|SSum");
            default:
                return false;
        }
    }

    /** Percent-decodes the query; a literal '+' stays '+' (Base64 text may carry it unencoded). */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject read(String request) throws Exception {
        if (request == null || request.isEmpty()) throw new IllegalArgumentException("no Request");
        return JsonParser.parseString(CRYPTO.decrypt(request)).getAsJsonObject();
    }

    // ---- the shop's work (called under LOCK) ----

    private static String[] serve(String name, JsonObject in) {
        switch (name) {
            case "SearchBeneficiary": return searchBeneficiary(in);
            case "SenderRegister": return senderRegister(in);
            case "GetBankDetails": return bankDetails();
            case "AccountVerification": return accountVerification(in);
            case "AddBeneficiary": return addBeneficiary(in);
            case "OTPVerification": return otpVerification(in);
            case "BeneficairyResendOTP": return resendOtp(in);
            case "BeneficairyDelete": return deleteBeneficiary(in);
            case "BeneDeleteOTPValidation": return deleteOtpValidation(in);
            case "Transfer": return transfer(in);
            case "MoneyTransferReport": return report(in);
            case "SendOTPRefund": return sendRefundOtp(in);
            case "VerifyOTPRefund": return verifyRefundOtp(in);
            case "Electricity": return electricity(in);
            case "ElectricityValidateBill": return validateBill(in);
            case "ElectricityBillPay": return payBill(in);
            case "Recharge": return recharge(in);
            default: return ssum();
        }
    }

    private static String[] searchBeneficiary(JsonObject in) {
        Sender s = senderByMobile(str(in, "SenderNumber"));
        if (s == null) return fail(json("Message", "Error Message: Remitter Not Found Error code : 21"));
        JsonObject remitter = json("Id", s.id, "Name", s.first + " " + s.last, "Pincode", s.pincode,
                "Consumedlimit", money(s.consumed), "Remaininglimit", money(s.remaining));
        JsonArray list = new JsonArray();
        for (Bene b : benes.values()) {
            if (!b.senderId.equals(s.id)) continue;
            list.add(json("Id", b.id, "Name", b.name, "Account", b.account, "Ifsc", b.ifsc, "Bank", b.bank,
                    "Mobile", b.mobile, "Status", b.verified ? "1" : "0", "Imps", b.imps ? "1" : "0"));
        }
        JsonObject data = new JsonObject();
        data.add("Remitter", remitter);
        if (list.isEmpty()) {
            JsonObject body = json("Message", "No Beneficiary Found");
            body.add("Data", data);
            return fail(body);
        }
        data.add("Beneficiary", list);
        JsonObject body = json("Message", "Remitter and beneficiaries found");
        body.add("Data", data);
        return ok(body);
    }

    private static String[] senderRegister(JsonObject in) {
        String first = str(in, "FirstName");
        if (first.isEmpty()) return fail("First name is required");
        if (senderByMobile(str(in, "MobileNumber")) != null) return fail("Sender already registered");
        sender(String.valueOf(++seq), str(in, "MobileNumber"), first, str(in, "LastName"), str(in, "PINCode"));
        return ok(json("Status", "SUCCESS"));
    }

    private static String[] bankDetails() {
        JsonArray banks = new JsonArray();
        for (String[] bank : BANKS) banks.add(json("bank_name", bank[0], "branch_ifsc", bank[1]));
        JsonObject body = new JsonObject();
        body.add("Banks", banks);
        return ok(body);
    }

    private static String[] accountVerification(JsonObject in) {
        if (!str(in, "AccountNo").matches("\\d{9,18}")) return fail("Invalid Account Number");
        Bene b = benes.get(str(in, "beneID"));
        if (b != null) b.imps = true;
        return ok(json("Status", "SUCCESS", "Result", "SUCCESS", "Message", "Account verified",
                "BeneficiaryName", b != null ? b.name : str(in, "BeneficiaryName"),
                "TransactionId", "AV" + (++seq)));
    }

    private static String[] addBeneficiary(JsonObject in) {
        Sender s = senderById(str(in, "SenderID"));
        if (s == null) s = senderByMobile(str(in, "SenderNumber"));
        if (s == null) return fail("Sender not found");
        String name = (str(in, "FirstName") + " " + str(in, "LastName")).trim();
        Bene b = bene(String.valueOf(++seq), s, name, str(in, "AccountNumber"), str(in, "IFSC"), s.mobile, false);
        issueOtp("bene:" + b.id);
        return ok(json("Status", "SUCCESS", "BeneficiaryID", b.id));
    }

    private static String[] otpVerification(JsonObject in) {
        Bene b = benes.get(str(in, "BeneID"));
        if (b == null || !takeOtp("bene:" + b.id, str(in, "OTP"))) return fail("Invalid OTP");
        b.verified = true;
        return ok(json("Status", "SUCCESS"));
    }

    private static String[] resendOtp(JsonObject in) {
        Bene b = benes.get(str(in, "BeneID"));
        if (b == null) return fail("Beneficiary not found");
        issueOtp("bene:" + b.id);
        return ok("OTP sent");
    }

    private static String[] deleteBeneficiary(JsonObject in) {
        Bene b = benes.get(str(in, "BeneID"));
        if (b == null) return fail("Beneficiary not found");
        issueOtp("del:" + b.id);
        return ok(json("Status", "SUCCESS", "BeneficiaryID", b.id));
    }

    private static String[] deleteOtpValidation(JsonObject in) {
        String id = str(in, "BeneID");
        if (!benes.containsKey(id) || !takeOtp("del:" + id, str(in, "OTP"))) return fail("Invalid OTP");
        benes.remove(id);
        return ok(json("Status", "Deleted"));
    }

    private static String[] transfer(JsonObject in) {
        Bene b = benes.get(str(in, "BeneID"));
        if (b == null) return fail("Beneficiary not found");
        if (!b.verified) return fail("Beneficiary is not verified");
        Sender s = senderById(b.senderId);
        double amount = amount(str(in, "Amount"));
        if (!(amount > 0)) return fail("Invalid amount");
        if (amount > s.remaining) return fail("Amount exceeds remaining limit");
        if (amount > balance) return fail("Insufficient balance");
        s.remaining -= amount;
        s.consumed += amount;
        balance -= amount;
        Transfer t = new Transfer();
        t.txn = "TX" + (++seq);
        t.senderId = s.id;
        t.senderMobile = s.mobile;
        t.beneId = b.id;
        t.name = b.name;
        t.amount = amount;
        transfers.put(t.txn, t);
        return ok("Transfer of \u20b9" + money(amount) + " to " + b.name + " successful. Txn ID " + t.txn);
    }

    private static String[] report(JsonObject in) {
        String number = str(in, "SenderNumber"), id = str(in, "SenderID");
        JsonArray list = new JsonArray();
        for (Transfer t : transfers.values()) {
            if (!number.isEmpty() && !number.equals(t.senderMobile)) continue;
            if (!id.isEmpty() && !id.equals(t.senderId)) continue;
            list.add(json("TransactionID", t.txn, "SenderNumber", t.senderMobile, "BeneID", t.beneId,
                    "Name", t.name, "Amount", money(t.amount), "Status", t.refunded ? "REFUNDED" : "SUCCESS"));
        }
        return ok(list);
    }

    private static String[] sendRefundOtp(JsonObject in) {
        Transfer t = transfers.get(str(in, "TransactionID"));
        if (t == null) return fail("Transaction not found");
        if (t.refunded) return fail("Transaction already refunded");
        issueOtp("ref:" + t.txn);
        return ok("OTP sent for refund of " + t.txn);
    }

    private static String[] verifyRefundOtp(JsonObject in) {
        Transfer t = transfers.get(str(in, "TransactionID"));
        if (t == null || !takeOtp("ref:" + t.txn, str(in, "OTP"))) return fail("Invalid OTP");
        Sender s = senderById(t.senderId);
        s.remaining += t.amount;
        s.consumed -= t.amount;
        balance += t.amount;
        t.refunded = true;
        return ok("Refund of \u20b9" + money(t.amount) + " for " + t.txn + " done");
    }

    private static String[] electricity(JsonObject in) {
        Consumer c = consumers.get(str(in, "ConsumerNo"));
        if (c == null) {
            return ok(json("Status", "", "billAmounts", "", "processiongCycle", "", "Message", "Consumer not found"));
        }
        return ok(json("Status", "SUCCESS", "consumerNumber", c.number, "ConsumerName", c.name,
                "billingUnit", c.unit, "processiongCycle", c.cycle, "billAmounts", money(c.amount), "Message", ""));
    }

    private static String[] validateBill(JsonObject in) {
        Consumer c = consumers.get(str(in, "ConsumerNo"));
        boolean match = false;
        try {
            match = c != null && c.unit.equals(str(in, "Optional1"))
                    && Integer.parseInt(str(in, "Optional2")) == Integer.parseInt(c.cycle);
        } catch (NumberFormatException e) {
            // a cycle that is not a number does not match
        }
        if (match) return ok(json("Status", "SUCCESS", "Message", "Bill verified"));
        return ok(json("Status", "FAILURE",
                "Message", "Error Message : Billing unit or cycle does not match ~ Error code : 23 Result Code : 1"));
    }

    private static String[] payBill(JsonObject in) {
        String refusal = charge(in);
        if (refusal != null) return fail(refusal);
        return ok("Bill of \u20b9" + money(amount(str(in, "Amount"))) + " paid for " + str(in, "ConsumerNo")
                + ". Txn ID EB" + (++seq));
    }

    private static String[] recharge(JsonObject in) {
        String refusal = charge(in);
        if (refusal != null) return fail(refusal);
        String number = str(in, "Number");
        if (number.isEmpty()) number = str(in, "MobileNumber");
        return ok("Recharge of \u20b9" + money(amount(str(in, "Amount"))) + " done for " + number
                + ". Txn ID RC" + (++seq));
    }

    /** Takes Amount from the shop's balance when RechargePin is right; returns why not otherwise. */
    private static String charge(JsonObject in) {
        if (!PIN.equals(str(in, "RechargePin"))) return "Invalid PIN";
        double amount = amount(str(in, "Amount"));
        if (!(amount > 0)) return "Invalid amount";
        if (amount > balance) return "Insufficient balance";
        balance -= amount;
        return null;
    }

    private static String[] ssum() {
        JsonObject user = json("name", "Demo Retail Shop", "mobileno", "9876500100", "MarsID", "MR1001",
                "ROLE", "Retailer");
        user.addProperty("UserID", 1);
        user.addProperty("opbalance", SEED_BALANCE);
        user.addProperty("clbalance", Math.round(balance * 100) / 100.0);
        return ok(user);
    }

    // ---- helpers ----

    private static Sender senderByMobile(String mobile) {
        for (Sender s : senders) if (s.mobile.equals(mobile)) return s;
        return null;
    }

    private static Sender senderById(String id) {
        for (Sender s : senders) if (s.id.equals(id)) return s;
        return null;
    }

    private static void issueOtp(String key) {
        lastOtp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(key, lastOtp);
    }

    /** True (and the OTP is used up) when otp is the one issued for key. */
    private static boolean takeOtp(String key, String otp) {
        if (otp.isEmpty() || !otp.equals(otps.get(key))) return false;
        otps.remove(key);
        return true;
    }

    /** The value under key as text (numbers included), or "" when it is missing or null. */
    private static String str(JsonObject in, String key) {
        JsonElement value = in.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static String[] ok(Object body) {
        return new String[]{"SUCCESS", body.toString()};
    }

    private static String[] fail(Object body) {
        return new String[]{"FAILURE", body.toString()};
    }
}
