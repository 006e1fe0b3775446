/*
 * Sets up and tears down the environment the screen tests share. The constructor starts an
 * in-process Backend on a free port, points HttpHelper and the quararen.backend property at it,
 * and initialises the HTTP layer. stop() undoes this and empties the app-wide singletons that the
 * tests fill. Instance methods call the backend directly to register accounts, fill profiles, save
 * login data and buy products. Static helpers drive the IM as some account and pump the main
 * looper until an asynchronous result shows up; as a JUnit rule, after() calls stop() once each
 * test ends.
 */
package com.galbezo.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.im.IMConversationItem;
import com.example.libv2im.ImMessageListenerManager;
import com.galbezo.sub.activity.main.MainActivity;
import com.galmeto.base.CommonViewModel;
import com.galmeto.base.bean.ConfigBean;
import com.galmeto.base.config.AppHttpConfig;
import com.galmeto.base.config.Constant;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.im.IMManager;
import com.example.basebean.bean.UserInfoSubBean;
import com.im.libim.IMManagerUser;
import com.im.libim.UserinfoProvider;
import com.quararen.http.HttpHelper;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.ut.SpUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import backend.Backend;

/**
 * The backend stand-in in-process and the HTTP layer set up as the launcher's initSdk does; signs
 * accounts in as the launcher's auto-login leaves them (config and user held by UserInfoManager).
 * As a rule ({@code @Rule public final AppSession session = new AppSession();}) it stops the
 * backend after each test.
 */
public final class AppSession extends ExternalResource {

    /**
     * Path prefix that every post() call name is appended to.
     */
    private static final String API = "/api/SVIP/S00000000000_MyApi/A";

    /**
     * Owned by this session: started in the constructor and stopped in stop().
     */
    public final Backend backend = new Backend();

    public AppSession() {
        try {
            // Port 0 lets the system pick a free port, and address() then reports the one bound.
            backend.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // HttpHelper is pointed at this backend before its init runs below.
        HttpHelper.localBackend = backend.address();
        // the IM stand-in keeps its users' blacklists at the backend, as launching with -Dquararen.backend does
        System.setProperty("quararen.backend", backend.address());
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentConfig.init(app);
        // The success code is set to 200 before the HTTP layer is initialised.
        RenovaceCode.CODE_SUCCESS = 200;
        HttpHelper.init(app, EnvironmentConfig.HOST_URL, AppHttpConfig.class, false);
    }

    /**
     * A test can call this directly to cut the backend mid-test, and after() calls it again at the
     * end, so it can run twice in one test.
     */
    public void stop() {
        backend.stop();
        System.clearProperty("quararen.backend");
        // the test's process ends: its screens no longer hear the IM, nobody is signed in or has reached the main
        // screen, no circles are loaded
        ImMessageListenerManager.Companion.getRefreshMessageListenerList().clear();
        ImMessageListenerManager.Companion.getDeleteConversation().clear();
        UserInfoManager.INSTANCE.clear();
        IMManagerUser.INSTANCE.setUserinfoProvider(UserinfoProvider.DEFAULT);
        // A new empty list replaces the old one, so no later test sees the previous groups.
        Constant.INSTANCE.setGroupList(new ArrayList<>());
    }

    @Override
    protected void after() {
        stop();
    }

    /** An account as a phone login and a password set make it on the server; its userId. */
    public String register(String phone, String password) throws Exception {
        // The SMS code is read from the backend instead of being delivered, then used for the
        // phone login that creates the account.
        post("SendSmsCode", "PhoneNumbers", phone);
        JSONObject user = post("PhoneLogin", "phone_num", phone, "sms_code", backend.smsCode(phone));
        // The userId is taken from data.userId in the login reply.
        String userId = user.getJSONObject("data").getString("userId");
        post("SetPassword", "userId", userId, "psword", password);
        return userId;
    }

    /** A registered account with a full profile, signed in as the launcher leaves it; its userId. */
    public String signIn(String phone, String nickName) throws Exception {
        String userId = register(phone, "secret");
        // Gives the account a full profile: nickname, address, relationship, purpose, birthday and
        // sex.
        post("UpdateUserInfo", "userId", userId, "nickName", nickName, "address", "北京-北京市-东城区",
                "qinggan", "单身", "purpose", "交友", "birthday", "1995-01-01", "sex", "男");
        // The credentials go to local storage, where the auto-login reads them.
        saveLogin(phone, "secret");
        // The view model is used only for parseXiaobaiApi, to turn the raw replies into ConfigBean
        // and UserInfoSubBean.
        CommonViewModel vm = new CommonViewModel(RuntimeEnvironment.getApplication(), null);
        UserInfoManager.INSTANCE.updateConfig(
                vm.parseXiaobaiApi(post("GetConfig", "config_type", "test").toJSONString(), ConfigBean.class).getData());
        UserInfoManager.INSTANCE.updateUserInfo(
                vm.parseXiaobaiApi(post("GetUserInfo", "account", userId).toJSONString(), UserInfoSubBean.class).getData());
        return userId;
    }

    /** The signed-in user at the main screen, which signs the program in to the IM as that user. */
    public static void mainScreen() throws InterruptedException {
        // Building MainActivity starts the IM login. The wait ends when the SDK's login user
        // equals the signed-in userId, and it fails after 200 rounds.
        Robolectric.buildActivity(MainActivity.class).setup();
        String me = String.valueOf(UserInfoManager.INSTANCE.getUserId());
        waitFor(() -> me.equals(V2TIMManager.getInstance().getLoginUser()) ? true : null);
    }

    /**
     * Signs the IM in as another account, to act as it from its own device (the IM here has one signed-in
     * user at a time); the program's user comes back through the main screen ({@link #mainScreen}).
     */
    public static void imLogin(String userId) {
        IMManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The signature is "sig-" plus the id, the same form the IM tests use.
        IMManager.getInstance().imLogin(userId, "sig-" + userId);
        idle();
    }

    /** Another account's conversations, as its own device lists them (the IM signed in as that account). */
    public static List<IMConversationItem> conversationsOf(String userId) {
        imLogin(userId);
        List<IMConversationItem> conversations = new ArrayList<>();
        // The list arrives on the main looper, and idle() delivers it before returning.
        IMManagerUser.INSTANCE.getIMMessageOperator().getConversationList(list -> { conversations.addAll(list); return null; }, true);
        idle();
        return conversations;
    }

    /** A product (coin pack or VIP) ordered from the payment stand-in and paid, as the recharge screens and the provider leave it. */
    public void buy(String userId, int type) throws Exception {
        // The time in milliseconds goes into the query both plainly and inside signCode, which is
        // the String hashCode of userId followed by the time; for example, userId "5" and time
        // "1000" hash the string "51000".
        String time = String.valueOf(System.currentTimeMillis());
        HttpURLConnection c = (HttpURLConnection) new URL(backend.address() + "/chat_ser/getCommonAliPayOrder?type="
                + type + "&user=" + userId + "&extra=&signCode=" + (userId + time).hashCode() + "&time=" + time + "&app=jj_video")
                .openConnection();
        // Fails unless the order reply's code is 0.
        assertEquals(0, JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getIntValue("code"));
        // Every order of this user is marked paid, including any left from earlier calls.
        for (String orderNo : backend.orders(userId)) {
            backend.markPaid(orderNo);
        }
    }

    public static void saveLogin(String account, String password) {
        // Marks the protocol as read, alongside saving the account and password.
        SpUtil.get("protocolConfig").saveData("isReadProtocol", true);
        SpUtil.get("login").saveData("account", account);
        SpUtil.get("login").saveData("password", password);
    }

    /** A call straight to the stand-in, for a test's setup; fails unless err_code is 0. */
    public JSONObject post(String call, String... params) throws Exception {
        // The form body starts with app_key=test, and each name-value pair follows with the value
        // URL-encoded; post("X", "a", "b c") sends app_key=test&a=b+c. An odd number of params
        // throws ArrayIndexOutOfBoundsException at the last name.
        StringBuilder body = new StringBuilder("app_key=test");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.address() + API + call).openConnection();
        // Enabling output makes the connection send a POST once the body is written.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the input stream completes the request; a status of 400 or above throws
        // IOException here.
        JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // The reply's JSON is the failure message, so a failing call shows what the backend said.
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("err_code"));
        return reply;
    }

    /** Runs the main looper until value gives non-null (the HTTP layer answers on other threads). */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T v = null;
        // Runs at most 200 rounds of 100 ms of looper time plus a 25 ms real sleep, at least 5 s
        // of wall time and 20 s of looper time, before assertNotNull fails.
        for (int i = 0; i < 200 && v == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            v = value.get();
            if (v == null) Thread.sleep(25);
        }
        assertNotNull(v);
        return v;
    }

    /**
     * Waits for the activity's next started intent; Robolectric hands each one out only once.
     */
    public static Intent nextScreen(Activity from) throws InterruptedException {
        return waitFor(() -> shadowOf(from).getNextStartedActivity());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
