// Stand-in for the support library's ActionBar, under its shrunk method names, drawn on a Toolbar.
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
    public void a(boolean displayHomeAsUp) {
        homeAsUp = displayHomeAsUp;
    }

    /** Show home: without it the icon is not shown. */
    public void b(boolean show) {
        showHome = show;
    }

    /** Title. */
    public void a(CharSequence title) {
        toolbar.setTitle(title);
    }

    /** Icon, as a drawable resource. */
    public void a(int iconRes) {
        if (showHome) {
            toolbar.setLogo(iconRes);
        }
    }

    /** Home-as-up indicator. */
    public void a(Drawable upIndicator) {
        if (homeAsUp) {
            toolbar.setNavigationIcon(upIndicator);
        }
    }
}
