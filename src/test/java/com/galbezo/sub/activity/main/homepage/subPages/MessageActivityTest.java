/*
 * Checks the conversation list: another account sends a text message to the signed-in user over
 * IM, and the list must show it with an unread count of 1. Tapping the row opens the private chat
 * with that peer; after the chat loads and closes, the list must hide the count. `firstRow` forces
 * a layout so the list binds its rows, and `tap` sends touch events through the list.
 */
package com.galbezo.sub.activity.main.homepage.subPages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basebean.bean.im.IMConversationType;
import com.example.basebean.bean.im.msg.TextMessage;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.module.chat.PrivateChatActivity;
import com.galmeto.module.chat.PrivateChatViewModel;
import com.im.libim.IMManagerUser;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The conversation list: a received message shows with its unread count; reading it clears the count. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    /** The first conversation row's view (the list has the service header first). */
    private static View firstRow(MessageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rcvChat);
        // The list is measured and laid out at a fixed 480 by 800, so it creates view holders
        // without any real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Gives null while the row is not yet bound, which keeps `waitFor` polling.
        return row == null ? null : row.itemView;
    }

    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends a DOWN and then an UP 50 ms later at the row's centre through the list's own touch
        // dispatch, rather than calling `performClick` on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aReceivedMessageShowsUnreadUntilTheChatIsRead() throws Exception {
        String peer = session.signIn("13930000031", "乙");
        // The peer is logged into IM first, so the message below goes out from that account;
        // signing in as the receiver comes after.
        AppSession.imLogin(peer);
        String me = session.signIn("13930000032", "甲");
        IMManagerUser.INSTANCE.getIMMessageOperator()
                .sendMessage(new TextMessage("在吗"), IMConversationType.C2C, me, sent -> Unit.INSTANCE);
        AppSession.idle();
        AppSession.mainScreen();

        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity screen = controller.get();
        View row = AppSession.waitFor(() -> firstRow(screen));
        assertTrue(((TextView) row.findViewById(R.id.tvMsg)).getText().toString().endsWith("在吗"));
        TextView unread = row.findViewById(R.id.tvUnread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        // tapping the row opens the chat with that peer; reading it there clears the count
        tap(screen.findViewById(R.id.rcvChat), row);
        Intent next = AppSession.nextScreen(screen);
        assertEquals(PrivateChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("conv_peer"));
        // The list is paused while the chat is in front and resumed afterwards, as when the user
        // returns to it, so it can reload the count.
        controller.pause();
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, next).setup().get();
        // Waits until the chat has loaded its user info, at which point the conversation counts as
        // read.
        AppSession.waitFor(() -> ((PrivateChatViewModel) chat.viewModel).getUserInfoChatLiveData().getValue());
        chat.finish();
        controller.resume();

        // Polls until the row's unread badge is GONE.
        AppSession.waitFor(() -> {
            View r = firstRow(screen);
            return r != null && r.findViewById(R.id.tvUnread).getVisibility() == View.GONE ? true : null;
        });
    }
}
