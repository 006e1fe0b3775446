/*
 * Callback contract for a tap and a long press on the avatar of a chat message; both receive the
 * context and the message.
 */
package com.galmeto.im;

import android.content.Context;

import com.example.basebean.bean.im.msg.IMMessage;

public interface SessionEventListener {
    public void onAvatarClicked(Context context, IMMessage imMessage);
    public void onAvatarLongClicked(Context context, IMMessage imMessage);
}
