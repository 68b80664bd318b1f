package in.syvavia.api.user;

/**
 * Outcome of SSumRequest: the reply body for success or failure (a fixed message when there is
 * no usable reply), or a bare signal when code() is 404.
 */
public interface SSumCallback {

    public void onSuccess(String data);

    public void onFailure(String message);

    public void onNotFound();
}
