package in.syvavia.api.moneyTransfer;

/**
 * Decrypted sender search reply: the remitter with its beneficiaries, and the server's message.
 */
public class SenderDetailsResponse {

    @com.b.a.a.c_2(a = "Data")
    @com.b.a.a.a_2
    private BeneficiaryResponse data;
    @com.b.a.a.c_2(a = "Message")
    @com.b.a.a.a_2
    private String message;

    public BeneficiaryResponse getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
