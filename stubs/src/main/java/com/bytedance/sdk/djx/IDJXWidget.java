// Stand-in for the ByteDance short-drama SDK's IDJXWidget (com.bytedance.sdk.djx): a drama screen (draw
// stream, drama home, drama detail) as a Fragment the app places.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Detail widget: moves to the episode (1-based). */
    void setCurrentDramaIndex(int index);

    /** The screen is done with the widget: it lets go of it. */
    void destroy();
}
