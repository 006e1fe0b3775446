// Stand-in for the Tencent IM v2 SDK's V2TIMTextElem (com.tencent.imsdk.v2): a text message's text.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
