/*
 * Base address for every request.
 */
package in.syvavia.userContent;

/**
 * Server address for every request; the "syvavia.baseUrl" setting overrides it. Ends with "/".
 */
public class ApiConfig {

    /**
     * Read once, when the class first loads, so the property must be set before that; later
     * changes have no effect.
     */
    public static final String BASE_URL = System.getProperty("syvavia.baseUrl", "http://127.0.0.1:8080/");
}
