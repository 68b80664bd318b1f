// Stand-in for the support library's ActionBar (the members that are called), drawn on a Toolbar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

/**
 * Each call is applied to the toolbar at once; the two flags gate the icons set after them.
 */
public class ActionBar {
    private final Toolbar toolbar;
    private boolean showHome;
    private boolean homeAsUp;

    ActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** Display home as up: without it the up indicator is not shown. */
    public void setDisplayHomeAsUpEnabled(boolean displayHomeAsUp) {
        homeAsUp = displayHomeAsUp;
    }

    /** Show home: without it the icon is not shown. */
    public void setDisplayShowHomeEnabled(boolean show) {
        showHome = show;
    }

    /** Title. */
    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    /** Icon, as a drawable resource. */
    public void setIcon(int iconRes) {
        // An icon set before show-home is dropped, whereas the support ActionBar keeps it and
        // shows it once the flag is on.
        if (showHome) {
            toolbar.setLogo(iconRes);
        }
    }

    /** Home-as-up indicator. */
    public void setHomeAsUpIndicator(Drawable upIndicator) {
        if (homeAsUp) {
            toolbar.setNavigationIcon(upIndicator);
        }
    }
}
