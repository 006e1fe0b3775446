package com.quararen.prouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galmeto.moudule.user.fansrank.MyFansRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A path of the route table opens its screen, which gets the caller's extras injected. */
@RunWith(RobolectricTestRunner.class)
public class PRouterTest {

    @Test
    public void aPathOpensItsScreenWithTheExtrasInjected() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        PRouter.openUrl(from, ARouter.getInstance().build("/userCenter/MyFansRankActivity").withString("uid", "1001"));

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // the interceptors run on ARouter's pool, then the start is posted to the main thread
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull(next);
        assertEquals(MyFansRankActivity.class.getName(), next.getComponent().getClassName());
        MyFansRankActivity screen = Robolectric.buildActivity(MyFansRankActivity.class, next).create().get();
        assertEquals("1001", screen.uid);
    }
}
