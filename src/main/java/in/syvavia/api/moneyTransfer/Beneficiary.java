/*
 * Maps one beneficiary entry of a parsed reply onto fields keyed by the JSON names in
 * SerializedName, with every value, Id included, held as a String.
 */
package in.syvavia.api.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Beneficiary {

    /**
     * Nothing here assigns the fields, so their values come only from Gson, which leaves a field
     * null when its key is absent; callers that compare or parse them should check for null first.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Account")
    @Expose
    private String account;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Ifsc")
    @Expose
    private String ifsc;
    @SerializedName("Bank")
    @Expose
    private String bank;
    @SerializedName("Imps")
    @Expose
    private String imps;


    public String getImps() {
        return imps;
    }
    public String getStatus() {
        return status;
    }
    public String getAccount() {
        return account;
    }
    public String getName() {
        return name;
    }
    public String getMobile() {
        return mobile;
    }
    public String getIfsc() {
        return ifsc;
    }
    public String getBank() {
        return bank;
    }
     public String getId() {
        return id;
    }

}
