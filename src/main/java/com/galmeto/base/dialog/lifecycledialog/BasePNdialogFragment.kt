/*
 * A DialogFragment base that collects its settings through chained apply and set calls, then
 * applies them through two helper objects and its own lifecycle callbacks. Gravity, animation and
 * position settings go to baseDialogGravityHandler, and cancelability goes to
 * baseCancelableHandler. show() replaces each handler with the result of its build() before
 * committing, and onCreate registers those instances as lifecycle observers, so configuration
 * belongs before show(). The root view is inflated from getViewLayoutId() and cached in mRootView,
 * and init() runs later from onActivityCreated.
 */
package com.galmeto.base.dialog.lifecycledialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.galmeto.base.dialog.lifecycledialog.cancelable.BaseCancelableHandler
import com.galmeto.base.dialog.lifecycledialog.cancelable.CanCancelHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.BaseDialogGravityHandler
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

abstract class BasePNdialogFragment<P, N> : DialogFragment() {

    /**
     * In this class only onDismiss is invoked on it, always with a fresh Any() as the payload.
     */
    var basePNdialogListener: BasePNdialogListener<P, N>? = null

    /**
     * Returning this from getViewLayoutId() skips inflation and falls back to DialogFragment's own
     * onCreateView.
     */
    val INVALID_LAYOUT_ID = -1


    /**
     * Kept so getView() still has a view to return while the fragment's own view is not yet set.
     */
    var mRootView:View? = null

    /**
     * 外部声明的Observer，然后统一在这里处理生命周期回调
     */
    val outLifecycleObservers = ArrayList<OutLifecycleFragmentObserver>()

    var baseCancelableHandler: BaseCancelableHandler = CanCancelHandler(this)

    /**
     * A negative value means unset: onStart overwrites the window's dim only when this is 0 or
     * more, so the default -1.0 keeps the theme's dim.
     */
    var dimAmount = -1.0f

    var baseDialogGravityHandler: BaseDialogGravityHandler =
        BaseDialogGravityHandler(this@BasePNdialogFragment)


    open fun setDefaultListener(defaultListener: BasePNdialogListener<P, N>): BasePNdialogFragment<P, N> {

        this.basePNdialogListener = defaultListener

        return this
    }

    /**
     * Dialog 是否可以被取消
     */
    fun applyCancelable(cancelable: Boolean): BasePNdialogFragment<P, N> {
        this.baseCancelableHandler.setCancelable(cancelable)

        return this
    }


    fun applyDimAmount(dimAmount: Float): BasePNdialogFragment<P, N> {
        this.dimAmount = dimAmount

        return this
    }

    /**
     * Dialog 重力
     */
    fun applyGravityStyle(gravityEnum: GravityEnum): BasePNdialogFragment<P, N> {

        this.baseDialogGravityHandler.gravityEnum = gravityEnum


        return this
    }



    /**
     * Dialog 的进入与退出动画
     */

    fun setAnimationStyle(@StyleRes resId: Int): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.animationStyleresId = resId

        return this
    }


    /**
     * Dialog 的 x、y 坐标
     */
    fun setXYPosition(xPosition: Int, yPosition: Int): BasePNdialogFragment<P, N> {
        this.baseDialogGravityHandler.xPosition = xPosition
        this.baseDialogGravityHandler.yPosition = yPosition

        return this
    }

    fun show(manager: FragmentManager): BasePNdialogFragment<P, N> {
        // Each handler is swapped for the object its build() returns; onCreate then registers
        // whichever object these fields hold.
        this.baseDialogGravityHandler = baseDialogGravityHandler.build()
        this.baseCancelableHandler = baseCancelableHandler.build()
        // 通过反射重置父类的 mDismissed / mShownByMe 标记
        try {
            val mDismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mDismissField.isAccessible = true
            mShownByMeField.isAccessible = true
            mDismissField.setBoolean(this, false)
            mShownByMeField.setBoolean(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        val ft = manager.beginTransaction()
        // An already added fragment is not added again, so the commit then carries no operation;
        // the tag is the runtime class's simple name.
        if (!isAdded) {
            ft.add(this, javaClass.simpleName)
        }
        // The commit is allowed even after state has been saved, in which case it can be lost on
        // restore instead of throwing.
        ft.commitAllowingStateLoss()

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(baseDialogGravityHandler)
        // The gravity handler is also kept as an out-lifecycle observer, so it receives the
        // onCreateView and onDestroyView calls relayed below.
        addOutLifecycleObservers(baseDialogGravityHandler)
        lifecycle.addObserver(baseCancelableHandler)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = if (getViewLayoutId() != INVALID_LAYOUT_ID) {
            inflater.inflate(getViewLayoutId(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
        // Set before the hooks below run, so createViewModelAndObserveLiveData and the observers
        // can already reach the view through getView().
        mRootView = view


        createViewModelAndObserveLiveData()

        outLifecycleObservers.notifyOutLifecycleObservers {
            it.onCreateView(inflater, container, savedInstanceState)
        }
        return view
    }


    /**
     * The inflated root view; subclasses read their child views from it in init, after
     * onCreateView, so it is never null there.
     */
    override fun getView(): View = super.getView() ?: mRootView!!


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // By this point onCreateView has run, so init() can read child views from getView().
        init()
    }

    /**
     * 创建 ViewModel，并且订阅数据更新
     */
    open fun createViewModelAndObserveLiveData() {}

    abstract fun getViewLayoutId(): Int

    /**
     * 初始化数据
     */
    abstract fun init()




    override fun onStart() {
        super.onStart()

        if (dimAmount >= 0.0f) {
            // Reassigning attributes pushes the changed dimAmount back to the window; editing lp
            // alone would not be applied.
            dialog!!.window!!.apply {
                val lp = attributes
                lp.dimAmount = this@BasePNdialogFragment.dimAmount
                attributes = lp
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        basePNdialogListener?.onDismiss(this, Any())
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view teardown reaches the out-lifecycle observers first, and the list is cleared
        // only afterwards, so a recreated view starts with only the observers registered again.
        outLifecycleObservers.notifyOutLifecycleObservers {
            it.onDestroyView()
        }

        removeAllOutLifecycleObservers()
    }

    fun addOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        outLifecycleObservers.addIfAbsent(outLifecycleFragmentObserver)
    }

    fun removeAllOutLifecycleObservers() {
        outLifecycleObservers.clear()
    }

    fun removeOutLifecycleObservers(outLifecycleFragmentObserver: OutLifecycleFragmentObserver) {
        outLifecycleObservers.removeIfIn(outLifecycleFragmentObserver)
    }


    /**
     * Every callback has an empty default body, so an implementation overrides only the events it
     * handles.
     */
    interface BasePNdialogListener<P,N> {

        fun onDialogPositiveClick(dialog: DialogFragment, any: P) {}

        fun onDialogNegativeClick(dialog: DialogFragment,any: N) {}

        fun onDismiss(dialog: DialogFragment,any: Any){}
    }

}
