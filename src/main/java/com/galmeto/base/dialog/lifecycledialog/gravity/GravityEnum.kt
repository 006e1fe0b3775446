package com.galmeto.base.dialog.lifecycledialog.gravity

import android.view.Gravity
import android.view.WindowManager

/**
 * Where a dialog window sits and how large it is.
 */
enum class GravityEnum(val gravity: Int, val width: Int, val height: Int) {
    /** Centred, as large as its content. */
    Center(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT),

    /** At the bottom, full width. */
    Bottom(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),

    /** Full width, as high as its content. */
    FullWithContent(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),

    /** Full width and full height. */
    HeightFullScreen(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
}
