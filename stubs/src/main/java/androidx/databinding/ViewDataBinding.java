// Stand-in for the androidx data-binding runtime: androidx.databinding.ViewDataBinding.
package androidx.databinding;

import android.view.View;

/**
 * A binding between a layout's views and the variables its expressions read. A concrete binding sets
 * its variables in setVariable and writes them into the views in executeBindings.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private boolean mPendingBindings = true;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
        DataBindingUtil.register(root, this);
    }

    public View getRoot() {
        return mRoot;
    }

    /** Sets the variable with the given BR id; false if this layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Writes the current variable values into the views. */
    protected abstract void executeBindings();

    /** Marks the views as out of date after a variable changed. */
    protected void requestRebind() {
        // Only sets the flag: unlike androidx, which schedules the rebind for the next frame, the
        // views change only at executePendingBindings.
        mPendingBindings = true;
    }

    /** Applies pending variable changes to the views now rather than at the next frame. */
    public void executePendingBindings() {
        if (mPendingBindings) {
            mPendingBindings = false;
            executeBindings();
        }
    }
}
