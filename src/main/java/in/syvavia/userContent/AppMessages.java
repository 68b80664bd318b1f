/*
 * Holds the fixed user-facing texts as constants, so screens and tests compare against the same
 * strings.
 */
package in.syvavia.userContent;

/**
 * Fixed texts shown to the user. requiredFieldFormat takes the field name through String.format.
 */
public class AppMessages {

    /**
     * Which constant a failure shows depends on the request name, not only on the kind of failure.
     * For example, an unreachable server gives ERROR_MESSAGE for Electricity but DEFAULT_MESSAGE
     * for ElectricityValidateBill and Login.
     */
    public static final String DEFAULT_MESSAGE = "Please try again later";
    public static final String ERROR_MESSAGE = "Something went wrong, please try again";
    public static final String SERVER_ERROR_MESSAGE = "Server error, please try again later";
    public static final String NOT_FOUND_MESSAGE = "Service not found";
    public static final String CONNECTION_ERROR = "Unable to connect to server";
    public static final String REQUEST_FAILED = "Request failed, please try again";
    public static final String NO_CONNECTION = "Please check your internet connection";
    public static final String GENERIC_ERROR = "Unable to process your request";
    /**
     * Formatting with "Sender Name" gives "Please enter Sender Name".
     */
    public static final String requiredFieldFormat = "Please enter %s";
}
