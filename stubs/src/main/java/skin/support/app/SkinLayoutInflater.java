// Stand-in for Android-skin-support: skin.support.app.SkinLayoutInflater.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Creates the skinnable version of a view named in a layout, or null to leave it to the next inflater. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
