/*
 * Shows a contact-card message with the user's rounded avatar and a label that depends on the user
 * and on the viewer's membership. A tap posts the card's user info on the default EventBus, and
 * subscribers elsewhere act on it.
 */
package com.galmeto.module.chat.vh;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.basebean.msg.custom.WeixinMessage;
import com.quararen.ut.ViewUtil;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderWeixin extends MsgViewHolderBase<WeixinMessage> {

    ImageView ivAvatar;
    TextView wxNum;
    /**
     * Corner radius, in pixels, for the avatar's RoundedCorners transform.
     */
    private static int picCorner = ViewUtil.dip2px(6f);

    public MsgViewHolderWeixin(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.message_adapter_content_wxcard;
    }

    @Override
    protected void fillContentView() {
        ivAvatar = (ImageView) findViewById(R.id.headImage);
        wxNum = (TextView) findViewById(R.id.wxNum);
    }


    @Override
    protected void bindContentView() {
        Glide.with(mContext).load(baseIMMiddleBean.userInfoSubBean.getAvatar()).thumbnail(0.2f).apply(new RequestOptions().transform(new RoundedCorners(picCorner))).into(ivAvatar);
        // One fixed user id always gets its own label. Other cards show "unlocked" if already
        // unlocked. Otherwise the label depends on whether the current user is a VIP.
        if (baseIMMiddleBean.userInfoSubBean.getUserId().equals("123456")) {
            wxNum.setText("点击查看客服微信");
        } else {
            if (baseIMMiddleBean.userInfoSubBean.isUnlock_wx()) {
                wxNum.setText("已解锁，点击查看");
            } else { //判断是否VIP

                if (UserInfoManager.INSTANCE.isVip()) {
                    wxNum.setText("点击解锁 >>");

                } else {

                    wxNum.setText("开通会员查看 >>");

                }

            }

        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        // The holder only posts the user info object and does not open anything itself. Without a
        // subscriber for this type, the tap has no visible effect.
        EventBus.getDefault().post(baseIMMiddleBean.userInfoSubBean);

    }

    /**
     * Keeps the card aligned to the sender's side, not centred.
     */
    @Override
    protected boolean isMiddleItem() {
        return false;
    }

}
