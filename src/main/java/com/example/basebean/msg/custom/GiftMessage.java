/*
 * Custom message for a sent gift, carrying the name, image, SVGA and animation references and a
 * count. These are stored in JSON under image, grab_name, svga, animation and count.
 */
package com.example.basebean.msg.custom;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMessage extends BaseCustomMessage {
    /**
     * 礼物名称
     */
    public String giftName;
    /**
     * 礼物图片
     */
    public String giftImage;
    /**
     * SVGA
     */
    public String svga         = "";
    /**
     * 动画
     */
    public String animation    = "";
    /**
     * 赠送数量
     */
    public int    count        = 1;


    public GiftMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }


    public GiftMessage(String giftName, String giftImage, String svga, String animation, int count) {
        // Outgoing gift; passes 66 to BaseCustomMessage and fills every field from the arguments.
        super(66);
        this.giftName = giftName;
        this.giftImage = giftImage;
        this.svga = svga;
        this.animation = animation;
        this.count = count;
    }


    @Override
    protected void parseData(JSONObject obj) {
        this.giftImage = obj.optString("image");
        // The name is read from key grab_name, matching packValueJson; renaming one side alone
        // would lose the name on a round trip.
        this.giftName = obj.optString("grab_name");
        this.svga = obj.optString("svga");
        this.animation = obj.optString("animation");
        // An absent count parses as 0, not the field default of 1, since parseData overwrites the
        // field.
        this.count = obj.optInt("count");
    }

    @Override
    protected JSONObject packValueJson(JSONObject obj) throws JSONException {
        obj.put("image", this.giftImage);
        obj.put("grab_name", this.giftName);
        obj.put("svga", this.svga);
        obj.put("animation", this.animation);
        obj.put("count", this.count);
        return obj;
    }


    @Override
    public String getConvShowContent() {
        // Own and received gifts get different fixed prefixes before the gift name, inside
        // brackets.
        if (isSelf()) {
            return "[\u9001\u51fa" + giftName + "]";
        } else {
            return "[\u9001\u4f60" + giftName + "]";
        }
    }
}
