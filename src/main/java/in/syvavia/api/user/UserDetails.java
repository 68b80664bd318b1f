/*
 * Maps a user's details from a Gson-parsed reply, using the mixed-case JSON keys given in
 * SerializedName, and exposes each value only through a getter. Identity fields are strings except
 * UserID, which is an Integer.
 */
package in.syvavia.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileno")
    @Expose
    private String mobileNo;
    @SerializedName("MarsID")
    @Expose
    private String marsId;
    /**
     * Integer rather than int, so a missing or JSON null UserID stays null, and unboxing it in
     * caller code would throw a NullPointerException.
     */
    @SerializedName("UserID")
    @Expose
    private Integer userId;
    @SerializedName("ROLE")
    @Expose
    private String role;
    @SerializedName("upline")
    @Expose
    private String upline;
    @SerializedName("uplinemobileno")
    @Expose
    private String uplineMobileNo;
    /**
     * Balance and amount fields are boxed Doubles, so each is null when its key is absent; as
     * binary floating point, sums of them can carry rounding error, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("opbalance")
    @Expose
    private Double opBalance;
    @SerializedName("clbalance")
    @Expose
    private Double closingBalance;
    @SerializedName("receiveBalance")
    @Expose
    private Double receiveBalance;
    @SerializedName("transferBalance")
    @Expose
    private Double transferBalance;
    @SerializedName("reverseBalance")
    @Expose
    private Double reverseBalance;
    @SerializedName("refund")
    @Expose
    private Double refund;
    @SerializedName("sales")
    @Expose
    private Double sales;
    @SerializedName("commissionValue")
    @Expose
    private Double commissionValue;


    public String getMarsId() {
        return marsId;
    }


    public String getMobileNo() {
        return mobileNo;
    }


    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getUpline() {
        return upline;
    }

    public String getUplineMobileNo() {
        return uplineMobileNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public Double getOpBalance() {
        return opBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public Double getReceiveBalance() {
        return receiveBalance;
    }

    public Double getTransferBalance() {
        return transferBalance;
    }

    public Double getRefund() {
        return refund;
    }

    public Double getCommissionValue() {
        return commissionValue;
    }

    public Double getSales() {
        return sales;
    }

    public Double getReverseBalance() {
        return reverseBalance;
    }
}
