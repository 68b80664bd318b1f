/*
 * Maps a reply holding a Beneficiary array and a Remitter object; either getter returns null when
 * its key is missing from the parsed JSON.
 */
package in.syvavia.api.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeneficiaryResponse {

    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiaries;
    @SerializedName("Remitter")
    @Expose
    private Remitter remitter;

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public Remitter getRemitter() {
        return remitter;
    }
}
