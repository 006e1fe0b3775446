// Stand-in for the Tencent IM v2 SDK's V2TIMOfflinePushInfo (com.tencent.imsdk.v2): what a phone
// vendor's push would show for a message to an offline user. The in-process service keeps every
// message for its receiver instead and pushes nothing, so this only holds the values.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private byte[] ext;
    private String androidOPPOChannelID;
    private String androidHuaWeiCategory;

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public String getAndroidOPPOChannelID() {
        return androidOPPOChannelID;
    }

    public void setAndroidOPPOChannelID(String androidOPPOChannelID) {
        this.androidOPPOChannelID = androidOPPOChannelID;
    }

    public String getAndroidHuaWeiCategory() {
        return androidHuaWeiCategory;
    }

    public void setAndroidHuaWeiCategory(String androidHuaWeiCategory) {
        this.androidHuaWeiCategory = androidHuaWeiCategory;
    }
}
