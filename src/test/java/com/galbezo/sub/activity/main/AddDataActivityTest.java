/*
 * Exercises the profile form that a fresh account reaches at start. `firstLogin` registers the
 * account and saves its credentials so `SplashActivity` signs in by itself, then builds
 * `AddDataActivity` from the intent the splash screen started. `fillPickers` sets birthday, sex,
 * purpose, relationship status and address through the picker dialogs that `ScreenActions.pick`
 * confirms by index. One test saves a full form and checks every stored field plus the hop to the
 * main screen. The other clicks save repeatedly to walk the validation order; each refusal is a
 * toast, and the server's nickname stays empty.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.splash.SplashActivity;
import com.galmeto.base.helper.UserInfoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile form a first login opens: its pickers, its checks and the save that leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AddDataActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /** A saved account without a profile: the launcher's auto-login opens the form. */
    private AddDataActivity firstLogin(String phone) throws Exception {
        session.register(phone, "secret");
        AppSession.saveLogin(phone, "secret");
        // The form is reached only through the splash screen, so its arrival here also proves an
        // account without a profile is routed to it rather than to the main screen.
        Intent next = AppSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddDataActivity.class, next).setup().get();
    }

    private void fillPickers(AddDataActivity form) {
        form.findViewById(R.id.tvBirthday).performClick();
        // Called with no index, the birthday picker is confirmed on its preset choice, which the
        // save test expects to be stored as 2000-02-01.
        ScreenActions.pick();
        form.findViewById(R.id.tvSex).performClick();
        // Index 1 of the sex list; purpose also takes index 1, status index 0, and the address
        // takes first level 1 and second level 0. The save test checks the stored values these
        // picks produce.
        ScreenActions.pick(1);
        form.findViewById(R.id.tvMudi).performClick();
        ScreenActions.pick(1);
        form.findViewById(R.id.tvQingGan).performClick();
        ScreenActions.pick(0);
        form.findViewById(R.id.tvAddress).performClick();
        ScreenActions.pick(1, 0);
    }

    @Test
    public void aFilledFormSavesTheProfileAndOpensTheMainScreen() throws Exception {
        AddDataActivity form = firstLogin("13900000001");
        String userId = UserInfoManager.INSTANCE.getSubUserInfo().getUserId();

        ((EditText) form.findViewById(R.id.etName)).setText("小红");
        ((EditText) form.findViewById(R.id.etWeixin)).setText(" xh_2000 ");
        // The WeChat id is typed with surrounding spaces; the saved value is expected without
        // them.
        fillPickers(form);
        form.findViewById(R.id.tvOver).performClick();

        Intent next = AppSession.nextScreen(form);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());
        JSONObject user = session.backend.user(userId);
        assertEquals("小红", user.getString("nickName"));
        assertEquals("女", user.getString("sex"));
        assertEquals("找朋友", user.getString("purpose"));
        assertEquals("单身", user.getString("qinggan"));
        // The two address levels are stored joined by a single space.
        assertEquals("上海市 上海市", user.getString("address"));
        assertEquals("2000-02-01", user.getString("birthday"));
        assertEquals("xh_2000", user.getString("we_chat_id"));
        assertTrue(UserInfoManager.INSTANCE.isDataOk());
    }

    @Test
    public void missingFieldsAndBadNicknamesAreRefusedBeforeAnythingIsSent() throws Exception {
        AddDataActivity form = firstLogin("13900000002");
        String userId = UserInfoManager.INSTANCE.getSubUserInfo().getUserId();

        // An empty form reports the missing nickname first; once a nickname is given, the next
        // click reports the missing address.
        form.findViewById(R.id.tvOver).performClick();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("小红");
        form.findViewById(R.id.tvOver).performClick();
        assertEquals("请输入您的地址", ShadowToast.getTextOfLatestToast());

        fillPickers(form);
        ((EditText) form.findViewById(R.id.etName)).setText("小红!");
        // The exclamation mark fails the character rule, which allows letters, digits and Chinese.
        form.findViewById(R.id.tvOver).performClick();
        assertEquals("昵称只能使用字母数字中文", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("一二三四五六七八九十abc");
        // Ten Chinese characters plus three letters make 13 characters, one over the limit of 12.
        // The next entry drops one letter to land exactly on 12, which passes the local check.
        form.findViewById(R.id.tvOver).performClick();
        assertEquals("昵称不能超过12个字哦", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etName)).setText("一二三四五六七八九十ab");
        // The censored substring is registered just before save, so the refusal can only come from
        // the server check, after the local checks have passed.
        session.backend.addCensoredWord("九十ab");
        form.findViewById(R.id.tvOver).performClick();
        ScreenActions.waitForToast("您的昵称含有敏感词，请修改后重试");
        // The latest dialog is the wait shown during the server check; it must be dismissed once
        // the refusal arrives.
        assertFalse("the wait is over", ShadowDialog.getLatestDialog().isShowing());

        assertFalse(form.isFinishing());
        assertEquals("", session.backend.user(userId).getString("nickName"));
    }
}
