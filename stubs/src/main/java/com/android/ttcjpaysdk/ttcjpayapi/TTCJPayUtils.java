// Stand-in for the ByteDance pay SDK's TTCJPayUtils (com.android.ttcjpaysdk.ttcjpayapi): the cashier
// entry. The pay server is not reachable here, so execute answers the observer, on the main thread,
// that the order is not paid (RESULT_NOT_PAID), unless a test's own call to setResultForTest chose
// the code of the next payment (0 is paid).
package com.android.ttcjpaysdk.ttcjpayapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TTCJPayUtils {
    /** The outcome of a payment that was not made. */
    public static final int RESULT_NOT_PAID = 104;

    private static final TTCJPayUtils INSTANCE = new TTCJPayUtils();
    private static Integer nextResult;

    private Context context;
    private Map<String, String> requestParams;
    private TTCJPayObserver observer;

    private TTCJPayUtils() {
    }

    public static TTCJPayUtils getInstance() {
        return INSTANCE;
    }

    /** For tests: the code the next execute answers (0: paid); used once. */
    public static synchronized void setResultForTest(int code) {
        nextResult = code;
    }

    private static synchronized int takeResult() {
        int code = nextResult == null ? RESULT_NOT_PAID : nextResult;
        nextResult = null;
        return code;
    }

    public TTCJPayUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public TTCJPayUtils setAid(String aid) {
        return this;
    }

    public TTCJPayUtils setDid(String did) {
        return this;
    }

    public TTCJPayUtils setServerType(int serverType) {
        return this;
    }

    public TTCJPayUtils setBoeEnv(String boeEnv) {
        return this;
    }

    public TTCJPayUtils setMonitor(TTCJPayMonitor monitor) {
        return this;
    }

    public TTCJPayUtils setIsUsingGecko(boolean usingGecko) {
        return this;
    }

    public TTCJPayUtils setIsUsingTTNet(boolean usingTTNet) {
        return this;
    }

    public TTCJPayUtils init() {
        return this;
    }

    public TTCJPayUtils setRequestParams(Map<String, String> params) {
        this.requestParams = params;
        return this;
    }

    public TTCJPayUtils setRiskInfoParams(Map<String, String> riskInfo) {
        return this;
    }

    public TTCJPayUtils setObserver(TTCJPayObserver observer) {
        this.observer = observer;
        return this;
    }

    /** Answers the observer set last; an execute without request parameters is not paid either. */
    public void execute() {
        final TTCJPayObserver target = observer;
        // Without request parameters the setResultForTest code is not taken and waits for a later
        // execute; with them it is used up even with no observer.
        final int code = requestParams == null ? RESULT_NOT_PAID : takeResult();
        if (target == null) {
            return;
        }
        // Always posted, so the answer comes after execute returns, to the observer captured above
        // even if releaseAll runs meanwhile.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPayCallback(new TTCJPayResult(code, new HashMap<String, String>()));
            }
        });
    }

    public void releaseAll() {
        context = null;
        requestParams = null;
        observer = null;
    }
}
