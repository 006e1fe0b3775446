package com.galbezo.sub.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.AddDataActivity;
import com.galbezo.sub.activity.main.MainActivity;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.biz.login.ProtocolTipDialog;
import com.quararen.http.HttpHelper;
import com.quararen.ut.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;

/**
 * The program's start from the launcher, against the backend stand-in: consent, config, splash ad,
 * then login, the profile form or the main screen. Each test also draws the screen it reaches to
 * app/target/screens/&lt;test&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    private static final String API = "/api/SVIP/S00000000000_MyApi/A";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        backend.start(0);
        HttpHelper.localBackend = backend.address();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void firstStartAsksConsentThenOpensLogin() throws Exception {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Fragment consent = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProtocolTipDialog) consent = f;
        }
        assertNotNull("the consent dialog shows on a first start", consent);
        consent.requireView().findViewById(R.id.btnConfirm).performClick();

        assertEquals(LoginActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void savedAccountWithoutProfileOpensTheProfileForm() throws Exception {
        register("13800000001", "secret1");
        saveLogin("13800000001", "secret1");

        Intent next = waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAccountWithProfileOpensTheMainScreen() throws Exception {
        String userId = register("13800000002", "secret2");
        post("UpdateUserInfo", "userId", userId, "nickName", "小明", "address", "北京", "qinggan", "单身",
                "purpose", "交友", "birthday", "1995-01-01", "sex", "男");
        saveLogin("13800000002", "secret2");

        Intent next = waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Runs the main looper until the activity has started the next screen, then draws that screen. */
    private Intent waitForNextScreen(Activity activity) throws Exception {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertNotNull("the start opens a next screen", next);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return next;
    }

    /** An account as a phone login and a password set make it on the server. */
    private String register(String phone, String password) throws Exception {
        post("SendSmsCode", "PhoneNumbers", phone);
        JSONObject user = post("PhoneLogin", "phone_num", phone, "sms_code", backend.smsCode(phone));
        String userId = user.getJSONObject("data").getString("userId");
        post("SetPassword", "userId", userId, "psword", password);
        return userId;
    }

    private static void saveLogin(String account, String password) {
        SpUtil.get("protocolConfig").saveData("isReadProtocol", true);
        SpUtil.get("login").saveData("account", account);
        SpUtil.get("login").saveData("password", password);
    }

    private JSONObject post(String call, String... params) throws Exception {
        StringBuilder body = new StringBuilder("app_key=test");
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.address() + API + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JSONObject reply = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(reply.toJSONString(), 0, reply.getIntValue("err_code"));
        return reply;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
