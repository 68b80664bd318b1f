// Stand-in for the support library's AppCompatActivity: a platform Activity with a toolbar action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * The toolbar is not handed to the window (the theme may already have an action bar); the
 * stand-in ActionBar draws on it directly, and its up indicator goes back like the Back key.
 */
public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = new ActionBar(toolbar);
        // The support library instead reports this click to onOptionsItemSelected as the home
        // item.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /** Null until setSupportActionBar is called. */
    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
