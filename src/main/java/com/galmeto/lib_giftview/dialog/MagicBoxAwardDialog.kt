/*
 * Shows the rewards from opening a magic box. The caller hands over the award list through
 * setData, and init then plays an opening Lottie animation. After a short delay init hides that
 * animation and scales in the award panel. The panel holds a grid whose column count depends on
 * how many awards there are. The dialog cannot be cancelled by the user and closes only through
 * the close icon.
 */
package com.galmeto.lib_giftview.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.basebean.bean.PackPropBean
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.applyGravityStyle
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.lib_giftview.R
import com.galmeto.lib_giftview.adapter.MagicAwardAdapter
import kotlinx.coroutines.Job

class MagicBoxAwardDialog : BaseDialogFragment() {

    /**
     * setData must be called before init. Otherwise reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMagicAwardList: List<PackPropBean.MagicAwardBean>
    private var mAnimatorSet: AnimatorSet? = null
    private val mAdapter: MagicAwardAdapter by lazy {
        MagicAwardAdapter()
    }
    private var spanCount: Int = 0
    private var job: Job? = null

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_magicbox_award
    }

    fun setData(magicAwardList: List<PackPropBean.MagicAwardBean>) {
        mMagicAwardList = magicAwardList
    }

    override fun init() {
        dialog!!.window!!.applyGravityStyle(Gravity.CENTER, 0)

        // More than four awards cap the grid at four columns and show a scroll hint. For example,
        // 6 awards make 4 columns over two rows. Three awards make 3 columns in a single row.
        if (mMagicAwardList.size > 4) {
            requireView().findViewById<TextView>(R.id.tvMagicDes).text = "可向上滑动"
            spanCount = 4
        } else {
            requireView().findViewById<TextView>(R.id.tvMagicDes).text = "你就是天选之子"
            spanCount = mMagicAwardList.size
        }

        requireView().findViewById<LottieAnimationView>(R.id.lav_magic_enter).apply {
            setAnimation("open_magicbox.zip")
            playAnimation()
        }

        // Reveal the award panel once the opening animation has played for a moment
        requireView().findViewById<ConstraintLayout>(R.id.clMagicRoot).postDelayed( {
            // The Lottie view is stopped and hidden before the panel animates in, so the two never
            // show together.
            hideLottieView()
            startAnimator()
        } , 600L)


        requireView().findViewById<RecyclerView>(R.id.rvMagicReward).run {
            // spanCount is fixed above, before the layout manager is built from it.
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = mAdapter
            mAdapter.setNewData(mMagicAwardList)
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }


    private fun startAnimator() {
        // The root is shown first. Its animators start at scale 0 and alpha 0, so it grows and
        // fades in from nothing.
        requireView().findViewById<ConstraintLayout>(R.id.clMagicRoot).visibility = View.VISIBLE
        val animatorX = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.clMagicRoot), "scaleX", 0f, 1f)
        val animatorY = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.clMagicRoot), "scaleY", 0f, 1f)
        val alpha = ObjectAnimator.ofFloat(requireView().findViewById<ConstraintLayout>(R.id.clMagicRoot), "alpha", 0f, 1f)
        // The set is created once and reused. play().with() links the three animators, so scale X,
        // scale Y and alpha run together from 0 to 1 over 300 ms.
        if (mAnimatorSet == null) {
            mAnimatorSet = AnimatorSet()
        }
        mAnimatorSet!!.play(animatorX).with(animatorY).with(alpha)
        mAnimatorSet!!.duration = 300L
        mAnimatorSet!!.start()
    }

    private fun hideLottieView() {
        // The ?.let skips cancelling and hiding when no view with that id is found.
        requireView().findViewById<LottieAnimationView>(R.id.lav_magic_enter)?.let {
            it.cancelAnimation()
            it.visibility = View.GONE
        }
    }

}
