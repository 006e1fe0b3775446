/*
 * Shows one magic box award as a Lottie animation inside a dialog fragment. newInstance puts the
 * award into the arguments, and init reads it back. init binds the award's prop text to the
 * animation's gift_text layer and plays magic_award.zip. One second later it swaps the image_0
 * asset for the award icon, which replaceImg fetches. When the animation ends, the tvMagicBoxClick
 * text appears, and tapping it dismisses the dialog.
 */
package com.galmeto.lib_giftview.dialog

import android.animation.Animator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.basebean.bean.PackPropBean
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.lib_giftview.R

class OpenMagicBoxDialog : BaseDialogFragment() {

    /**
     * Award read from the arguments in init. It stays null when the dialog is built without
     * newInstance, and then no animation is set up.
     */
    private var magicGift: PackPropBean.MagicBoxAward? = null

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_open_magicbox
    }

    companion object {
        fun newInstance(
            magicGift: PackPropBean.MagicBoxAward
        ): OpenMagicBoxDialog {
            val dialog = OpenMagicBoxDialog()
            val bundle = Bundle()
            // init reads the award back under this same key, so the two strings must match.
            bundle.putParcelable("ARG_MAGIC_GIFT", magicGift)
            dialog.arguments = bundle
            return dialog
        }
    }


    override fun init() {
        arguments?.apply {
            magicGift = getParcelable("ARG_MAGIC_GIFT")
            magicGift?.let {
                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift).addLottieOnCompositionLoadedListener {

                }

                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift)
                    .addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator?) {
                        }

                        // The dismiss text is made visible only once a playthrough of the
                        // animation finishes.
                        override fun onAnimationEnd(animation: Animator?) {
                            requireView().findViewById<TextView>(R.id.tvMagicBoxClick)
                                .visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }
                    })
                // The delegate is attached before setAnimation and playAnimation below, so it is
                // already in place when playback starts and gift_text shows the award's prop.
                val delegate =
                    TextDelegate(requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift));
                delegate.setText("gift_text", it.prop);
                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift)
                    .setTextDelegate(delegate);

                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift).run {
                    setAnimation("magic_award.zip")
                    playAnimation()
                }
                // Swap the gift icon into the animation once it has started
                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift).postDelayed({
                    // The one-second delay can outlast the dialog. Without the isAdded check,
                    // requireView and requireContext would throw on a detached fragment.
                    if (!isAdded) return@postDelayed
                    // icon must be non-null here, because !! throws otherwise. The 91 is passed to
                    // Glide's override, which gives a 91 by 91 bitmap.
                    replaceImg(
                        "image_0", it.icon!!,
                        requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift), 91
                    )
                }, 1000)
            }

            // This listener is attached even when no award was passed, so the dialog can always be
            // closed through this view.
            requireView().findViewById<TextView>(R.id.tvMagicBoxClick).setOnClickListener {
                requireView().findViewById<LottieAnimationView>(R.id.lav_magic_gift)
                    .clearAnimation()
                dismiss()
            }
        }
    }

    /**
     * Loads url as a bitmap resized by Glide's override to size by size. Once it is ready,
     * updateBitmap replaces the image asset named key in the given animation. Only onResourceReady
     * is overridden, so a failed load leaves the original image in place.
     */
    private fun replaceImg(
        key: String,
        url: String,
        lottieAnimationView: LottieAnimationView,
        size: Int
    ) {
        Glide.with(requireContext()).asBitmap()
            .load(
                url
            ).override(size, size).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    lottieAnimationView.updateBitmap(
                        key,
                        resource
                    )
                }
            })
    }

}
