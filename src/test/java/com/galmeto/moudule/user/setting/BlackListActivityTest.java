/*
 * Checks the settings' blacklist end to end. The block is written straight into the backend, and
 * the settings row's click is followed to BlackListActivity through the intent it starts. Once
 * loaded, the list shows the blocked person with an unblock button, and a click on that button
 * empties the list.
 */
package com.galmeto.moudule.user.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galmeto.moudule.user.adapter.BlackListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' blacklist lists whom I blocked, and a tap on a row's button takes that person off. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void theSettingsBlacklistListsABlockedPersonAndTakesThemOff() throws Exception {
        String pest = session.signIn("13950000021", "吵闹");
        String me = session.signIn("13950000022", "清净");
        // The block is set on the server side only, so the row shown must come from the list
        // request.
        session.backend.addToBlacklist(me, pest);
        AppSession.mainScreen();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.flBackList).performClick();
        // The intent the click started is captured and used to build the next screen, since
        // Robolectric does not open it by itself.
        Intent next = AppSession.nextScreen(setting);
        assertEquals(BlackListActivity.class.getName(), next.getComponent().getClassName());

        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BlackListAdapter rows = (BlackListAdapter) list.getAdapter();
        AppSession.waitFor(() -> rows.getData().isEmpty() ? null : rows);
        // RecyclerView creates item views only on layout; measuring and laying it out at 1080 by
        // 1920 makes the view holder at position 0 exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("吵闹", ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());

        row.itemView.findViewById(R.id.tvUnBlack).performClick();
        // The row goes once the server call finishes and the adapter's data is empty.
        AppSession.waitFor(() -> rows.getData().isEmpty() ? true : null);
    }
}
