/*
 * WebView subclass that builds itself from a context made with an empty Configuration on API
 * levels 21 and 22. On every version, right after construction, it turns off file access and
 * password saving and removes three named JavaScript interfaces.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 处理WebView的兼容问题和安全隐患
 *
 */
public class CompatWebView extends WebView {

    public CompatWebView(Context context) {
        // getFixedContext is static because it runs inside the super call, before the instance
        // exists; all three constructors route through it.
        super(getFixedContext(context));
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init();
    }

    public CompatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init();
    }

    /**
     * 在Android 5.0/5.1上使用新的Configuration创建Context，其他版本原样返回
     */
    private static Context getFixedContext(Context context){
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == 22 ){
            context = context.createConfigurationContext(new Configuration());
        }

        return context;
    }

    private void init(){
        // 禁止WebView访问file URL
        getSettings().setAllowFileAccess(false);

        // 不保存密码，并移除系统注入的JavaScript接口
        getSettings().setSavePassword(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }
}
