/*
 * Copies the two entries it reads from the result map when constructed; later changes to the map
 * do not show in the getters.
 */
package com.galmeto.base.pay;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns, read by key: "resultStatus" ("9000" is a paid order)
 * and "result" (the order details). A key that is missing reads as null.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both getters returning null, the same as a map that lacks both keys.
        if (rawResult == null) {
            resultStatus = null;
            result = null;
        } else {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
