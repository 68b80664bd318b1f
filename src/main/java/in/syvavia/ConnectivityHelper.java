/*
 * Checks the active network through ConnectivityManager, and both public methods give the same
 * answer.
 */
package in.syvavia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before a request is sent.
 */
public class ConnectivityHelper {

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False when no network is active, in which case getActiveNetworkInfo returns null, or
        // when one exists but is not connected yet.
        return network != null && network.isConnected();
    }

    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
