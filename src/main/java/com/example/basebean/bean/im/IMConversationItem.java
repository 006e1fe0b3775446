/*
 * One row in a conversation list: it holds the peer id, display name, avatar, last message, draft,
 * time, read state and pin order. It also holds a BaseIMMiddleBean, and marking the conversation
 * as read goes through that object. Like UserListSubBean, it is a MultiItemEntity whose itemType
 * picks the layout, and ad rows come from the two-argument constructor. Two items count as equal
 * when their peer strings match.
 */
package com.example.basebean.bean.im;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IMConversationItem implements MultiItemEntity {
    /**
     * Boxed Long, so it may be null until assigned, and unboxing it then throws
     * NullPointerException.
     */
    public Long unReadMessageNum;
    public String peer = "";
    public String userName = "";
    public String faceUrl = "";
    public String message = "";
    public String draftStr;
    public long time;
    public boolean isRead;
    public boolean hasDraft;
    public BaseIMMiddleBean bean;
    public int topType = 0;
    public IMConversationType imConversationType;
    private int itemType;
    private TTNativeExpressAd gmNativeAd;

    public IMConversationItem() {

    }

    public IMConversationItem(int type, TTNativeExpressAd gmNativeAd) {
        this.itemType = type;
        this.gmNativeAd = gmNativeAd;
    }

    // 会话以 peer 判断相等
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IMConversationItem) {
            // Two rows with the same peer are equal even if their messages or times differ; peer
            // starts as "" so this does not throw unless null was assigned to it.
            return peer.equals(((IMConversationItem) obj).peer);
        } else {
            return super.equals(obj);
        }
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TTNativeExpressAd getGmNativeAd() {
        return gmNativeAd;
    }

    public void setGmNativeAd(TTNativeExpressAd gmNativeAd) {
        this.gmNativeAd = gmNativeAd;
    }

    public void setReadMessage() {
        // bean must be set first, because it is null by default and this call would otherwise
        // throw NullPointerException.
        bean.setConversationMessageRead ();
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
