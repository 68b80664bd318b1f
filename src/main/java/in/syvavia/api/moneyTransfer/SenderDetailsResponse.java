/*
 * Gson target for the decrypted sender-search reply. Data maps to a BeneficiaryResponse and
 * Message to text, and each getter returns null when the reply lacks that key.
 */
package in.syvavia.api.moneyTransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Decrypted sender search reply: the remitter with its beneficiaries, and the server's message.
 */
public class SenderDetailsResponse {

    @SerializedName("Data")
    @Expose
    private BeneficiaryResponse data;
    @SerializedName("Message")
    @Expose
    private String message;

    public BeneficiaryResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
