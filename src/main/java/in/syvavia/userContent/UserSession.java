/*
 * Holds process-wide mutable static fields that one screen sets and a later screen reads.
 */
package in.syvavia.userContent;

/**
 * Values the screens hand to each other between requests: the searched sender and the chosen
 * beneficiary.
 */
public class UserSession {

    /**
     * Every field is null until some code assigns it, and is shared by the whole process.
     */
    public static String mobileNumber;
    public static String senderId;
    public static String beneficiaryId;
    public static String ipAddress;
}
