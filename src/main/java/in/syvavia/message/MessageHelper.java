/*
 * All four public methods route to one private show, so they differ only in name. Each call builds
 * and shows a new AlertDialog on the stored context.
 */
package in.syvavia.message;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a text to the user in a dialog with an OK button that closes it.
 */
public class MessageHelper {

    private final Context context;

    public MessageHelper(Context context) {
        this.context = context;
    }

    public void showMessage(String message) {
        show(message);
    }

    public void showAlert(String message) {
        show(message);
    }

    public void showError(String message) {
        show(message);
    }

    public void showErrorMessage(String message) {
        show(message);
    }

    private void show(String message) {
        // A null listener on the positive button means tapping OK just closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
