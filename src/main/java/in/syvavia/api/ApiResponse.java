/*
 * Holds one server reply as two strings: Status, which callers compare with SUCCESS or FAILURE,
 * and Body, the payload text.
 */
package in.syvavia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Body")
    @Expose
    private String body;

    public String getBody() {
        return body;
    }

    public String getStatus() {
        return status;
    }

}
