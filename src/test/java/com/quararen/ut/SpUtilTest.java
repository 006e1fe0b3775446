package com.quararen.ut;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.splash.SplashActivity;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.biz.login.ProtocolTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings the program saves with SpUtil, read back by the screens that wrote them. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilTest {

    @Rule
    public final AppSession session = new AppSession();


    @Test
    public void theConsentGivenAtTheFirstStartIsNotAskedAgain() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSession.idle();
        ProtocolTipDialog consent = consent(first);
        assertNotNull(consent);
        consent.requireView().findViewById(R.id.btnConfirm).performClick();
        AppSession.nextScreen(first);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppSession.idle();
        assertNull("the second start asks no consent", consent(second));
    }

    @Test
    public void theLoginScreenKeepsTheAgreementBoxAsTheUserLeftIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(((CheckBox) login.findViewById(R.id.cbAgree)).isChecked());
        ((CheckBox) login.findViewById(R.id.cbAgree)).setChecked(true);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cbAgree)).isChecked());
        ((CheckBox) again.findViewById(R.id.cbAgree)).setChecked(false);

        assertFalse(((CheckBox) Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.cbAgree)).isChecked());
    }

    private static ProtocolTipDialog consent(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProtocolTipDialog) return (ProtocolTipDialog) f;
        }
        return null;
    }
}
