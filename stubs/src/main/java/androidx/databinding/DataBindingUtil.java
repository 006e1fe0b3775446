// Stand-in for the androidx data-binding runtime: androidx.databinding.DataBindingUtil.
package androidx.databinding;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the binding of an inflated layout. The app has no generated bindings, so only a view that
 * already carries a binding (one made for it in code) can be bound; any other view is refused the way
 * a layout without data binding is.
 */
public class DataBindingUtil {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    static void register(View root, ViewDataBinding binding) {
        synchronized (BINDINGS) {
            BINDINGS.put(root, binding);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        synchronized (BINDINGS) {
            ViewDataBinding binding = BINDINGS.get(root);
            if (binding != null) {
                return (T) binding;
            }
        }
        // The library leaves the tag out of this message when the view's tag is not a String; here
        // the tag is always appended.
        throw new IllegalArgumentException("View is not a binding layout. Tag: " + root.getTag());
    }
}
