/*
 * Shows a plain text message in a bubble whose background, text colour and padding depend on
 * whether the message was received or sent. Before the text is set, emoji codes in it are turned
 * into images by EmotionHelper. LinkMovementMethod makes any link spans in the text tappable. A
 * tap on the body goes to onItemClick and a long press to the inherited longClickListener.
 */
package com.galmeto.module.chat.vh;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.basebean.bean.im.msg.TextMessage;
import com.quararen.ut.AppCache;
import com.galmeto.base.utils.DarkModeManager;
import com.galmeto.emoji.EmotionHelper;
import com.galmeto.module.chat.ChatAdapter;
import com.galmeto.module.chat.R;

public class MsgViewHolderText extends MsgViewHolderBase<TextMessage> {

    protected TextView bodyTextView;

    public MsgViewHolderText(ChatAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_message_item_text;
    }

    @Override
    protected void fillContentView() {
        bodyTextView = (TextView) findViewById(R.id.message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        // The body TextView gets its own click listener because it covers the bubble and would
        // otherwise take the tap. Forwarding to onItemClick keeps the behaviour the same as
        // tapping elsewhere on the item.
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        bodyTextView.setText(EmotionHelper.parseEmojiText(AppCache.getContext(), getDisplayText()));
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }


    /**
     * Received bubbles use the left background and switch text colour when dark mode is on. Sent
     * bubbles use the right background and always use color_333333. Both sides get the same
     * LeftPadding and RightPadding, and the current top and bottom padding are kept.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(leftBackground());
            if (DarkModeManager.isDarkMode()) {
                bodyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_23_text_night));
            } else {
                bodyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
            bodyTextView.setPadding(LeftPadding, bodyTextView.getPaddingTop(), RightPadding, bodyTextView.getPaddingBottom());
        } else {
            bodyTextView.setBackgroundResource(rightBackground());
            bodyTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            bodyTextView.setPadding(LeftPadding, bodyTextView.getPaddingTop(), RightPadding, bodyTextView.getPaddingBottom());

        }
    }

    /**
     * Wraps the raw message text in a spannable before emoji parsing. Because the method is
     * protected, a subclass can return decorated text instead.
     */
    protected SpannableStringBuilder getDisplayText() {
        return new SpannableStringBuilder(baseIMMiddleBean.getText());
    }

}
