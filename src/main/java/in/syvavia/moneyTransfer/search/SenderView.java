/*
 * Screen contract the presenter drives. It supplies the typed sender number and is told which
 * state to show: invalid or found number, sender details, beneficiaries, errors, not-found cases
 * or a completed deletion.
 */
package in.syvavia.moneyTransfer.search;

import in.syvavia.api.moneyTransfer.Beneficiary;
import in.syvavia.api.moneyTransfer.Remitter;

import java.util.List;

public interface SenderView
{

    String getSenderNumber();

    void showSenderDetails(Remitter remitter);

    void showBeneficiaries(List<Beneficiary> detailsModelList);

    void showInvalidNumber();

    void showSenderFound();

    void onError(String errorString);

    void showRemitterNotFound();

    void showBeneficiaryNotFound();

    void showBeneficiaryDeleted();
}
