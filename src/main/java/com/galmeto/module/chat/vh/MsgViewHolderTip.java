/*
 * Shows a centred tip line for system or notice messages. The text comes from the message only
 * when it implements TipsMessageAdapter.
 */
package com.galmeto.module.chat.vh;

import android.widget.TextView;

import com.example.basebean.bean.im.msg.IMMessage;
import com.example.basebean.bean.im.msg.TipsMessageAdapter;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public class MsgViewHolderTip extends MsgViewHolderBase<IMMessage> {

    protected TextView tipsTv;

    public MsgViewHolderTip(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_tips;
    }

    @Override
    protected void fillContentView() {
        tipsTv = (TextView) view.findViewById(R.id.message_item_tips_body);
    }

    /**
     * Returns null for any message that is not a TipsMessageAdapter. The caller checks for that
     * null.
     */
    private TipsMessageAdapter getTipsMessage() {
        if (baseIMMiddleBean instanceof TipsMessageAdapter) {
            return (TipsMessageAdapter) baseIMMiddleBean;
        } else {
            return null;
        }
    }

    @Override
    protected void bindContentView() {
        TipsMessageAdapter tipsMessage = getTipsMessage();
        // With no tips adapter, the TextView is not touched, so it keeps whatever text it had
        // before.
        if (tipsMessage != null) {
            tipsTv.setText(tipsMessage.getShowTips());
        }
    }

    /**
     * Marks the item as centred, not aligned to either side.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }


    /**
     * Reports the long press as handled and does nothing else.
     */
    @Override
    protected boolean onItemLongClick() {
        return true;
    }
}
