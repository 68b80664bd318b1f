/*
 * Actions the registration screen asks for: validated submission, the encrypted sender,
 * beneficiary, OTP and account-check requests, and loading the bank list.
 */
package in.syvavia.moneyTransfer.addBeneficiary;

public interface AddBeneficiaryPresenter
{
    void submitBeneficiary();
    void submitSenderRegistration();
    void addBeneficiary();
    void registerSender();
    void fetchBankNames();
    void verifyOtp(String otp, String senderId, String beneficiaryId, String registerNo);
    void verifyAccount(String beneficiaryName, String senderMobile, String accountNumber, String ifsc,String beneId);
}
