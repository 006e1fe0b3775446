/*
 * Shows a new-moment notice as a middle chat item. It displays the moment's content as the title,
 * a line naming the poster and the avatar loaded from the moment's path, with a small circle
 * placeholder while loading or on error. Tapping the item opens the moment details page for the
 * poster's uid.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.basebean.msg.custom.MomentMessage;
import com.quararen.imageloader.ImageLoader;
import com.quararen.prouter.PRouter;
import com.quararen.widget.RoundImageView;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public class MsgViewHolderMoment extends MsgViewHolderBase<MomentMessage> {

    RoundImageView ivAvatar; //头像
    TextView tvTitle;       //标题
    TextView tvName;       //发布者昵称


    public MsgViewHolderMoment(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_vh_moment;
    }

    @Override
    protected void fillContentView() {
        ivAvatar = findViewById(R.id.ivAvatar);
        tvTitle = findViewById(R.id.tvTitle);
        tvName = findViewById(R.id.tvName);

    }


    /**
     * 填充消息内容区域
     */
    @Override
    protected void bindContentView() {
        tvTitle.setText(baseIMMiddleBean.momentBean.getContent());
        // The nickname fills the %s placeholder, so nickname X becomes X发布了新动态.
        tvName.setText(String.format("%s发布了新动态", baseIMMiddleBean.momentBean.getNickname()));
        ImageLoader.with(mContext).url(baseIMMiddleBean.momentBean.getPath())
                .placeHolder(R.drawable.default_circle_small).error(R.drawable.default_circle_small)
                .into(ivAvatar);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The base click handling always runs first. Navigation is skipped when uid is null or
        // empty.
        if (!TextUtils.isEmpty(baseIMMiddleBean.momentBean.getUid())) {
            Postcard postcard = ARouter.getInstance().build("/Moment/MomentDetailsActivity")
                    .withString("uid", baseIMMiddleBean.momentBean.getUid())
                    .withString("name", baseIMMiddleBean.momentBean.getNickname());
            // The poster's uid and nickname are passed as the route's "uid" and "name" extras.
            PRouter.openUrl(mContext, postcard);
        }
    }

    /**
     * Returning true reports this message to the base class as a middle item.
     */
    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
