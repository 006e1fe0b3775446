/*
 * Sets VideoLimitHelper's counters and reads back the free views left, the preview limit and
 * whether a video may be watched.
 */
package com.galmeto.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.example.basebean.ConstantCacha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video feed's free-view limit, kept in SharedPreferences through SpUtil. */
@RunWith(RobolectricTestRunner.class)
public class VideoLimitHelperTest {

    @Before
    public void setUp() {
        // These flags are static and shared by every test, so each test starts with the
        // first-recharge guide on and no recharge; this also undoes the second test setting
        // isReCharge.
        ConstantCacha.isFirstRechargeGuide = true;
        ConstantCacha.isReCharge = false;
    }

    @After
    public void tearDown() {
        ConstantCacha.isFirstRechargeGuide = false;
    }

    @Test
    public void adsWithinTheFreeViewsAddViewsAndRaiseThePreviewLimit() {
        // Ten free views are left and the viewer is at position 5, inside them, before
        // updateAdCounts(2, 3).
        VideoLimitHelper.updateLastCanLookTimes(10);
        VideoLimitHelper.updateAdCountsOnlyTest();
        VideoLimitHelper.updateNowVideoPos(5);

        VideoLimitHelper.updateAdCounts(2, 3);

        // The free views grow from 10 to 12, and the preview limit reads 14 afterward.
        assertEquals(12, VideoLimitHelper.getLastCanLookTimes());
        assertEquals(14, VideoLimitHelper.getCanPreviewTimes());
    }

    @Test
    public void pastThePreviewWithNoFreeViewsOnlyARechargeLetsOneWatch() {
        VideoLimitHelper.updateLastCanLookTimes(0);
        VideoLimitHelper.updateAdCountsOnlyTest();
        VideoLimitHelper.updateCanPreviewTimes();
        VideoLimitHelper.updateNowVideoPos(1);
        assertEquals(0, VideoLimitHelper.getCanPreviewTimes());
        assertFalse(VideoLimitHelper.isCanLook());

        // The same call that added views in the first test leaves 0 here, past the preview with no
        // free views left.
        VideoLimitHelper.updateAdCounts(2, 3);
        assertEquals(0, VideoLimitHelper.getLastCanLookTimes());

        // The recharge flag alone turns isCanLook true, with no counter changed.
        ConstantCacha.isReCharge = true;
        assertTrue(VideoLimitHelper.isCanLook());
    }
}
