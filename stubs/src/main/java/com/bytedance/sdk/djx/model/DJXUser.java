// Stand-in for the ByteDance short-drama SDK's DJXUser (com.bytedance.sdk.djx.model): the app user signed
// in to the drama service (by the ouid of the signed login string).
package com.bytedance.sdk.djx.model;

public class DJXUser {
    private final String ouid;

    public DJXUser(String ouid) {
        this.ouid = ouid;
    }

    public String getOuid() {
        return ouid;
    }
}
