/*
 * Checks three response filters through the view models and the repository that call them, each
 * against a local HTTP server whose reply the test sets before every request. saveCoin and
 * officialList put a fresh sentinel object into the view model's LiveData, start the call, and
 * wait until some other object has been posted, which is then the result. The gift test subscribes
 * a TestObserver to the repository's Observable and waits for a value or an error.
 */
package com.galmeto.base.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.basebean.bean.GiftAnimationModel;
import com.example.basebean.bean.OfficialMsgBean;
import com.example.basebean.bean.common.CommonParseModel;
import com.galbezo.sub.AppSession;
import com.galmeto.base.service.gift.GiftReposity;
import com.galmeto.module.chat.office.OfficialViewModel;
import com.galmeto.moudule.user.setting.WealthViewModel;
import com.quararen.http.HttpHelper;
import com.quararen.renovace2.RenovaceException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * filterHttpCode, listFilterHttpCode and onlyFilterHttpCode through the code that calls them.
 * The backend stand-in serves none of these services, so the HTTP layer is pointed at a server of
 * this test that gives each request the reply set in {@link #status} and {@link #body}.
 */
@RunWith(RobolectricTestRunner.class)
public class UiExtTest {

    @Rule
    public final AppSession session = new AppSession();
    private HttpServer server;
    /**
     * volatile, because the handler reads status and body on the server's thread while the test
     * thread writes them before each request.
     */
    private volatile int status;
    private volatile String body;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 uses the
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // Every path gets the same reply. body is read anew for each request, so it must be
            // set before each call.
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        // Points the HTTP layer at this server through the port the system picked.
        HttpHelper.localBackend = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still open.
        server.stop(0);
    }

    /** WealthViewModel.saveCoin: "" on success, else the error's message (filterHttpCode). */
    @Test
    public void filterHttpCodePassesTheServersRefusalAndHttpFailuresOnAsErrors() throws Exception {
        WealthViewModel vm = new WealthViewModel(RuntimeEnvironment.getApplication());

        assertEquals("a success without data", "", saveCoin(vm, 200, "{\"code\":200,\"message\":\"存入成功\"}"));
        assertEquals("余额不足", saveCoin(vm, 200, "{\"code\":201,\"message\":\"余额不足\"}"));
        // A non-2xx status fails the request itself, and the error message begins with the status.
        assertTrue(saveCoin(vm, 500, "{}").startsWith("HTTP 500"));
    }

    /** OfficialViewModel: the notices list, an empty list for none, null on failure (listFilterHttpCode). */
    @Test
    public void listFilterHttpCodeGivesTheListAnEmptyOneOrTheError() throws Exception {
        OfficialViewModel vm = new OfficialViewModel(RuntimeEnvironment.getApplication(), null);

        assertEquals(2, officialList(vm, "{\"code\":200,\"data\":[{},{}]}").size());
        // A success without data still gives an empty list, not null.
        assertEquals(0, officialList(vm, "{\"code\":200,\"message\":\"\"}").size());
        assertNull(officialList(vm, "{\"code\":401,\"message\":\"请先登录\"}"));
    }

    /** GiftReposity.kmvideobuygrab: the whole reply on success, the server's code otherwise. */
    @Test
    public void onlyFilterHttpCodeKeepsTheWholeReplyOrFailsWithTheServersCode() throws Exception {
        // Set here because neither helper runs in this test to set it.
        status = 200;
        body = "{\"code\":200,\"message\":\"赠送成功\",\"data\":{}}";
        // test() subscribes at once and records every value and error the call emits.
        TestObserver<CommonParseModel<GiftAnimationModel.DataBean>> ok =
                new GiftReposity().kmvideobuygrab("1", 7, "8", "9", "").test();
        AppSession.waitFor(() -> ok.valueCount() > 0 ? true : null);
        assertEquals("赠送成功", ok.values().get(0).message);

        body = "{\"code\":300,\"message\":\"金币不足\"}";
        TestObserver<CommonParseModel<GiftAnimationModel.DataBean>> refused =
                new GiftReposity().kmvideobuygrab("1", 7, "8", "9", "").test();
        AppSession.waitFor(() -> refused.errorCount() > 0 ? true : null);
        // A refusal in the body fails the stream with the server's code and message, even though
        // the HTTP status is 200.
        RenovaceException e = (RenovaceException) refused.errors().get(0);
        assertEquals(300, e.getCode());
        assertEquals("金币不足", e.getMessage());
    }

    private String saveCoin(WealthViewModel vm, int status, String body) throws Exception {
        this.status = status;
        this.body = body;
        // new String makes an object that no reply can be, because the wait compares by reference;
        // any value posted, an empty string included, ends the wait.
        String none = new String("none");
        vm.getSaveLiveData().setValue(none);
        vm.saveCoin("10");
        AppSession.waitFor(() -> vm.getSaveLiveData().getValue() != none ? true : null);
        return vm.getSaveLiveData().getValue();
    }

    private List<OfficialMsgBean> officialList(OfficialViewModel vm, String body) throws Exception {
        this.status = 200;
        this.body = body;
        // This one is compared by reference too: an empty list from the reply equals it but is a
        // different object, so the empty case still ends the wait.
        List<OfficialMsgBean> none = new ArrayList<>();
        vm.getOfficialMsgBeanLiveData().setValue(none);
        vm.getOfficialMsgListAndMarkRead(1);
        AppSession.waitFor(() -> vm.getOfficialMsgBeanLiveData().getValue() != none ? true : null);
        return vm.getOfficialMsgBeanLiveData().getValue();
    }
}
