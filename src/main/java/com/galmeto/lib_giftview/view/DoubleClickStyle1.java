/*
 * Shows a hidden gift panel that, once started, counts down three seconds and then hides itself,
 * telling the listener the timer finished. Each tap on the click area restarts the countdown,
 * plays a pop animation on the gift root plus a short burst image, and reports the tap to the
 * listener. The listener passed to start is kept in a field that both the tap handler and the
 * timer read. The clear method stops the timer and hides the panel without notifying anyone.
 */
package com.galmeto.lib_giftview.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quararen.ut.anim.SimpleAnimatorListener;
import com.galmeto.base.DoubleClickListener;
import com.galmeto.base.utils.ScreenUtils;
import com.galmeto.lib_giftview.R;

public class DoubleClickStyle1 extends RelativeLayout implements View.OnClickListener {

    TextView tvTime;
    FrameLayout fmClick;
    RelativeLayout rlGiftRoot;
    LottieAnimationView lottieBack;

    /**
     * Total countdown length in milliseconds. With the 100 ms tick below, the on-screen number
     * falls from about 30 toward 0 in tenths of a second.
     */
    private final int TIME_COUNT = 3000;
    DoubleClickListener doubleClickListener;
    //倒计时进度管理器
    private GiftTimeCount giftTimeCount = new GiftTimeCount(TIME_COUNT, 100);

    AnimatorSet prizeAnimatorSet;

    public DoubleClickStyle1(Context context) {
        super(context);
        init(context);
    }

    public DoubleClickStyle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleClickStyle1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor. It inflates the layout into this view and hides the view until
     * start is called. The lookups must run before the listener and typeface lines, which
     * dereference the found views.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.double_click_one, this);
        setVisibility(GONE);
        tvTime = findViewById(R.id.tvTime);
        fmClick = findViewById(R.id.fmClick);
        rlGiftRoot = findViewById(R.id.rlGiftRoot);
        lottieBack = findViewById(R.id.lottieBack);
        viewClick = findViewById(R.id.viewClick);

        // The background animation is loaded from the assets archive and started here at
        // construction, not on each start call.
        lottieBack.setAnimation("gift_back_ani.zip");
        lottieBack.playAnimation();
        viewClick.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "DIN-BlackItalic.otf");

        tvTime.setTypeface(typeface);
    }

    long lastClickTime = 0;
    View viewClick;


    /**
     * Runs two overlapping animations per tap. The gift root shrinks from 1.4x to 1.03x over 800
     * ms with an overshoot. A new burst image is added to the click frame, grown from 1.7x to 2x
     * and faded out over 300 ms, then removed. A fresh image is made on each call, so rapid taps
     * can show several at once; each one removes only itself when its animation ends.
     */
    public void playClick() {

        prizeAnimatorSet = new AnimatorSet();
        //大小
        ObjectAnimator prizeScaleXAnimator = new ObjectAnimator();
        prizeScaleXAnimator.setPropertyName("scaleX");
        prizeScaleXAnimator.setFloatValues(1.4f, 1.03f);
        prizeScaleXAnimator.setInterpolator(new OvershootInterpolator());
        prizeScaleXAnimator.setDuration(800);

        ObjectAnimator prizeScaleYAnimator = new ObjectAnimator();
        prizeScaleYAnimator.setPropertyName("scaleY");
        prizeScaleYAnimator.setFloatValues(1.4f, 1.03f);
        prizeScaleYAnimator.setInterpolator(new OvershootInterpolator());
        prizeScaleYAnimator.setDuration(800);

        prizeAnimatorSet.playTogether(prizeScaleXAnimator, prizeScaleYAnimator);
        prizeAnimatorSet.setTarget(rlGiftRoot);
        prizeAnimatorSet.start();

        final ImageView ivClick = new ImageView(getContext());
        ivClick.setImageResource(R.drawable.gift_click);

        // Starts as match-parent, but width and height are replaced right after with a fixed 110
        // dp square.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(-1, -1);

        layoutParams.width = ScreenUtils.dip2px(getContext(), 110);
        layoutParams.height = ScreenUtils.dip2px(getContext(), 110);
        // Shifts the burst image 60 dp right and 60 dp down from where its parent lays it out.
        ivClick.setTranslationX(ScreenUtils.dip2px(getContext(), 60));
        ivClick.setTranslationY(ScreenUtils.dip2px(getContext(), 60));
        ivClick.setLayoutParams(layoutParams);
        ivClick.setScaleType(ImageView.ScaleType.FIT_CENTER);

        fmClick.addView(ivClick);


        ObjectAnimator clickScaleYAnimator = ObjectAnimator.ofFloat(ivClick, "scaleY", 1.7f, 2f);
        clickScaleYAnimator.setInterpolator(new OvershootInterpolator());
        clickScaleYAnimator.setDuration(300);

        ObjectAnimator clickScaleXAnimator = ObjectAnimator.ofFloat(ivClick, "scaleX", 1.7f, 2f);
        clickScaleXAnimator.setInterpolator(new OvershootInterpolator());
        clickScaleXAnimator.setDuration(300);

        ObjectAnimator clickAlphaAnimator = ObjectAnimator.ofFloat(ivClick, "alpha", 1f, 0f);
        clickAlphaAnimator.setDuration(300);

        AnimatorSet clickAnimatorSet = new AnimatorSet();
        clickAnimatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent is looked up at the end instead of using fmClick directly. The image
                // is removed only if it is still attached to a view group.
                ViewParent viewParent = ivClick.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(ivClick);
                }
            }
        });
        clickAnimatorSet.playTogether(clickScaleYAnimator, clickScaleXAnimator, clickAlphaAnimator);
        clickAnimatorSet.start();


    }

    /**
     * Entry point for callers. Stores the listener that both the tap and timer callbacks read,
     * then shows the panel and restarts the countdown.
     */
    public void start(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
        start();
    }

    /**
     * 倒计时计数器
     */
    private class GiftTimeCount extends CountDownTimer {

        private GiftTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //倒计时完成
            setVisibility(GONE);
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClickTimerFinish(DoubleClickStyle1.this);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining time in tenths of a second through integer division; for
            // example, 2450 ms left displays 24.
            tvTime.setText(String.format("%s", String.valueOf(millisUntilFinished / 100)));
        }
    }


    /**
     * Cancelling first means each call, including the one made on every tap, begins again from the
     * full 3000 ms.
     */
    private void start() {
        setVisibility(VISIBLE);
        giftTimeCount.cancel();
        giftTimeCount.start();
    }

    @Override
    public void onClick(View v) {

        // Only the dedicated tap view is handled. The timer is restarted before the animation and
        // the listener call, so each tap keeps the panel visible for another three seconds.
        if (v == viewClick) {
            start();
            playClick();
            if (doubleClickListener != null) {
                doubleClickListener.onDoubleClick(this);
            }
        }
    }

    /**
     * Stops the countdown and hides the panel. Unlike the timer running out, this makes no
     * listener callback.
     */
    public void clear() {
        if (giftTimeCount != null) {
            giftTimeCount.cancel();
        }
        setVisibility(GONE);
    }


}
