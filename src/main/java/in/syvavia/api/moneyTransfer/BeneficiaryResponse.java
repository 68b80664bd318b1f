package in.syvavia.api.moneyTransfer;

import java.util.List;

/**
 * Pairs the beneficiary list with its remitter. Either getter may return null, and the list is
 * returned as stored, not copied.
 */
public class BeneficiaryResponse {

    @com.b.a.a.c_2(a = "Beneficiary")
    @com.b.a.a.a_2
    private List<Beneficiary> beneficiaries;
    @com.b.a.a.c_2(a = "Remitter")
    @com.b.a.a.a_2
    private Remitter remitter;

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public Remitter getRemitter() {
        return remitter;
    }
}
