// Stand-in for the data binding runtime's ViewDataBinding.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the binding classes: finds their views by id and runs their bindings at once.
 */
public abstract class ViewDataBinding {
    /** Layouts brought in with include; no binding has any. */
    public static class IncludedLayouts {
    }

    private final View root;

    /**
     * bindingComponent and localFieldCount are dropped; the runtime keeps the component and sizes
     * its observed-field listeners by the count.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public View getRoot() {
        return root;
    }

    /** Stores this binding as the root view's tag. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Runs the bindings now, on the calling thread. */
    protected void requestRebind() {
        // The runtime instead posts the rebind to the next frame.
        executeBindings();
    }

    /**
     * Slot 0 holds the root; every view below it whose id is a key of viewIdIndex goes in that
     * key's slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count,
            IncludedLayouts includes, SparseIntArray viewIdIndex) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        mapChildren(root, bindings, viewIdIndex);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewIdIndex) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int slot = viewIdIndex.get(child.getId(), -1);
            if (slot > 0) {
                bindings[slot] = child;
            }
            mapChildren(child, bindings, viewIdIndex);
        }
    }
}
