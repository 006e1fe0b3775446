// Stand-in for the Tencent IM v2 SDK's V2TIMLocationElem (com.tencent.imsdk.v2): a location message's
// description and coordinates. The code reads these but creates no location message, so the
// in-process service never holds one.
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {
    private final String desc;
    private final double latitude;
    private final double longitude;

    V2TIMLocationElem(String desc, double latitude, double longitude) {
        this.desc = desc == null ? "" : desc;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getDesc() {
        return desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
