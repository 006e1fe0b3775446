package com.galmeto.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.AddDataActivity;
import com.galmeto.base.config.AppHttpConfig;
import com.galmeto.base.env.EnvironmentConfig;
import com.quararen.http.HttpHelper;
import com.quararen.renovace2.RenovaceCode;
import com.quararen.ut.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import backend.Backend;

/** Signing in with an SMS code makes the account on the server and opens the profile form. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.start(0);
        HttpHelper.localBackend = backend.address();
        // as the launcher's initSdk sets the HTTP layer up
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentConfig.init(app);
        RenovaceCode.CODE_SUCCESS = 200;
        HttpHelper.init(app, EnvironmentConfig.HOST_URL, AppHttpConfig.class, false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anSmsCodeSignsANewPhoneInAndOpensTheProfileForm() throws Exception {
        String phone = "13800000003";
        LoginByCodeActivity login = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserId)).setText(phone);
        login.findViewById(R.id.tv_time_count).performClick();
        String code = waitFor(() -> backend.smsCode(phone));

        ((EditText) login.findViewById(R.id.etCode)).setText(code);
        login.findViewById(R.id.btn_login_code).performClick();
        Intent next = waitFor(() -> shadowOf(login).getNextStartedActivity());

        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
        String userId = SpUtil.get("login").readString("account", "");
        assertEquals(phone, backend.user(userId).getString("phone_num"));
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T v = null;
        for (int i = 0; i < 200 && v == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            v = value.get();
            if (v == null) Thread.sleep(25);
        }
        assertNotNull(v);
        return v;
    }
}
