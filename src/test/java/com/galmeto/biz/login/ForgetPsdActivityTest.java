/*
 * Types an address into ForgetPsdActivity and submits twice. A malformed address is refused on the
 * device with a toast and no dialog. A well-formed one goes to the server and brings back the
 * not-registered dialog, whose confirm button closes the screen. The dialog helper finds the
 * CommonTipDialog that is on screen.
 */
package com.galmeto.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.base.dialog.CommonTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password: the mail address is checked with the server (CheckMail). No screen of the
 * program binds a mail address, so only the "not registered" answer can be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPsdActivityTest {

    @Rule
    public final AppSession session = new AppSession();


    @Test
    public void aMailTheServerDoesNotKnowIsToldUnregisteredAndTheScreenCloses() throws Exception {
        ForgetPsdActivity screen = Robolectric.buildActivity(ForgetPsdActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.etEmail)).setText("nobody.example");
        screen.findViewById(R.id.tvSubmit).performClick();
        // Refused before any request is made: the toast is already there right after the click.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        // Runs the pending work first, so the missing dialog is not merely one still waiting to be
        // posted.
        AppSession.idle();
        assertNull(dialog(screen));

        ((EditText) screen.findViewById(R.id.etEmail)).setText("nobody@example.com");
        screen.findViewById(R.id.tvSubmit).performClick();
        // The server's answer arrives later, so this waits until a dialog that has its view
        // exists.
        CommonTipDialog dialog = AppSession.waitFor(() -> dialog(screen));
        assertEquals("该邮箱未注册，快去重新注册一个账号吧",
                ((TextView) dialog.requireView().findViewById(R.id.tvContent)).getText().toString());
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        assertTrue(screen.isFinishing());
    }

    private static CommonTipDialog dialog(ForgetPsdActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is null is skipped, so a dialog that was added but not yet
            // created counts as absent.
            if (f instanceof CommonTipDialog && f.getView() != null) return (CommonTipDialog) f;
        }
        return null;
    }
}
