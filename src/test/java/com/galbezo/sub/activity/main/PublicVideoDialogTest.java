/*
 * Drives picture publishing from a Robolectric MainActivity against the session's backend. The
 * path is: tap the add button, pass the rules dialog on first use, choose the picture entry of the
 * sheet, fill in text, and pick a picture through a simulated album. Then confirm the daily-limit
 * prompt and PublicSureDialog until the moment is stored. openPublish only works once the rules
 * flag is saved, because it expects the sheet right after the tap, and pickPicture needs a
 * PublicVideoDialog already on screen. Results are checked on the server through GetMyMoment and
 * in the "msg" SpUtil store, whose sendMoment key holds the day of the last publication.
 */
package com.galbezo.sub.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.dialog.AddPubDialog;
import com.galmeto.base.config.Util;
import com.galmeto.base.dialog.CommonTipDialog;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.widget.VipChargeDialog;
import com.quararen.ut.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Publishing a picture moment from the main screen's "+": rules dialog, sheet, picker, censor, upload, SendMoment. */
@RunWith(RobolectricTestRunner.class)
public class PublicVideoDialogTest {

    /**
     * The session rule supplies signIn, post and the backend that the assertions read; as a JUnit
     * rule it is applied around every test.
     */
    @Rule
    public final AppSession session = new AppSession();
    /**
     * Set to the id that signIn returns for the current user; myMoments queries this user's
     * moments with it.
     */
    private String myId;

    @Before
    public void setUp() throws Exception {
        myId = session.signIn("13910000401", "木木");
        // Granted on the application's shadow before any screen starts, so the screens see the
        // permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first fragment of the type that is added and has a view, else null; the tests
     * pass it to AppSession.waitFor, where null means "not yet".
     */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Requiring isAdded and a view skips fragments that are removed or not yet inflated,
            // so requireView on the result does not throw.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Skips the rules dialog, so callers must have saved the "Rule" flag first, as the second test
     * does before calling.
     */
    private PublicVideoDialog openPublish(MainActivity main) throws Exception {
        main.findViewById(R.id.ivAdd).performClick();
        // Runs the work the click posted before polling for the sheet.
        AppSession.idle();
        AddPubDialog sheet = AppSession.waitFor(() -> shown(main, AddPubDialog.class));
        sheet.requireView().findViewById(R.id.llPic).performClick();
        return AppSession.waitFor(() -> shown(main, PublicVideoDialog.class));
    }

    /** Taps the grid's add tile and answers the album with a picture file. */
    private void pickPicture(MainActivity main, PublicVideoDialog publish) throws Exception {
        // nanoTime in the name gives each call its own cache file.
        File picture = new File(main.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        // A solid 40x30 bitmap written as JPEG at quality 90 gives the album a real, decodable
        // image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = publish.requireView().findViewById(R.id.rcvList);
        // The add tile follows the chosen pictures, so its adapter position equals
        // getDates().size(): 0 before any pick, 1 after one.
        int tile = publish.getDates().size();
        ViewGroup footer = (ViewGroup) AppSession.waitFor(() -> grid.findViewHolderForAdapterPosition(tile)).itemView;
        // The click goes to the footer's first child, the tappable tile, not to the row itself.
        footer.getChildAt(0).performClick();
        AppSession.idle();
        // The tile must have started an ACTION_PICK activity for result; receiveResult answers it
        // with the file's Uri, as an album would.
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the result be handled so the picture lands in getDates before the caller checks it.
        AppSession.idle();
    }

    /**
     * First page of up to 10 moments of the signed-in user, read straight from the server.
     */
    private JSONArray myMoments() throws Exception {
        return session.post("GetMyMoment", "userId", myId, "page", "1", "perpage", "10").getJSONArray("list");
    }

    @Test
    public void aPictureMomentIsUploadedAndWaitsForReview() throws Exception {
        // No "Rule" flag is saved in this test, so the add tap shows RuleDialogDetail before the
        // sheet.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivAdd).performClick();
        RuleDialogDetail rules = AppSession.waitFor(() -> shown(main, RuleDialogDetail.class));
        Button sure = rules.requireView().findViewById(R.id.btnSure);
        // The rules can't be accepted until they are scrolled through.
        assertFalse(sure.isEnabled());
        RecyclerView list = rules.requireView().findViewById(R.id.rcvRule);
        // Scrolling to the last rule is what enables the button; waitFor polls until it is
        // enabled.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppSession.waitFor(() -> sure.isEnabled() ? true : null);
        sure.performClick();
        // Accepting saves Rule=true in the "config" store; this flag is what lets later taps go
        // straight to the sheet.
        assertTrue(SpUtil.get("config").readBoolean("Rule", false));

        AddPubDialog sheet = AppSession.waitFor(() -> shown(main, AddPubDialog.class));
        sheet.requireView().findViewById(R.id.llPic).performClick();
        PublicVideoDialog publish = AppSession.waitFor(() -> shown(main, PublicVideoDialog.class));
        ((EditText) publish.requireView().findViewById(R.id.edContent)).setText("今天天气不错");
        pickPicture(main, publish);
        assertEquals(1, publish.getDates().size());

        publish.requireView().findViewById(R.id.tvPublish).performClick();
        // The new user is not a VIP and has not published today, so publishing first asks to spend
        // the day's one free moment.
        CommonTipDialog once = AppSession.waitFor(() -> shown(main, CommonTipDialog.class));
        assertEquals("您不是会员，当天只能发送一条动态，是否发送？",
                ((TextView) once.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        once.requireView().findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        // A second confirmation, PublicSureDialog, follows; its sure button starts the upload and
        // the request.
        PublicSureDialog sureDialog = AppSession.waitFor(() -> shown(main, PublicSureDialog.class));
        sureDialog.requireView().findViewById(R.id.btnSure).performClick();

        // Polls the server until the moment appears; checked exceptions from myMoments are wrapped
        // because the supplier can't throw them.
        JSONObject mine = AppSession.waitFor(() -> {
            try {
                return myMoments().isEmpty() ? null : myMoments().getJSONObject(0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("今天天气不错", mine.getString("msg"));
        // isAudio is 0 for this picture moment.
        assertEquals(0, mine.getIntValue("isAudio"));
        // pics is stored as a JSON array written as a string, so it is parsed again to take the
        // first URL.
        String pic = JSONArray.parseArray(mine.getString("pics"), String.class).get(0);
        // The URL must sit under EnvironmentConfig.STATIC with a moment_ prefix; stripping STATIC
        // and its slash gives the name under which the backend holds the uploaded file.
        assertTrue(pic, pic.startsWith(EnvironmentConfig.STATIC + "/moment_"));
        assertNotNull(session.backend.file(pic.substring(EnvironmentConfig.STATIC.length() + 1)));
        // The publish dialog closes after a successful send.
        AppSession.waitFor(() -> shown(main, PublicVideoDialog.class) == null ? true : null);
        // sendMoment now holds today as formatted by Util.timeTostr from the current time; the
        // daily limit reads this value.
        assertEquals(Util.INSTANCE.timeTostr(UserInfoManager.INSTANCE.getCurrentTime()), SpUtil.get("msg").readString("sendMoment", ""));
    }

    @Test
    public void emptyOrCensoredTextAndASecondMomentOfTheDayAreRefused() throws Exception {
        // Saved beforehand so openPublish goes straight to the sheet.
        SpUtil.get("config").saveData("Rule", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PublicVideoDialog publish = openPublish(main);
        EditText content = publish.requireView().findViewById(R.id.edContent);

        // Checks run in order: missing text first, then missing picture, so text alone is still
        // refused.
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // This text passes the local checks; it is refused later, by the server-side word check
        // after both confirmations.
        content.setText("找人代开发票");
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        pickPicture(main, publish);
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        AppSession.waitFor(() -> shown(main, CommonTipDialog.class)).requireView()
                .findViewById(com.galmeto.base.R.id.btnConfirm).performClick();
        AppSession.waitFor(() -> shown(main, PublicSureDialog.class)).requireView().findViewById(R.id.btnSure).performClick();
        // The daily-limit prompt is also a CommonTipDialog, so the wait matches the text about
        // sensitive words rather than taking the first tip shown.
        CommonTipDialog refused = AppSession.waitFor(() -> {
            CommonTipDialog tip = shown(main, CommonTipDialog.class);
            return tip != null && ((TextView) tip.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText()
                    .toString().contains("敏感词") ? tip : null;
        });
        assertEquals("标题或内容存在敏感词，请检查后发送！",
                ((TextView) refused.requireView().findViewById(com.galmeto.base.R.id.tvContent)).getText().toString());
        // A refused moment stores nothing and leaves sendMoment empty, so the day's free moment is
        // not used up.
        assertEquals(0, myMoments().size());
        assertEquals("", SpUtil.get("msg").readString("sendMoment", ""));

        // a non-VIP who published today is asked to become VIP
        SpUtil.get("msg").saveData("sendMoment", Util.INSTANCE.timeTostr(UserInfoManager.INSTANCE.getCurrentTime()));
        content.setText("再发一条");
        publish.requireView().findViewById(R.id.tvPublish).performClick();
        // VipChargeDialog is a plain Dialog, not a fragment, so it is found through
        // ShadowDialog.getLatestDialog instead of shown.
        VipChargeDialog upsell = AppSession.waitFor(() ->
                ShadowDialog.getLatestDialog() instanceof VipChargeDialog ? (VipChargeDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("免费动态次数已用完",
                ((TextView) upsell.findViewById(com.galmeto.base.R.id.tv_tittle)).getText().toString());
    }
}
