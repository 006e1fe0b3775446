/*
 * Drives SplashActivity from a cold start through three account states and checks which screen it
 * launches next. Each test first prepares the state: nothing saved, a saved login whose profile is
 * empty, or a saved login whose profile was filled through UpdateUserInfo. It then builds the
 * splash and hands it to waitForNextScreen. That helper pumps the main looper until an intent has
 * been started, opens the screen the intent names and saves a drawing of it.
 */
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

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.AddDataActivity;
import com.galbezo.sub.activity.main.MainActivity;
import com.galmeto.biz.login.LoginActivity;
import com.galmeto.biz.login.ProtocolTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The program's start from the launcher, against the backend stand-in: consent, config, splash ad,
 * then login, the profile form or the main screen. Each test also draws the screen it reaches to
 * app/target/screens/&lt;test&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void firstStartAsksConsentThenOpensLogin() throws Exception {
        // setup() runs create, start and resume; idle() then runs the posted work, so the consent
        // dialog has been added before the fragments are scanned.
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Fragment consent = null;
        // The splash may hold other fragments; the loop skips them and keeps the last
        // ProtocolTipDialog it meets.
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProtocolTipDialog) consent = f;
        }
        assertNotNull("the consent dialog shows on a first start", consent);
        // Nothing is saved for login in this test, so after consent the splash can only go on to
        // the login screen.
        consent.requireView().findViewById(R.id.btnConfirm).performClick();

        assertEquals(LoginActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void savedAccountWithoutProfileOpensTheProfileForm() throws Exception {
        session.register("13800000001", "secret1");
        // saveLogin stores the credentials the splash reads when it starts, so it signs in by
        // itself; this account has no profile fields yet.
        AppSession.saveLogin("13800000001", "secret1");

        Intent next = waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(AddDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedAccountWithProfileOpensTheMainScreen() throws Exception {
        String userId = session.register("13800000002", "secret2");
        // Filling these profile fields on the server is the only thing that separates this case
        // from the previous one.
        session.post("UpdateUserInfo", "userId", userId, "nickName", "小明", "address", "北京", "qinggan", "单身",
                "purpose", "交友", "birthday", "1995-01-01", "sex", "男");
        AppSession.saveLogin("13800000002", "secret2");

        Intent next = waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Runs the main looper until the activity has started the next screen, then draws that screen. */
    private Intent waitForNextScreen(Activity activity) throws Exception {
        Intent next = null;
        // Up to 200 rounds, each moving the looper clock 100 ms (20 s of posted delays in all).
        // When nothing has started yet, it also sleeps 50 ms of real time so that work on other
        // threads can finish.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertNotNull("the start opens a next screen", next);
        // The next screen is built from the very intent the splash sent, so its extras reach it as
        // they would in the app.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle();
        View root = screen.getWindow().getDecorView();
        // Both sides are held at 1 or more because Bitmap.createBitmap rejects a zero size, which
        // a decor view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so it lands under the working directory of the run. Files are
        // named after the screen's class, so tests that reach the same screen write the same file.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return next;
    }

    /**
     * Runs every main-looper task that is already due, without moving the clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
