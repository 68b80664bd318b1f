package in.syvavia.api.moneyTransfer;

/**
 * Remitter details inside BeneficiaryResponse. The limits are Strings, so callers must parse them
 * before doing arithmetic or comparing them.
 */
public class Remitter {

    @com.b.a.a.c_2(a = "Pincode")
    @com.b.a.a.a_2
    private String pinCode;
    @com.b.a.a.c_2(a = "Consumedlimit")
    @com.b.a.a.a_2
    private String consumedLimit;
    @com.b.a.a.c_2(a = "Remaininglimit")
    @com.b.a.a.a_2
    private String remainingLimit;
    @com.b.a.a.c_2(a = "Name")
    @com.b.a.a.a_2
    private String name;
    @com.b.a.a.c_2(a = "Id")
    @com.b.a.a.a_2
    private String id;


    public String getConsumedLimit() {
        return consumedLimit;
    }

    public String getName() {
        return name;
    }

    public String getRemainingLimit() {
        return remainingLimit;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getId() {
        return id;
    }

}
