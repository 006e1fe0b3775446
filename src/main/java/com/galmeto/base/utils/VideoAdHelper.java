/*
 * Static ad entry points that each ignore their parameters and only show one fixed toast message,
 * using the application-wide context from AppCache rather than the passed activity.
 */
package com.galmeto.base.utils;

import android.app.Activity;

import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;

public class VideoAdHelper {

    public static void showAd(final Activity activity, String tag) {
        ToastUtil.show(AppCache.getContext(),"该功能正在开发中。。。");
    }

    public static void gainFlowerShowAd(final Activity activity, String roomName, String payloadGoldNumberRule,String tag) {
        ToastUtil.show(AppCache.getContext(),"该功能正在开发中。。。");
    }


    public static void  buySeedShowAd(final Activity activity, String tag) {
        ToastUtil.show(AppCache.getContext(),"该功能正在开发中。。。");

    }


}
