package in.syvavia.api.moneyTransfer;

/**
 * One entry of the Beneficiary list. Every field, Id and Imps included, is a String, so callers
 * must parse any numeric or flag value.
 */
public class Beneficiary {

    @com.b.a.a.c_2(a = "Status")
    @com.b.a.a.a_2
    private String status;
    @com.b.a.a.c_2(a = "Account")
    @com.b.a.a.a_2
    private String account;
    @com.b.a.a.c_2(a = "Name")
    @com.b.a.a.a_2
    private String name;
    @com.b.a.a.c_2(a = "Mobile")
    @com.b.a.a.a_2
    private String mobile;
    @com.b.a.a.c_2(a = "Id")
    @com.b.a.a.a_2
    private String id;
    @com.b.a.a.c_2(a = "Ifsc")
    @com.b.a.a.a_2
    private String ifsc;
    @com.b.a.a.c_2(a = "Bank")
    @com.b.a.a.a_2
    private String bank;
    @com.b.a.a.c_2(a = "Imps")
    @com.b.a.a.a_2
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
