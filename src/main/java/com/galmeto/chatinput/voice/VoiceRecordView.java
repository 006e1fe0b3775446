/*
 * Overlay for voice recording that inflates its own layout and switches between a recording panel
 * with a frame animation and a cancel-send panel. showRecording(), showCancel() and release() each
 * set both panels' visibility and start or stop the same animation.
 */
package com.galmeto.chatinput.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galmeto.chatinput.R;

public class VoiceRecordView extends RelativeLayout {
    private ImageView ivSending;
    private RelativeLayout rlSending,rlCancel;

    private  AnimationDrawable frameAnimation;

    public VoiceRecordView(Context context, AttributeSet attrs ) {
        super(context, attrs);

        View.inflate(context, R.layout.base_chat_input_voice_record, this);
        setBackgroundResource(R.drawable.bg_voice_sending);
        ivSending = findViewById(R.id.microphone);//录音状态示意图
        rlSending = findViewById(R.id.rl_sending);//正在录音layout
        rlCancel = findViewById(R.id.rl_cancel_send);//取消发送layout
        //loading的动画
        ivSending.setBackgroundResource(R.drawable.animation_voice);
        // The cast assumes animation_voice is a frame animation; the drawable is kept so the show
        // methods can start and stop it.
        frameAnimation = (AnimationDrawable) ivSending.getBackground();
    }

    public void showRecording(){
        rlSending.setVisibility(VISIBLE);
        rlCancel.setVisibility(GONE);
        frameAnimation.start();
    }

    public void showCancel(){
        rlSending.setVisibility(GONE);
        rlCancel.setVisibility(VISIBLE);
        frameAnimation.stop();
    }

    /**
     * Idle state: neither panel is visible and the animation is stopped.
     */
    public void release() {
        rlSending.setVisibility(GONE);
        rlCancel.setVisibility(GONE);
        frameAnimation.stop();
    }
}
