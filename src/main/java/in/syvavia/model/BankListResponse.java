/*
 * Gson target for the bank list reply: the Banks array becomes a list of BankBranch, and getBanks
 * returns null if the key is absent.
 */
package in.syvavia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.syvavia.moneyTransfer.addBeneficiary.BankBranch;

import java.util.List;

/**
 * Gson model of the bank list reply that feeds the bank-name suggestions.
 */
public class BankListResponse
{
    @Expose
    @SerializedName("Banks")
    private List<BankBranch> banks;

    public List<BankBranch> getBanks()
    {
        return banks;
    }
}
