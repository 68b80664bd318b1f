/*
 * Gson model of one bank-list entry; the autocomplete lists these, and picking one copies
 * branch_ifsc into the IFSC field.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranch
{
    @Expose
    @SerializedName("branch_ifsc")
    private String branchIfsc;


    @Expose
    @SerializedName("bank_name")
    private String bankName;


    public String getBankName()
    {
        return bankName;
    }

    public String getBranchIfsc()
    {
        return branchIfsc;
    }
}
