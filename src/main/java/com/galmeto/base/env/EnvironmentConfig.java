/*
 * Keeps process-wide static state: hosts, SDK ids, counters the server sets and session objects,
 * all public, mutable and unlocked. SAFETY_LIST is null until init runs. onLogin passes the new
 * login model to UserInfoManager. onLogout tears the session down in a fixed order: saved
 * password, IM, socket, user state, then the in-memory session values.
 */
package com.galmeto.base.env;

import android.content.Context;

import com.example.basebean.bean.DailyTask;
import com.example.basebean.bean.LoginModel;
import com.example.basebean.bean.RoomUserInfoBean;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.SocketIOUtilsNew;
import com.galmeto.im.IMManager;
import com.quararen.ut.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's hosts, SDK ids and session-wide values. The host and id values are placeholders: the
 * real ones are not part of this source.
 */
public class EnvironmentConfig {

    /** 接口地址 */
    public static String HOST_URL = "http://api.backend.example";
    /** H5 页面地址 */
    public static String HOST_WEB_URL = "http://h5.backend.example";
    /** 静态资源(CDN)地址 */
    public static String STATIC = "http://static.backend.example";
    /** 长连接地址, without scheme */
    public static String HOST_SOCKET = "socket.backend.example:9502";
    /** 长连接地址 the socket client connects to, "ws://" is put in front */
    public static String HOST_SOCKET_WEB = "socket.backend.example:9502";

    /** IM SDK app id; replaced by the one the server config carries */
    public static int IMSDK_APPID = 0;
    /** 百度 AI keys; replaced by the ones the server config carries */
    public static String baidu_key = "YOUR_BAIDU_KEY";
    public static String baidu_sec = "YOUR_BAIDU_SECRET";

    /** 穿山甲(TT) ad ids */
    public static String TT_AD_NAME = "YOUR_TT_AD_APP_NAME";
    public static String TT_AD_SPLASH = "YOUR_TT_AD_SPLASH_ID";
    public static String TT_AD_SPLASH1 = "YOUR_TT_AD_SPLASH_ID_1";
    public static String TT_AD_SPLASH2 = "YOUR_TT_AD_SPLASH_ID_2";
    public static String TT_AD_BANBER = "YOUR_TT_AD_BANNER_ID";
    public static String TT_AD_BANBER1 = "YOUR_TT_AD_BANNER_ID_1";
    public static String TT_AD_BANBER2 = "YOUR_TT_AD_BANNER_ID_2";
    public static String TT_AD_CHA = "YOUR_TT_AD_INTERSTITIAL_ID";
    public static String TT_AD_REWARD_VIDEO = "YOUR_TT_AD_REWARD_VIDEO_ID";
    public static String TT_AD_REWARD_VIDEO2 = "YOUR_TT_AD_REWARD_VIDEO_ID_2";
    /** 优量汇(GDT) ad ids */
    public static String GDT_AD_REWARD_VIDEO = "YOUR_GDT_AD_REWARD_VIDEO_ID";
    public static String GDT_AD_REWARD_VIDEO2 = "YOUR_GDT_AD_REWARD_VIDEO_ID_2";

    /** 短剧: free episodes at the start of a drama */
    public static int FREE_COUNT = 3;
    /** 短剧: episodes one unlock opens */
    public static int LOCK_COUNT = 3;
    /** 今日已签到天数 (server) */
    public static int SIGN_COUNT = 0;
    /** 今日已解锁集数 (server) */
    public static int UNLOCK_COUNT = 0;
    /** 已完成签到任务次数 (server) */
    public static int COMPLETE_COUNT = 0;

    /** 私聊风控 from the server (GetUserRisk): 1 holds the user's messages back (shown, not sent) */
    public static int IS_PRIVATE_CHAT = 0;
    /** 是否显示转盘, set from the user's level */
    public static boolean turnplate = false;
    /** 金秋活动 card of the day's task list */
    public static DailyTask.GoldAutumnCard sGoldenAutumnBean;
    /** 守护 (safety) cards bought in this session */
    public static List<RoomUserInfoBean.SafetyListBean> SAFETY_LIST;

    /**
     * 短剧: free episodes of a drama with [total] episodes; the rest must be unlocked.
     */
    public static int getFREE_COUNT(int total) {
        // Clamps to total; for example, with FREE_COUNT 3 a 2-episode drama gives 2 free and a
        // 10-episode one gives 3.
        return Math.min(total, FREE_COUNT);
    }

    public static void init(Context context) {
        // Replaces the list on every call, so calling init again drops any cards already bought.
        SAFETY_LIST = new ArrayList<>();
    }

    /**
     * A login (or a changed login model): the session takes the new model.
     */
    public static void onLogin(LoginModel loginModel) {
        // Only forwards to UserInfoManager; no field here changes on login.
        UserInfoManager.INSTANCE.updateLoginModel(loginModel);
    }

    /**
     * Ends the session: 1 the user logged out (or the account is gone), 2 the account was logged
     * in elsewhere. The saved password is dropped, so the next start asks to log in.
     */
    public static void onLogout(int type) {
        // Done first, so the saved password is gone even if a later step throws.
        SpUtil.get("login").saveData("password", "");
        IMManager.getInstance().logout();
        SocketIOUtilsNew.getInstance().closeSocket();
        // User state is cleared only after IM and the socket are shut, so it stays in place while
        // they close.
        UserInfoManager.INSTANCE.clear();
        // The null check covers a logout that runs before init has created the list.
        if (SAFETY_LIST != null) {
            SAFETY_LIST.clear();
        }
        // turnplate is reset, while the counters, IS_PRIVATE_CHAT and sGoldenAutumnBean keep their
        // values across a logout.
        turnplate = false;
    }
}
