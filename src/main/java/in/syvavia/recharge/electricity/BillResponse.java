/*
 * Holds one decrypted electricity-bill reply as Gson fills it. Every field is a String read from
 * the JSON key in its @SerializedName, and the getters only return it. ElectricityFragment
 * branches on the status, the bill amount and the processing cycle, and copies the rest into its
 * form.
 */
package in.syvavia.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillResponse {
    @Expose
    @SerializedName("Status")
    private String status;
    @Expose
    @SerializedName("consumerNumber")
    private String consumerNumber;
    @Expose
    @SerializedName("ConsumerName")
    private String consumerName;
    @Expose
    @SerializedName("billingUnit")
    private String billingUnit;

    /**
     * The key is matched exactly as written, so a reply that uses any other spelling leaves this
     * field null.
     */
    @Expose
    @SerializedName("processiongCycle")
    private String processingCycle;
    @Expose
    @SerializedName("billAmounts")
    private String billAmounts;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getBillingUnit() {
        return billingUnit;
    }

    public String getProcessingCycle() {
        return processingCycle;
    }

    public String getBillAmounts() {
        return billAmounts;
    }

    public String getMessage(){return  message;}
}
