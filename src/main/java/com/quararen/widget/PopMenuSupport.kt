/*
 * PopupMenu subclass that adds helpers to change the visibility, title or icon of an item found by
 * its id, plus a show overload that places the menu at an x/y offset. The offset show reaches the
 * private mPopup field by reflection, calls its getPopup and show(int, int) methods, and sets the
 * inner popup's width field to ViewUtil.dip2px(120f) before showing. Inflate a menu with
 * setMenuResId before using the item setters, because they look items up in the current menu.
 */
package com.quararen.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.quararen.ut.ViewUtil

/**
 * 支持偏移显示的弹出菜单
 */
class PopMenuSupport : PopupMenu {
    lateinit var mContext: Context
    private var popupHelper: Any? = null

    constructor(mContext: Context, anchorView: View, gravity: Int = 0) : super(
        mContext,
        anchorView,
        gravity
    ) {
        // The context is stored so that setMenuTitle with a resource id can resolve its string.
        this.mContext = mContext
    }

    fun setMenuResId(menuResId: Int) {
        inflate(menuResId)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
    }


    fun setMenuVisiable(menuId: Int, show: Boolean) {
        // A menu id that is not found is ignored without error, and the same holds for every
        // setter below.
        menu.findItem(menuId)?.let {

            it.isVisible = show
        }
    }

    fun setMenuTitle(menuId: Int, title: String) {
        this.menu.findItem(menuId)?.let {

            it.title = title
        }
    }

    fun setMenuTitle(menuId: Int, titleResId: Int) {
        this.menu.findItem(menuId)?.let {

            it.title = mContext.getString(titleResId)
        }
    }

    fun setMenuIcon(menuId: Int, iconRes: Int) {
        this.menu.findItem(menuId)?.let {

            it.setIcon(iconRes)

        }
    }

    fun setMenuIcon(menuId: Int, icon: Drawable) {
        this.menu.findItem(menuId)?.let {

            it.setIcon(icon)

        }
    }

    /**
     * 获取MenuPopupHelper
     */
    private fun getPopupHelper(): Any? {

        return popupHelper
    }

    /**
     * Reflection lookups throw instead of returning null, so a missing field or method lands in
     * the outer catch, which shows the menu with super.show() and no offset.
     */
    fun show(xOffset: Int, yOffset: Int) {
        try {
            //获取MenuPopupHelper
            val f = javaClass.superclass?.getDeclaredField("mPopup")

            f?.isAccessible = true
            val popup = f?.get(this)
            val m =
                popup?.javaClass?.getDeclaredMethod("show", Int::class.java, Int::class.java)

            m?.isAccessible = true
            //显示popmenu,并可以动态设置偏移量
            val p =
                popup?.javaClass?.getDeclaredMethod("getPopup")

            p?.isAccessible = true
            val popHelper = p?.invoke(popup)
            // The inner popup class names the width field either mPopupMaxWidth or mMenuMaxWidth;
            // when the first lookup throws NoSuchFieldException, the catch tries the second name.
            try {
                val xF = popHelper?.javaClass?.getDeclaredField("mPopupMaxWidth")

                xF?.isAccessible = true
                xF?.set(popHelper, ViewUtil.dip2px(120f))
            } catch (t: Throwable) {

                val xF = popHelper?.javaClass?.getDeclaredField("mMenuMaxWidth")

                xF?.isAccessible = true
                xF?.set(popHelper, ViewUtil.dip2px(120f))
            }


            // The offset show runs only after the width field has been set, so this showing uses
            // the 120-dip width.
            m?.invoke(popup, xOffset, yOffset)
        } catch (e: Throwable) {
            super.show()
        }
    }
}
