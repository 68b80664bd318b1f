/*
 * Thin wrapper over Log.d; each call writes one debug-priority entry under the given tag.
 */
package in.syvavia.helper;

import android.util.Log;

/**
 * Writes request and reply traces to the debug log.
 */
public class DebugLogger {

    public void log(String tag, String message) {
        // String.valueOf because the platform's Log rejects a null message.
        Log.d(tag, String.valueOf(message));
    }
}
