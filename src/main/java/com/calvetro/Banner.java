/*
 * Copies the items given to update() into its own list, builds one page per item through a fresh
 * PagerAdapter, and moves the indicator row with the selected page. A self-reposting Runnable on a
 * main-thread Handler turns the pages. startAutoPlay and stopAutoPlay always remove that Runnable
 * first, so at most one turn is ever queued. Touch down, detaching and update() stop the chain;
 * touch up or cancel, attaching and the end of update() start it again. Set the holder creator and
 * any indicator adapter before update(), because update() is where pages and indicator items are
 * rebuilt.
 */
package com.calvetro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvetro.interfaces.ViewPagerHolder;
import com.calvetro.interfaces.ViewPagerHolderCreator;
import com.calvetro.utils.BannerConfig;
import com.calvetro.view.BannerViewPager;
import com.calvetro.view.IndicatorAdapter;
import com.calvetro.view.IndicatorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture banner: one page per item of update(), each page made by a holder from the
 * ViewPagerHolderCreator; turns to the next page every BannerConfig.DELAY_TIME ms while it shows
 * more than one page (back to the first after the last), and marks the page in an indicator row
 * whose items come from the IndicatorAdapter.
 */
public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private final LinearLayout indicatorView;
    /**
     * The Handler uses the main looper, so page turns run on the UI thread whatever thread created
     * the banner.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner's own copy of the items; the adapter, the timer and the page listener all read
     * its size.
     */
    private final List<Object> data = new ArrayList<>();

    private IndicatorAdapter indicatorAdapter;
    private IndicatorHandler indicatorHandler;
    private ViewPagerHolderCreator viewPagerHolder;
    private boolean autoPlay = BannerConfig.IS_AUTO_PLAY;
    private int delayTime = BannerConfig.DELAY_TIME;

    /**
     * Advances one page and reposts itself. With 3 items on page 2, (2 + 1) % 3 gives 0, so it
     * jumps back to the first page. Once there is only one item or auto play is off, it stops
     * reposting.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new LinearLayout(context);
        indicatorView.setOrientation(LinearLayout.HORIZONTAL);
        indicatorView.setGravity(Gravity.CENTER_VERTICAL);
        indicatorView.setVisibility(BannerConfig.IS_DEFAULT_INDICATOR_VIEW_VISIBLE ? VISIBLE : GONE);
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The position check keeps the indicator from being told about a page beyond the current
        // items.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorHandler != null && position < data.size()) {
                    indicatorHandler.OnIndicatorItemSelect(position);
                }
            }
        });
    }

    public IndicatorAdapter getIndicatorAdapter() {
        return indicatorAdapter;
    }

    /**
     * A new IndicatorHandler is built over the row and the pager, but its items are reset only in
     * update(), so call this before update() or call update() again.
     */
    public void setIndicatorAdapter(IndicatorAdapter indicatorAdapter) {
        this.indicatorAdapter = indicatorAdapter;
        indicatorHandler = indicatorAdapter == null ? null
                : new IndicatorHandler(indicatorAdapter, indicatorView, viewPager);
        // Overrides the BannerConfig default: the row shows exactly when an adapter is set.
        indicatorView.setVisibility(indicatorAdapter != null ? VISIBLE : GONE);
    }

    public LayoutParams getIndicatorViewLayoutParams() {
        return (LayoutParams) indicatorView.getLayoutParams();
    }

    public void setIndicatorViewLayoutParams(LayoutParams params) {
        indicatorView.setLayoutParams(params);
    }

    public ViewPagerHolderCreator getViewPagerHolder() {
        return viewPagerHolder;
    }

    /**
     * Takes effect for pages built after this call; if none is set, building the first page
     * throws.
     */
    public void setViewPagerHolder(ViewPagerHolderCreator viewPagerHolder) {
        this.viewPagerHolder = viewPagerHolder;
    }

    /**
     * Shows [list], one page per item, from the first page.
     */
    public void update(List<?> list) {
        // Stopped first so that a queued turn cannot fire against the list being replaced.
        stopAutoPlay();
        data.clear();
        if (list != null) data.addAll(list);
        // A new adapter each time makes the pager drop every old page view and build all pages
        // again.
        viewPager.setAdapter(new BannerPagerAdapter());
        if (indicatorHandler != null) {
            indicatorHandler.reset(data.size());
            // The first item is marked directly, because the page listener need not fire when the
            // pager already sits on page 0.
            if (!data.isEmpty()) indicatorHandler.OnIndicatorItemSelect(0);
        }
        viewPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing first means repeated calls from attach, touch up and update() never queue two
        // turns.
        handler.removeCallbacks(task);
        if (autoPlay && data.size() > 1) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds it still; it moves on again once let go.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped so that no turns run while the view is off the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * Exactly one page per item, with no extra wrap pages; the view itself is the page key, hence
     * the identity check in isViewFromObject.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (viewPagerHolder == null) {
                throw new IllegalStateException("Banner: set a ViewPagerHolderCreator before update()");
            }
            // Every page built gets a new holder, which is never reused; the raw ViewPagerHolder
            // type is why unchecked warnings are suppressed.
            ViewPagerHolder holder = viewPagerHolder.createViewHolder();
            View view = holder.onCreateView(container.getContext());
            container.addView(view);
            // Bound after the view joins the container, with the item at the same index.
            holder.onBind(container.getContext(), position, data.get(position));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
