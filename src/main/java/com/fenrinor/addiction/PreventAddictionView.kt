/*
 * Shows a prompt asking an unverified user to complete anti-addiction verification, as either a
 * half image that slides in from the left or a match row, depending on the addiction_type
 * attribute. A companion-level cache, addictionModel, holds the last userAuthInfo response
 * together with the uid it belongs to, and AddicationActivity reads the same cache. When the view
 * is registered as a lifecycle observer, ON_RESUME refreshes the model for the uid given through
 * setUid. setView then hides the view once is_auth is "1", or shows it and may start the slide-in.
 * ON_DESTROY cancels the animation and stops later responses from touching the views.
 */
package com.fenrinor.addiction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback
import com.quararen.ut.helper.ActivityManager

import kotlinx.android.synthetic.main.view_addiction_match.view.*

class PreventAddictionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    private val type_half = 101;
    private var type = type_half;
    private var uid = "";

    init {
        initViewView(attrs)
    }

    private fun initViewView(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PreventAddictionView)
        // Only 101 selects the half-image layout. The attribute default is 100, so a view without
        // addiction_type shows the match row.
        type = ta.getInt(R.styleable.PreventAddictionView_addiction_type, 100)
        ta.recycle()
        addView(LayoutInflater.from(context).inflate(R.layout.view_addiction_match, this, false))
        if (type == type_half) {
            ivHalf.visibility = View.VISIBLE
            llMatch.visibility = View.GONE
        } else {
            ivHalf.visibility = View.GONE
            llMatch.visibility = View.VISIBLE
        }
        ivHalf.setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }
        llMatch.setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }
    }

    // Switching to another uid drops the cached model, so a previous user's state is not rendered.
    // If the lifecycle has already resumed, the fetch runs at once instead of waiting for the next
    // resume. A cached model that still matches is then applied immediately.
    fun setUid(uid: String) {
        this.uid = uid;
        if (addictionModel?.uid != uid) {
            addictionModel = null;
        }
        if (hasResume) {
            onResume()
        }
        addictionModel?.run {
            setView(this)
        }
    }

    // Set on the first ON_RESUME and never cleared, so setUid knows whether it must trigger the
    // fetch itself.
    private var hasResume = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        hasResume = true;
        // Without a uid there is nothing to query; setUid repeats this call once a uid arrives.
        if (TextUtils.isEmpty(uid)) return;
        checkAddictionFore(false, uid) {
            // A null value means failure or a non-200 code. On success the companion cache is
            // written before this callback runs, which is why addictionModel can be read here.
            if (it != null) {
                if (isDestroy) {
                    return@checkAddictionFore;
                }
                setView(addictionModel!!)
            }
        }
    }

    // Re-applies the cached model and does nothing when there is none.
    fun checkResetVisbility() {
        addictionModel?.run {
            if (!isDestroy) {
                setView(this)
            }
        }
    }

    // hasShow keeps the slide-in from replaying on every setView call. hasSureAttach records that
    // checkStartAnimal was called, which is what allows setView to start the animation.
    private var hasShow = false
    private var hasSureAttach = false;
    fun checkStartAnimal() {
        hasSureAttach = true;
        startAnim();
    }

    private var isDestroy: Boolean = false;
    fun resetTranslationX() {
        // Parks the half image far to the left, out of view, until startAnim moves it back to 0.
        ivHalf.translationX = -1000F;
    }

    // Runs only for the visible half-image variant when a model exists and is not verified. The
    // start offset is minus the width; a 300 px image slides from -300 to 0 over 1000 ms and
    // overshoots past 0 before settling. Called before layout, the width is 0 and no movement is
    // seen.
    private fun startAnim() {
        if (visibility == View.VISIBLE) {
            if (type == type_half) {
                if (addictionModel != null && addictionModel?.is_auth != "1") {
                    val width = ivHalf.width;
                    tranx = ObjectAnimator.ofFloat(
                        ivHalf,
                        "translationX",
                        -width.toFloat(),
                        0f
                    );
                    tranx?.duration = 1000;
                    tranx?.interpolator = OvershootInterpolator();
                    tranx?.start()
                    hasShow = true;
                }
            }
        }
    }

    private var tranx: ObjectAnimator? = null;

    private fun setView(addictionModel: AddictionModel) {
        // Verified users ("1") hide the whole view. Any other value, including null, keeps it
        // visible.
        if (addictionModel.is_auth == "1") {
            visibility = View.GONE;
        } else {
            if (type == type_half && hasSureAttach && !hasShow) {
                startAnim();
            }
            visibility = View.VISIBLE;
        }

        tvGetCoinTip.text = Html.fromHtml(
            "点击填写防沉迷认证信息，立即领取<font color=\'#F6FF6A\'>  ${addictionModel.send_coin}</font>金币  "
        )
    }

    companion object {
        /**
         * Shared by every instance and by AddicationActivity. It carries the uid it was fetched
         * for, so callers can tell whether it is current.
         */
        var addictionModel: AddictionModel? = null
        /**
         * The callback receives null on failure, false for a new user (is_new "1") and true
         * otherwise. When jump is true and the user is new, the current foreground activity opens
         * the verification screen after the callback runs.
         */
        private fun checkAddictionFore(jump: Boolean, uid: String, call: (Boolean?) -> Unit) {
            Renovace
                .post()
                .url("/live/userAuthInfo")
                .addParam("uid", uid)
                .request(object : ResultCallback<Model<AddictionModel>>() {
                    override fun onSuccess(result: Model<AddictionModel>) {
                        Log.d("PreventAddictionView", "onSuccess${result.data.is_auth}")
                        if (result.code != 200) {
                            call.invoke(null)
                            return
                        }
                        // The uid is stamped on the response so that checkAddiction and setUid can
                        // match the cache to a user.
                        result.data.also {
                            it.uid = uid
                            addictionModel = it
                        }
                        call.invoke(addictionModel?.is_new != "1")
                        if (addictionModel?.is_new == "1") {
                            if (jump) {
                                val activity = ActivityManager.get().currentActivity();
                                activity?.run {
                                    startEditAddiction(this)
                                }
                            }
                        }
                    }

                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  ${err?.message}")
                        call.invoke(null)
                    }
                })
        }

        // Answers from the cached model when it belongs to this uid and is not new
        fun checkAddiction(uid: String, call: (Boolean?) -> Unit) {
            if (addictionModel?.is_new != "1" && uid == addictionModel?.uid) {
                call.invoke(true);
                return;
            }
            // Falls through to a fetch with jump enabled, so a new user is also sent to the
            // verification screen.
            checkAddictionFore(true, uid, call)
        }

        /**
         * Always asks the server and never navigates, unlike checkAddiction.
         */
        fun checkAddictionAuth(uid: String, call: (Boolean?) -> Unit) {
            checkAddictionFore(false, uid, call)
        }

        internal fun startEditAddiction(activity: Context) {
            // No extras are added to the intent, so AddicationActivity falls back to source 1 and
            // shows the coin tip.
            val intent = Intent(activity, AddicationActivity::class.java)
            activity.startActivity(intent);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        tranx?.cancel()
        // Pending userAuthInfo callbacks check this flag and stop before updating views after
        // destruction.
        isDestroy = true;
    }
}
