/*
 * onCreate may end the page in checkData. Otherwise it runs onActivityCreateStart, builds the root
 * view, passes the inflated layout (not the toolbar wrapper) to initView, and calls setViewData.
 * With the toolbar on, the root is a vertical LinearLayout holding the toolbar and the content.
 * Without it, toolbar and titleView stay null, so every method that touches them checks for null.
 * The request and is hooks are read once while the root is built.
 */
package com.quararen.frame;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

/**
 * Base activity of the framework: it builds the page from {@link #requestLayoutId()}, puts a
 * toolbar above it when {@link #isToolBarEnable()} is true, then calls {@link #initView(View)} and
 * {@link #setViewData(Bundle)} in that order.
 */
public abstract class FinalActivity extends AppCompatActivity implements IActivityHandler {

    /**
     * Null when isToolBarEnable is false or the page closed in checkData.
     */
    private Toolbar toolbar;
    /**
     * Made only when the title is centered, and then it shows the title instead of the toolbar.
     */
    private TextView titleView;
    /**
     * The inflated requestLayoutId layout itself, even when it is wrapped under the toolbar.
     */
    private View contentView;
    /** The page's layout inflater, ready from the start of onCreate for subclasses to inflate extra views. */
    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before checkData, so that hook can use it too.
        mInflater = LayoutInflater.from(this);
        // A page whose incoming data is not usable closes at once.
        if (!checkData(savedInstanceState)) {
            // onDestroy, and with it preDestroy, still follows for such a page, though no views
            // were built.
            finish();
            return;
        }
        onActivityCreateStart();
        setContentView(createRootView());
        initView(contentView);
        setViewData(savedInstanceState);
    }

    private View createRootView() {
        // Inflated without a parent, so the layout root's own layout params are dropped and set
        // again below.
        contentView = mInflater.inflate(requestLayoutId(), null, false);
        if (!isToolBarEnable()) {
            return contentView;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        Drawable background = requestToolBarBackground();
        if (background != null) {
            toolbar.setBackground(background);
        }
        int navigationIcon = requestNavigationIcon();
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
            // The icon acts as back.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        int menuId = requestMenuId();
        if (menuId != 0) {
            toolbar.inflateMenu(menuId);
            // The toolbar is not made the support action bar here, so its menu clicks go only to
            // onMenuItemClick.
            toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        }
        if (isTitleCenter()) {
            titleView = new TextView(this);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setSingleLine(true);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            toolbar.addView(titleView, params);
            // Clears the toolbar's own title so it does not show beside the centered one.
            toolbar.setTitle("");
            titleView.setText(getTitle());
        } else {
            toolbar.setTitle(getTitle());
        }
        // The toolbar takes the theme's action bar height.
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight()));
        // Height 0 with weight 1 makes the content fill whatever the toolbar leaves.
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private int toolbarHeight() {
        TypedArray array = obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int height = array.getDimensionPixelSize(0, 0);
        array.recycle();
        // A theme without actionBarSize gives 0, so 48dp is used instead, which is 144px at
        // density 3.
        if (height <= 0) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        }
        return height;
    }

    /**
     * setTitle(...) and the title property both end here, so the toolbar always shows the
     * activity's title.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Does nothing on a page without a toolbar.
     */
    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        } else if (toolbar != null) {
            toolbar.setTitleTextColor(color);
        }
    }

    public void setTitleTextColorRes(int colorRes) {
        setTitleTextColor(ContextCompat.getColor(this, colorRes));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    @Override
    public FinalActivity getActivityContext() {
        return this;
    }

    /**
     * Uses the provider's default factory, not ViewModelFactory, so no argument bundle reaches the
     * model. The model is scoped to this activity.
     */
    public <T extends ViewModel> T getViewModel(Class<T> viewModel) {
        return ViewModelProviders.of(this).get(viewModel);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so subclasses can release their things before the
        // framework's teardown.
        preDestroy();
        super.onDestroy();
    }

    /**
     * @return false when the page cannot be shown; it then finishes before building any view
     */
    protected boolean checkData(@Nullable Bundle savedInstanceState) {
        return true;
    }

    /**
     * Runs before the content view is set.
     */
    protected void onActivityCreateStart() {
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    protected boolean isTitleCenter() {
        return false;
    }

    /**
     * @return the toolbar background, or null to keep the default
     */
    protected Drawable requestToolBarBackground() {
        return null;
    }

    /**
     * @return the navigation (back) icon, or 0 for none
     */
    protected int requestNavigationIcon() {
        return 0;
    }

    /**
     * @return the toolbar's menu resource, or 0 for none
     */
    protected int requestMenuId() {
        return 0;
    }

    /**
     * A toolbar menu item was clicked.
     *
     * @return true when the click is handled
     */
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * Runs first in onDestroy, while the page's views still exist.
     */
    protected void preDestroy() {
    }

    protected abstract int requestLayoutId();

    protected abstract void initView(View contentView);

    protected abstract void setViewData(Bundle savedInstanceState);
}
