/*
 * Contract the presenter uses to read the registration form and report results: field getters,
 * per-field error markers, dialogs for the account check and success, the bank list, the add
 * reply, and the refreshAfterSubmit hook called once validation passes.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

import in.syvavia.model.VerifyAccountResponse;

import java.util.ArrayList;

public interface AddBeneficiaryView
{
    void showBeneficiaryNameError();
    void showAccountNumberError();
    void refreshAfterSubmit();
    void showInvalidIfscMessage();
    void showSenderNameError();
    void showRegisterSuccessDialog();
    void showVerifyDialog(VerifyAccountResponse statusResponse);
    String getBeneficiaryName();
    void  showError(String str);
    String  getSenderMobile();
    String  getAccountNumber();
    String  getIfsc();
    String getSenderFirstName();
    void showBankSuggestions(ArrayList<BankBranch> banks);
    String getSenderLastName();
    String getPinCode();
    String getBeneficiaryLastName();
    void showLastNameError();
    void onBeneficiaryAdded(AddBeneficiaryResponse statusResponse);
}
