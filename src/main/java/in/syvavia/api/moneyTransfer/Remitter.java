/*
 * Maps the Remitter object of a beneficiary reply, keeping pincode, name, id and both limits as
 * strings exactly as the server sends them.
 */
package in.syvavia.api.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Remitter {

    @SerializedName("Pincode")
    @Expose
    private String pinCode;
    /**
     * Both limits are strings, so callers must parse them before doing arithmetic, and a missing
     * key leaves them null.
     */
    @SerializedName("Consumedlimit")
    @Expose
    private String consumedLimit;
    @SerializedName("Remaininglimit")
    @Expose
    private String remainingLimit;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Id")
    @Expose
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
