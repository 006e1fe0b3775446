package com.galmeto.module.chat.vh;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.basebean.bean.im.msg.VoiceMessage;
import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.galmeto.chatinput.voice.PlayEngine;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

/**
 * Shown in place of an unsupported message in the chat list.
 */
public class MsgViewHolderVoice extends MsgViewHolderBase<VoiceMessage> {

    /**
     * Both bubble width limits are read once from the application context when the class loads,
     * and are shared by all voice holders.
     */
    private static int minVoiceViewLength = AppCache.getContext().getResources().getDimensionPixelSize(R.dimen.min_bubble_width);
    private static int maxVoiceViewLength = AppCache.getContext().getResources().getDimensionPixelSize(R.dimen.max_bubble_width);
    /**
     * Frame animation of whichever side's playback icon is visible. It is set on every bind and
     * read later by the PlayEngine callbacks.
     */
    private AnimationDrawable animationDrawable;
    protected TextView voiceTextView;
    protected ImageView voiceAnimLeft;
    protected ImageView voiceAnimRight;


    public MsgViewHolderVoice(ChatAdapter adapter) {
        super(adapter);
    }


    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_voice;
    }

    @Override
    protected void fillContentView() {
        voiceTextView = (TextView) findViewById(R.id.message_item_voice_body);
        voiceAnimLeft = (ImageView) findViewById(R.id.message_item_voice_anim_left);
        voiceAnimRight = (ImageView) findViewById(R.id.message_item_voice_anim_right);
    }


    @Override
    protected void bindContentView() {
        // Received messages show the left icon with start-aligned text. Sent messages show the
        // right icon with end-aligned white text. The cast expects each icon's background to be an
        // AnimationDrawable.
        if (isReceivedMessage()) {
            voiceAnimLeft.setVisibility(View.VISIBLE);
            voiceAnimRight.setVisibility(View.GONE);
            animationDrawable = (AnimationDrawable) voiceAnimLeft.getBackground();
            voiceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_5b5b5b));
            voiceTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            contentView.setPadding(LeftPadding, 0, RightPadding, 0);
        } else {
            voiceAnimLeft.setVisibility(View.GONE);
            voiceAnimRight.setVisibility(View.VISIBLE);
            animationDrawable = (AnimationDrawable) voiceAnimRight.getBackground();
            voiceTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            voiceTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            contentView.setPadding(LeftPadding, 0, RightPadding, 0);
        }
        voiceTextView.setText(baseIMMiddleBean.getDurationStr());
        // The bubble grows linearly with duration and is clamped to the two limits. For example,
        // with a minimum of 100 and a maximum of 200, a duration of 30 gives 100 + 0.5*100 = 150.
        // A duration of 60 or more stays at 200.
        float itemWidth = minVoiceViewLength + (baseIMMiddleBean.getDuration() / 60f) * (maxVoiceViewLength - minVoiceViewLength);
        contentView.getLayoutParams().width = (int) Math.min(maxVoiceViewLength, Math.max(minVoiceViewLength, itemWidth));
        // Tapping the bubble hands the local path to PlayEngine. PlayEngine drives the icon
        // through startAnim and stopAnim.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("clickplay:" + baseIMMiddleBean.getPath());
                PlayEngine.play(baseIMMiddleBean.getPath(), new PlayEngine.AnimInterface() {
                    @Override
                    public void startAnim() {
                        LogUtil.e("startplay:" + baseIMMiddleBean.getPath());
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                    }

                    @Override
                    public void stopAnim() {
                        LogUtil.e("stopplay:" + baseIMMiddleBean.getPath());
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            // Goes back to the first frame, so a stopped icon always shows its
                            // resting image.
                            animationDrawable.selectDrawable(0);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        LogUtil.e("onItemClick:" + baseIMMiddleBean.getPath());

    }

    /**
     * Playback is paused through the static PlayEngine when this holder leaves the window. That
     * pauses whatever PlayEngine is playing at the time.
     */
    @Override
    public void onDetachFromWindow() {
        super.onDetachFromWindow();
        PlayEngine.pausePlay();
    }
}
