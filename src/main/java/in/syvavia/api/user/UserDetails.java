package in.syvavia.api.user;

/**
 * Each field's annotation string keeps the server's own mixed spelling and case (mobileno, MarsID,
 * ROLE, clbalance), so it must not be tidied to match the Java names.
 */
public class UserDetails {

    @com.b.a.a.c_2(a = "name")
    @com.b.a.a.a_2
    private String name;
    @com.b.a.a.c_2(a = "mobileno")
    @com.b.a.a.a_2
    private String mobileNo;
    @com.b.a.a.c_2(a = "MarsID")
    @com.b.a.a.a_2
    private String marsId;
    /**
     * userId is a boxed Integer and can be null; assigning it to an int would throw
     * NullPointerException.
     */
    @com.b.a.a.c_2(a = "UserID")
    @com.b.a.a.a_2
    private Integer userId;
    @com.b.a.a.c_2(a = "ROLE")
    @com.b.a.a.a_2
    private String role;
    @com.b.a.a.c_2(a = "upline")
    @com.b.a.a.a_2
    private String upline;
    @com.b.a.a.c_2(a = "uplinemobileno")
    @com.b.a.a.a_2
    private String uplineMobileNo;
    /**
     * The amounts are boxed Double, so any getter can return null and unboxing it throws
     * NullPointerException.
     */
    @com.b.a.a.c_2(a = "opbalance")
    @com.b.a.a.a_2
    private Double opBalance;
    /**
     * The key is clbalance while the field and getter are named closingBalance.
     */
    @com.b.a.a.c_2(a = "clbalance")
    @com.b.a.a.a_2
    private Double closingBalance;
    @com.b.a.a.c_2(a = "receiveBalance")
    @com.b.a.a.a_2
    private Double receiveBalance;
    @com.b.a.a.c_2(a = "transferBalance")
    @com.b.a.a.a_2
    private Double transferBalance;
    @com.b.a.a.c_2(a = "reverseBalance")
    @com.b.a.a.a_2
    private Double reverseBalance;
    @com.b.a.a.c_2(a = "refund")
    @com.b.a.a.a_2
    private Double refund;
    @com.b.a.a.c_2(a = "sales")
    @com.b.a.a.a_2
    private Double sales;
    @com.b.a.a.c_2(a = "commissionValue")
    @com.b.a.a.a_2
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
