/*
 * Shows a red envelope (red-packet) message as a fixed-width card with an icon, the sender's wish
 * text and a status label. The status is read from the IM message operator's read-message state
 * when the card is bound. It is kept in the status field, which both refreshStatus and onItemClick
 * switch on. Tapping a New envelope opens the provider's open dialog. When the dialog's callback
 * runs, the state is re-read and the card is redrawn. Opened envelopes go to a detail screen
 * instead.
 */
package com.galmeto.module.chat.vh;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.basebean.msg.custom.RedEnvelopesMessage;
import com.im.libim.IMManagerUser;
import com.quararen.prouter.PRouter;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.bridge.IRedPackProvider;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MsgViewHolderRedEnvelopes extends MsgViewHolderBase<RedEnvelopesMessage> {
    private ImageView iconIv;
    private TextView desTv;
    private TextView statusTv;
    /**
     * Starts as New. It is overwritten on every bind and after the open dialog's callback, so a
     * recycled holder never keeps an earlier message's status.
     */
    private RedEnvelopesMessage.Status status = RedEnvelopesMessage.Status.New;


    public MsgViewHolderRedEnvelopes(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_vh_red_envelopes;
    }

    @Override
    protected void fillContentView() {
        iconIv = (ImageView) findViewById(R.id.iconIv);
        desTv = (TextView) findViewById(R.id.desTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
    }

    @Override
    protected void bindContentView() {
        // The card is fixed at 240dp wide and wraps its content in height, whatever the text
        // length.
        setLayoutParams(ViewUtil.dip2px(240f), ViewGroup.LayoutParams.WRAP_CONTENT, contentView);
        // The read state is a string parsed as an integer. Integer.valueOf throws
        // NumberFormatException on a non-numeric string. The number is then mapped to a status by
        // the enum's own valueOf(int).
        status = RedEnvelopesMessage.Status.valueOf(Integer.valueOf(IMManagerUser.INSTANCE.getIMMessageOperator().getReadMessageState(baseIMMiddleBean.baseIMMessageBean)).intValue());
        desTv.setText(baseIMMiddleBean.redEnvelopesInfo.sendWord);
        refreshStatus();

    }


    @Override
    protected int leftBackground() {
        return R.drawable.msg_chat_item_group_red_envelopes;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.msg_chat_item_group_red_envelopes;
    }


    @Override
    protected void onItemClick() {
        super.onItemClick();
        // If no provider is registered at "/redenvelopes/open", tapping a New, RevOver or Overdue
        // envelope does nothing.
        switch (status) {
            case New: {
                IRedPackProvider redProvider = (IRedPackProvider) PRouter.requestServer("/redenvelopes/open");
                if (redProvider != null) {
                    // The callback re-reads the read state after the dialog acts, so opening the
                    // envelope changes the card's label and dimming without a full rebind.
                    redProvider.getOpenDialog(mContext, baseIMMiddleBean.baseIMMessageBean, baseIMMiddleBean.redEnvelopesInfo, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            String state = IMManagerUser.INSTANCE.getIMMessageOperator().getReadMessageState(baseIMMiddleBean.baseIMMessageBean);
                            status = RedEnvelopesMessage.Status.valueOf(Integer.valueOf(state).intValue());
                            refreshStatus();
                            return null;
                        }
                    }).show();
                }
                break;

            }
            // Used-up and expired envelopes still open the dialog, but with a null callback, so
            // their status stays as it is.
            case RevOver:
            case Overdue: {
                IRedPackProvider redProvider = (IRedPackProvider) PRouter.requestServer("/redenvelopes/open");
                if (redProvider != null) {
                    redProvider.getOpenDialog(mContext, baseIMMiddleBean.baseIMMessageBean, baseIMMiddleBean.redEnvelopesInfo, null).show();
                }
                break;
            }
            case Opened: {
                // The detail screen is identified by the group id and the group red id from the
                // message's envelope info.
                Postcard postcard = ARouter.getInstance().build("/redenvelopes/detail");
                postcard.withString("groupId", baseIMMiddleBean.redEnvelopesInfo.groupId);
                postcard.withString("groupRedId", baseIMMiddleBean.redEnvelopesInfo.groupRedId);
                PRouter.openUrl(mContext, postcard);
                break;

            }
        }
    }

    /**
     * New shows the icon at full opacity with darker text. Opened, RevOver and Overdue dim the
     * icon to 0.8 and use lighter text, each with its own label. The default branch draws any
     * other status the same way as New.
     */
    private void refreshStatus() {
        switch (status) {
            case New: {
                iconIv.setAlpha(1f);
                desTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b5b5b));
                statusTv.setText("领取红包");
                break;
            }
            case Opened: {
                iconIv.setAlpha(0.8f);
                desTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                statusTv.setText("红包已领取");
                break;
            }
            case RevOver: {
                iconIv.setAlpha(0.8f);
                desTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                statusTv.setText("红包已派完");
                break;
            }
            case Overdue: {
                iconIv.setAlpha(0.8f);
                desTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_9b9b9b));
                statusTv.setText("红包已过期");
                break;
            }
            default: {

                iconIv.setAlpha(1f);
                desTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b5b5b));
                statusTv.setText("领取红包");
            }


        }
    }
}
