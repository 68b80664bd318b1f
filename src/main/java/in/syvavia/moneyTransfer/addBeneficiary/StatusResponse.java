/*
 * Gson model of the OTP check reply; only Status is read, and only "SUCCESS" counts.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse
{
    @Expose
    @SerializedName("Status")
    private String status;

    public String getStatus()
    {
        return status;
    }
}
