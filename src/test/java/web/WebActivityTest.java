package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.example.basebean.bean.WebTransportModel;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.biz.login.ProtocolTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The web screens open the page their callers pass, with its title. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theConsentDialogsAgreementLinksOpenTheirPages() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProtocolTipDialog.TipBuild builder = new ProtocolTipDialog.TipBuild();
        builder.build().show(host.getSupportFragmentManager(), "consent");
        AppSession.idle();
        ProtocolTipDialog dialog = (ProtocolTipDialog) host.getSupportFragmentManager().findFragmentByTag("consent");
        TextView content = dialog.requireView().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        List<String> opened = new ArrayList<>();
        for (ClickableSpan link : links) {
            assertTrue(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().startsWith("《"));
            link.onClick(content);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(WebSubActivity.class.getName(), next.getComponent().getClassName());
            WebSubActivity page = Robolectric.buildActivity(WebSubActivity.class, next).setup().get();
            opened.add(page.getTitle() + " " + loaded(page.findViewById(R.id.webView)));
        }
        assertEquals(List.of("用户协议 https://www.app-host.example/register_yu.html",
                "隐私政策 http://app-host.example/app/private.html"), opened);
    }

    @Test
    public void aModelsPageOpensAndBackGoesBackInThePageFirst() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebTransportModel model = new WebTransportModel();
        model.title = "首充礼包";
        model.url = "http://127.0.0.1/h5/first_charge.html";
        CommonWebActivity.start(caller, model);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<CommonWebActivity> controller = Robolectric.buildActivity(CommonWebActivity.class, next).setup();
        CommonWebActivity page = controller.get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("首充礼包", page.getTitle().toString());
        assertEquals(model.url, loaded(webView));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(webView.getSettings().getAllowFileAccess());

        // a page followed inside: back returns to the first one, then leaves the screen
        shadowOf(webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // no url: nothing is loaded
        WebActivity.start(caller, new WebTransportModel());
        WebActivity empty = Robolectric.buildActivity(WebActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(null, loaded(empty.findViewById(R.id.webView)));
    }

    @Test
    public void theWebDialogShowsItsPageAndCallsBackWhenClosed() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebTransportModel model = new WebTransportModel();
        model.url = "http://127.0.0.1/h5/magic_box_rule.html";
        WebDialogFragment dialog = WebDialogFragment.newInstance();
        dialog.setData(model);
        List<String> closed = new ArrayList<>();
        dialog.setCallback(() -> { closed.add("closed"); return kotlin.Unit.INSTANCE; });
        dialog.show(host.getSupportFragmentManager(), "web");
        AppSession.idle();

        assertEquals(model.url, loaded(dialog.requireView().findViewById(R.id.webView)));
        assertTrue(closed.isEmpty());
        dialog.dismiss();
        AppSession.idle();
        assertEquals(List.of("closed"), closed);
    }
}
