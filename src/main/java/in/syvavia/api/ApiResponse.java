package in.syvavia.api;

/**
 * Shared reply envelope: callers pass the Body string on as a whole and branch only on Status.
 */
public class ApiResponse {

    @com.b.a.a.c_2(a = "Status")
    @com.b.a.a.a_2
    private String status;
    @com.b.a.a.c_2(a = "Body")
    @com.b.a.a.a_2
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
