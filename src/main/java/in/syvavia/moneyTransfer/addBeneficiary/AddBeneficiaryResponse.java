/*
 * Gson model of the add-beneficiary and register-sender reply: the Status compared to "SUCCESS"
 * and the BeneficiaryID used for the OTP step.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBeneficiaryResponse
{
    @Expose
    @SerializedName("BeneficiaryID")
    private String beneficiaryId;

    @Expose
    @SerializedName("Status")
    private String status;

    public String getStatus()
    {
        return status;
    }

    public String getBeneficiaryId()
    {
        return beneficiaryId;
    }
}
