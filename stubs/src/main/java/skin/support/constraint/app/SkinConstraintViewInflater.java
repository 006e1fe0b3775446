// Stand-in for Android-skin-support: skin.support.constraint.app.SkinConstraintViewInflater.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;
/**
 * Skin inflater for ConstraintLayout. Only the default skin (the app's own resources) exists here, so views are
 * left to the normal inflater and keep the app's own look.
 */
public class SkinConstraintViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // The library returns a skin-aware ConstraintLayout here instead of null.
        return null;
    }
}
