/*
 * Wraps one ProgressDialog created for the given context. show and hide toggle it, and dismiss
 * removes it for good.
 */
package in.syvavia.loader;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" spinner shown while a request is out.
 */
public class LoadingHelper {

    private final ProgressDialog dialog;

    public LoadingHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait..");
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // hide keeps the dialog so a later show can reuse it, while dismiss releases its window.
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
