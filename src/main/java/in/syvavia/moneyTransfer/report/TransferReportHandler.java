/*
 * One callback receives the report reply, and four cover the refund steps: OTP sent, verified,
 * failed, or error.
 */
package in.syvavia.moneyTransfer.report;

/**
 * Receives MoneyTransferService's transfer-report and refund replies.
 */
public interface TransferReportHandler {

    void onReportReceived(String body);

    void onRefundOtpSent(String body);

    void onRefundVerified(String body);

    void onRefundFailure(String body);

    void onRefundError(String message);
}
