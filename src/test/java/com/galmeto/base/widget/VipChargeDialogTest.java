/*
 * Opens VipChargeDialog on a bare activity and checks that the title and text given to its
 * constructor reach its two text views, and that the cancel button dismisses it.
 */
package com.galmeto.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galmeto.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipChargeDialogTest {

    @Test
    public void showsTheCallersPromptAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipChargeDialog dialog = new VipChargeDialog(activity, "评论次数已用完", "成为会员畅享无限评论");
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("评论次数已用完", ((TextView) dialog.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("成为会员畅享无限评论", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // Cancel needs no further call to close the dialog; isShowing is false right after the
        // click.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
