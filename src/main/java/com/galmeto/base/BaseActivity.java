/*
 * Base activity for MVVM screens. Creation starts by building an ActivityProxyImpl, and theme
 * changes, permissions, lifecycle binding, event-bus registration and the start, resume, pause and
 * destroy callbacks are all forwarded to it. The view model's toast and loading LiveData drive a
 * toast and a lazily created LoadDialog. The activity also locks portrait orientation, marks its
 * window secure, and picks dark or normal toolbar colours when the view is initialised. Umeng
 * analytics and Glide requests are resumed and paused together with the activity.
 */
package com.galmeto.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quararen.frame.mvvm.FinalVMActivity;
import com.quararen.frame.mvvm.architecture.BaseViewModel;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionHelper;
import com.quararen.prouter.PRouter;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.galmeto.base.utils.DarkModeManager;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

/**
 * activity 基类
 */
public abstract class BaseActivity<M extends BaseViewModel> extends FinalVMActivity<M> implements IActivityProxy {
    
    /**
     * Set in onActivityCreateStart. The forwarding methods and lifecycle callbacks use it without
     * a null check, so they rely on that hook having run first.
     */
    private ActivityProxyImpl activityProxy = null;
    /**
     * Created on the first showLoadDialog call and reused after that; null until then.
     */
    private LoadDialog loadDialog = null;//loading
    /**
     * Second loading dialog with the same lazy create-and-reuse rule, driven only by
     * showLoadDialog2 and hideLoadDialog2.
     */
    private LoadDialog2 loadDialog2 = null;//loading
    
    
    /**
     * When the activity is recreated from saved state, it opens the splash screen in a fresh,
     * cleared task. Both branches return true, so creation continues either way.
     */
    @Override
    protected boolean checkData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            PRouter.openUrl(this, ARouter.getInstance().build("/main/SplashActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));//启动页
            return true;
        }
        return true;
    }
    
    @Override
    protected Drawable requestToolBarBackground() {
        return ContextCompat.getDrawable(this, requestToolBarBackgroundRes());
    }
    
    /**
     * Hook for subclasses to swap the toolbar background drawable that requestToolBarBackground
     * resolves.
     */
    protected int requestToolBarBackgroundRes() {
        return R.drawable.base_shape_toolbar_bg;
    }
    
    
    @Override
    protected int requestNavigationIcon() {
        // The dark back arrow is used only when dark mode is on and the subclass has not opted out
        // through isSupportDark.
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            return R.drawable.nav_dark_arrow_night;
        }
        return R.drawable.btn_back_black;
    }
    
    @Override
    protected boolean isTitleCenter() {
        return true;
    }
    
    
    @Override
    protected void onActivityCreateStart() {
        // The proxy is built before the superclass hook runs, so any forwarding call made during
        // that hook finds it set.
        activityProxy = new ActivityProxyImpl(this);
        super.onActivityCreateStart();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        LogUtil.d("onCreate--> " + BaseActivity.class.getName());
        //注册toast事件
        if (viewModel != null) {
            // Observes toasts for this activity's lifecycle, so messages posted while it is
            // stopped are not shown until it starts again.
            viewModel.getShowToastLiveData().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String msg) {
                    ToastUtil.show(BaseActivity.this, msg);
                }
            });
            //注册loading事件
            viewModel.getShowLoadingLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    // true shows the loading dialog with no message; false dismisses it if it is
                    // showing.
                    if (show) {
                        showLoadDialog(null);
                    } else {
                        hideLoadDialog();
                    }
                }
            });
        }
    }
    
    @Override
    public void changeTheme() {
        activityProxy.changeTheme();
    }
    
    @Override
    protected void initView(@NotNull View root) {
        // Toolbar colours are chosen once, when the view is initialised; a later dark-mode change
        // is not reapplied here.
        if (DarkModeManager.isDarkMode() && isSupportDark()) {
            initDarkMode();//深色样式
        } else {
            initNormalMode();//普通样式
        }
    }
    
    @Override
    public AppCompatDelegate getDelegate() {
        // Returns the skin library's delegate so that skin changes can restyle the views this
        // activity inflates.
        return SkinAppCompatDelegateImpl.get(this, this);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        Window window = getWindow();
        if (null != window) {
            // FLAG_SECURE makes screenshots and screen recordings of this window come out black.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//屏幕截图时生成全黑图片
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定竖屏
        
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        activityProxy.onStart();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; it must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
        activityProxy.onResume();
        // Resumes Glide through the application context, so the pause in onPause and this resume
        // affect image requests made with that context.
        Glide.with(AppCache.getContext()).resumeRequests();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        activityProxy.onPause();
        // Pauses the application-context Glide requests while the activity is in the background.
        Glide.with(AppCache.getContext()).pauseRequests();
    }
    
    @Override
    protected void preDestroy() {
        // Dismisses the loading dialog before teardown so it does not outlive the activity's
        // window.
        hideLoadDialog();
    }
    
    @Override
    protected void onDestroy() {
        // The proxy is torn down before the superclass destroy runs.
        activityProxy.onDestroy();
        super.onDestroy();
    }
    
    
    public LoadDialog getLoadDialog() {
        // May return null if no loading dialog has been shown yet.
        return loadDialog;
    }
    
    /**
     * 显示loading
     */
    protected void showLoadDialog(String msg) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        // Reuses the same dialog on every call, so repeated requests from the view model do not
        // stack dialogs.
        loadDialog.showOnce(msg);
    }
    
    /**
     * 隐藏loading
     */
    protected void hideLoadDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this before any show, or
        // twice, does nothing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
    
    /**
     * 显示loading
     */
    protected void showLoadDialog2(String msg) {
        if (loadDialog2 == null) {
            loadDialog2 = new LoadDialog2(this);
        }
        loadDialog2.showOnce(msg);
    }
    
    /**
     * 隐藏loading
     */
    protected void hideLoadDialog2() {
        if (loadDialog2 != null && loadDialog2.isShowing()) {
            loadDialog2.dismiss();
        }
    }
    
    @Override
    public PermissionHelper getPermissionHelper() {
        return activityProxy.getPermissionHelper();
    }
    
    @Override
    public <T> IActivityProxy.LifecycleTransformer<T> bindUntilEvent(@NotNull Lifecycle.Event event) {
        return activityProxy.bindUntilEvent(event);
    }
    
    @Override
    public void registerEventBus(Object subscribe) {
        activityProxy.registerEventBus(subscribe);
    }
    
    @Override
    public void unregisterEventBus(Object subscribe) {
        activityProxy.unregisterEventBus(subscribe);
    }
    
    private void initDarkMode() {
        // Dark colours for the title text and toolbar; the toolbar background is skipped when
        // there is no toolbar.
        setTitleTextColorRes(R.color.color_title_text_normal_n);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal_n);
        }
    }
    
    private void initNormalMode() {
        setTitleTextColorRes(R.color.color_title_text_normal);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(R.color.color_title_back_normal);
        }
    }
    
    /**
     * Subclasses return false to keep the normal toolbar colours and the light back arrow even in
     * dark mode.
     */
    protected boolean isSupportDark() {
        return true;
    }
    
}
