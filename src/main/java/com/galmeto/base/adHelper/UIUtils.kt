package com.galmeto.base.adHelper

import android.view.View
import android.view.ViewGroup

/**
 * View helpers of the ad rows.
 */
object UIUtils {

    /** Detaches [view] from its parent, so it can be added elsewhere. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
