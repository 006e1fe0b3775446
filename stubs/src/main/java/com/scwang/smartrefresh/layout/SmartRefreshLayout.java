// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container: pulling its content down past the header height and letting go (or
 * autoRefresh()) calls the OnRefreshListener; finishRefresh closes the header again. A child that
 * implements RefreshHeader is used as the header, else a plain spinner is shown.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {
    private static DefaultRefreshInitializer sRefreshInitializer;

    private RefreshHeader mRefreshHeader;
    private View mContentView;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;

    private int mHeaderHeight;
    private float mDragRate = 0.5f;
    private int mReboundDuration = 300;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableOverScrollDrag = false;

    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    /** Sets the defaults every SmartRefreshLayout built afterwards starts with. */
    public static void setDefaultRefreshInitializer(@NonNull DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
        // With no RefreshHeader child, this stub adds its own plain spinner. The library instead
        // builds its default header, which is a BezierRadarHeader unless
        // setDefaultRefreshHeaderCreator chose another.
        if (mRefreshHeader == null) {
            mRefreshHeader = new SpinnerHeader(getContext());
            addView(mRefreshHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mRefreshHeader.onInitialized(this, mHeaderHeight, maxDragHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null || (mContentView == null && getChildCount() > 1)) {
            findParts();
        }
    }

    /**
     * The pull stops at twice the header height here. In the library the limit comes from the
     * header max drag rate, which is 2.5 by default and can be changed with setHeaderMaxDragRate.
     */
    private int maxDragHeight() {
        return mHeaderHeight * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = maxChildHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - mHeaderHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        applySpinner();
    }

    private void applySpinner() {
        if (mContentView != null) mContentView.setTranslationY(mSpinner);
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
                header.setTranslationY(mHeaderHeight);
            } else {
                header.setTranslationY(mSpinner);
            }
        }
    }

    // ---- touch ----

    private boolean contentCanScrollUp() {
        return mContentView != null && mContentView.canScrollVertically(-1);
    }

    /**
     * This stub sees a pull only by intercepting touches. The library also takes nested scrolling
     * from content such as a RecyclerView.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnableRefresh || !isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (dy > mTouchSlop && !contentCanScrollUp()
                        && (mState == RefreshState.None || mState == RefreshState.Refreshing)) {
                    mTouchY = ev.getY() - mSpinner / mDragRate;
                    mDragging = true;
                    if (mAnimator != null) mAnimator.cancel();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Here the pull is simply finger travel times the drag rate, capped at
                // maxDragHeight. The library damps it, so the header slows as it nears the limit.
                float pulled = Math.max(0, (ev.getY() - mTouchY) * mDragRate);
                moveSpinner((int) Math.min(pulled, maxDragHeight()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        applySpinner();
        if (dragging && mState != RefreshState.Refreshing) {
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(dragging, mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight,
                    spinner, mHeaderHeight, maxDragHeight());
        }
    }

    private void onRelease() {
        if (mState == RefreshState.Refreshing) {
            animateSpinner(mHeaderHeight, null);
        } else if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else {
            if (mState == RefreshState.PullDownToRefresh) setState(RefreshState.PullDownCanceled);
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) mRefreshHeader.onReleased(this, mHeaderHeight, maxDragHeight());
        animateSpinner(mHeaderHeight, () -> {
            setState(RefreshState.Refreshing);
            if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDragHeight());
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        });
    }

    private void animateSpinner(int target, Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(mReboundDuration);
        mAnimator.setInterpolator(mReboundInterpolator);
        mAnimator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) end.run();
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setReboundInterpolator(Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * This is only stored. The stub has no footer and never loads more, while the library shows a
     * footer and calls its load-more listener on a pull up.
     */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // This is never read here, so the content can't be dragged past its edges, as the library
        // allows when this is on.
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Ends a running refresh and closes the header after the delay the header asks for. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            if (mAnimator != null) mAnimator.cancel();
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, delay));
        }
        return this;
    }

    /** Opens the header and starts a refresh as if the user had pulled; false if one cannot start now. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        if (mRefreshHeader == null) findParts();
        startRefresh();
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @NonNull
    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    /** The header used when the layout holds none: a centred spinner. */
    private static final class SpinnerHeader extends FrameLayout implements RefreshHeader {
        private final ProgressBar progress;

        SpinnerHeader(Context context) {
            super(context);
            progress = new ProgressBar(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
            addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }

        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
        }

        @Override
        public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            progress.setAlpha(Math.min(1f, percent));
        }

        @Override
        public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            return 0;
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return false;
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        }
    }
}
