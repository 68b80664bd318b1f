// Stand-in for the data binding runtime's DataBindingUtil.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and builds the binding class named (fully qualified) by its root view's
 * android:tag, through that class's (DataBindingComponent, View) constructor.
 */
public class DataBindingUtil {
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root) {
        // The tag is read as the binding's class name, unlike the data binding runtime, which
        // finds the binding by layout id through its generated mapper.
        String bindingClassName = (String) root.getTag();
        try {
            return (T) Class.forName(bindingClassName)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build the binding named by layout tag " + bindingClassName, e);
        }
    }
}
