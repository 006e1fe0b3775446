/*
 * Binds a notice message: its content goes into the title view, its title into the tip view, and
 * an avatar is shown with a circle crop.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.example.basebean.msg.custom.NoticeMessage;
import com.quararen.imageloader.ImageLoader;
import com.quararen.widget.RoundImageView;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public class MsgViewHolderNotice extends MsgViewHolderBase<NoticeMessage> {

    RoundImageView ivAvatar;
    TextView tvTitle;
    TextView tvTip;

    public MsgViewHolderNotice(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_vh_notice;
    }

    @Override
    protected void fillContentView() {
        ivAvatar = findViewById(R.id.ivAvatar);
        tvTitle = findViewById(R.id.tvTitle);
        tvTip = findViewById(R.id.tvTip);
    }


    /**
     * 填充消息内容区域
     */
    @Override
    protected void bindContentView() {
        tvTitle.setText(baseIMMiddleBean.content);
        tvTip.setText(baseIMMiddleBean.title);
        // avatar is used when it is non-empty. Otherwise avatarUrl is used; for example, avatar ""
        // with a non-empty avatarUrl loads avatarUrl.
        String url = baseIMMiddleBean.avatar;
        if (TextUtils.isEmpty(url))
            url = baseIMMiddleBean.avatarUrl;
        // The same small circle drawable serves as both placeholder and error image.
        ImageLoader.with(mContext).url(url)
                .transform(new CircleCrop())
                .placeHolder(R.drawable.default_circle_small).error(R.drawable.default_circle_small)
                .into(ivAvatar);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        int type = baseIMMiddleBean.type;
    }


    /**
     * Returning false reports this message to the base class as a normal item, not a middle one.
     */
    @Override
    protected boolean isMiddleItem() {
        return false;
    }
}
