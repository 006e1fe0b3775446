// Stand-in for the Tencent IM v2 SDK's V2TIMCustomElem (com.tencent.imsdk.v2): a custom message's
// payload bytes, description ("" when none was given) and extension bytes (null when none).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description == null ? "" : description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
