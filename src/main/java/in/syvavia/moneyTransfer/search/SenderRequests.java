/*
 * Requests the presenter accepts: number validation, beneficiary OTP check and sender lookup.
 */
package in.syvavia.moneyTransfer.search;

public interface SenderRequests {
    void validateSenderNumber();

    void verifyBeneficiaryOtp(String uniqueId,String otp,String senderId,String beneficiareyId,String amount);

    void requestSenderDetails();

}
