/*
 * Shows a gift message with direction text, gift name, count and image. Tapping the content posts
 * an event carrying the gift's animation URL, or a plain marker when it has none. It also swaps in
 * gift-specific bubble backgrounds for both sides.
 */
package com.galmeto.module.chat.vh;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basebean.bean.event.MessageEvent;
import com.example.basebean.msg.custom.GiftMessage;
import com.quararen.imageloader.ImageLoader;
import com.quararen.logger.LogUtil;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderGift extends MsgViewHolderBase<GiftMessage> {
    public MsgViewHolderGift(ChatAdapter adapter) {
        super(adapter);
    }

    private ImageView ivGift;
    private TextView tvSend;
    private TextView tvShow;
    private TextView tvTip;
    private TextView tvName;


    @Override
    protected int getContentResId() {
        return R.layout.msg_vh_gift;
    }

    @Override
    protected void fillContentView() {
        ivGift = findViewById(R.id.ivGift);
        tvSend = findViewById(R.id.tvSend);
        tvShow = findViewById(R.id.tvShow);
        tvTip = findViewById(R.id.tvTip);
        tvName = findViewById(R.id.tvName);

    }

    @Override
    protected void bindContentView() {
        if (baseIMMiddleBean.isSelf()) {
            tvSend.setText("送出");
        } else {
            tvSend.setText("对方送你");
        }
        // && binds tighter than ||, so the tip becomes a show prompt when the animation is
        // non-empty and ends with mp4, or when any svga URL is set. Otherwise the tip depends on
        // who sent the gift.
        if (!TextUtils.isEmpty(baseIMMiddleBean.animation) && baseIMMiddleBean.animation.endsWith("mp4") || !TextUtils.isEmpty(baseIMMiddleBean.svga)) {
            tvTip.setText("点击展示");
        } else {
            if (baseIMMiddleBean.isSelf()) {
                tvTip.setText("再次赠送");
            } else {
                tvTip.setText("立即回赠");
            }
        }
        // A zero count is written back as 1 on the message itself, so the label reads 1个 and later
        // reads of count also see 1.
        if (baseIMMiddleBean.count == 0) {
            baseIMMiddleBean.count = 1;
        }

        tvShow.setText(baseIMMiddleBean.count + "个");
        tvName.setText(baseIMMiddleBean.giftName);

        ImageLoader.with(mContext)
                .url(baseIMMiddleBean.giftImage)
                .placeHolder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small).into(ivGift);

    }

    @Override
    protected int leftBackground() {
        return R.drawable.left_gift_back;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.right_gift_back;
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        LogUtil.d("onItemClickonItemClickonItemClick");
        if (!TextUtils.isEmpty(baseIMMiddleBean.animation) && baseIMMiddleBean.animation.endsWith("mp4") || !TextUtils.isEmpty(baseIMMiddleBean.svga)) {
            String url = baseIMMiddleBean.animation;
            // svga takes precedence: when both are set, the svga URL is posted instead of the mp4
            // animation.
            if (!TextUtils.isEmpty(baseIMMiddleBean.svga)) {
                url = baseIMMiddleBean.svga;
            }
            tvTip.setText("点击展示");

            EventBus.getDefault().post(new MessageEvent("animationUrl", url));
        } else {
            // Without a playable animation, the same event key carries the literal showGift
            // instead of a URL.
            EventBus.getDefault().post(new MessageEvent("animationUrl", "showGift"));
        }
    }
}
