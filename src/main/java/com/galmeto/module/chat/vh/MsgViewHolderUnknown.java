/*
 * Fallback holder for message types with no other holder: an empty fixed layout with no bubble
 * background, and an avatar everywhere except in group chats.
 */
package com.galmeto.module.chat.vh;

import com.example.basebean.bean.im.IMConversationType;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public class MsgViewHolderUnknown extends MsgViewHolderBase {


    public MsgViewHolderUnknown(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_unknown;
    }

    @Override
    protected void fillContentView() {

    }

    @Override
    protected void bindContentView() {

    }


    @Override
    protected boolean isShowHeadImage() {
        // The head image is hidden only in Group conversations and shown in every other
        // conversation type.
        return baseIMMiddleBean.getConvType() != IMConversationType.Group;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
