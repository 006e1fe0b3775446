/*
 * Drives account deletion. The create button stays disabled until the consent box is checked. A
 * click brings up a CommonTipDialog, and its confirm marks the account deleted on the backend,
 * clears the saved password and opens login. A later start from SplashActivity, with saved
 * credentials for that account, shows a dialog again and goes to login once it is confirmed. The
 * helpers find the dialog among the activity's fragments and click its confirm button.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.activity.splash.SplashActivity;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.moudule.user.R;
import com.quararen.ut.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Deleting the account (/userCenter/deleteAccount -> DeleteAccount). */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Rule
    public final AppSession session = new AppSession();


    @Test
    public void aConfirmedDeletionMarksTheAccountGoneAndASignInWithItIsTurnedBackToLogin() throws Exception {
        String userId = session.signIn("13940000021", "注销");
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();

        assertFalse("no deletion without the consent box", screen.findViewById(R.id.btnCreate).isEnabled());
        ((CheckBox) screen.findViewById(R.id.cbCheck)).setChecked(true);
        screen.findViewById(R.id.btnCreate).performClick();
        confirm(screen);
        // Login is the screen started after the confirmed deletion.
        Intent next = AppSession.nextScreen(screen);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The server keeps the account with deleteAccount set to 1 rather than removing it, so
        // user() still finds it.
        assertEquals(1, session.backend.user(userId).getIntValue("deleteAccount"));
        assertEquals("", SpUtil.get("login").readString("password", ""));

        // signing in again with the old password: the start says the account is gone, then login
        AppSession.saveLogin("13940000021", "secret");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSession.waitFor(() -> dialog(splash));
        confirm(splash);
        assertEquals(LoginActivity.class.getName(), AppSession.nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void theScreenNamesTheAccountWhateverItsNickname() throws Exception {
        String userId = session.signIn("13940000022", "100%甜");
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // The nickname holds a percent sign and must show exactly as given, after the user id and
        // a line break.
        assertEquals("ID:" + userId + "\n昵称：100%甜", ((TextView) screen.findViewById(R.id.tvAccount)).getText().toString());
    }

    /**
     * Returns the first CommonTipDialog among the activity's fragments, or null when none is
     * attached.
     */
    private static CommonTipDialog dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonTipDialog) return (CommonTipDialog) f;
        }
        return null;
    }

    private static void confirm(FragmentActivity activity) {
        // Fragment transactions commit on the main looper, so pending work runs first; without it
        // the dialog may not be found yet.
        AppSession.idle();
        CommonTipDialog dialog = dialog(activity);
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
    }
}
