/*
 * Gson target for five text fields of the account verification reply; each field is null when its
 * key is missing.
 */
package in.syvavia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the account verification reply: the name the bank holds for the account.
 */
public class VerifyAccountResponse
{
    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Result")
    private String result;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @Expose
    @SerializedName("TransactionId")
    private String transactionId;

    public String getStatus()
    {
        return status;
    }

    public String getResult()
    {
        return result;
    }

    public String getMessage()
    {
        return message;
    }

    public String getBeneficiaryName()
    {
        return beneficiaryName;
    }

    public String getTransactionId()
    {
        return transactionId;
    }
}
