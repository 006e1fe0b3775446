// Stand-in for Android-skin-support: skin.support.app.SkinCardViewInflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Skin inflater for CardView. Only the default skin (the app's own resources) exists here, so views are
 * left to the normal inflater and keep the app's own look.
 */
public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        // The library returns a skin-aware CardView here instead of null.
        return null;
    }
}
