/*
 * Signs in, starts the drama SDK through DJXHolder and searches a title on SearchVideoActivity. It
 * waits for the adapter to fill, then taps the single hit. The tap must start DramaDetailActivity
 * and leave the chosen drama in its companion's outer drama, which the detail screen is then built
 * with.
 */
package com.fenterex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenterex.video.adapter.VideoSearchAdapter;
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity;
import com.fenterex.video.shortCSJ.utils.DJXHolder;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/** The short-drama search: a title finds its drama, and a tap on the hit opens the drama's player screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aSearchedDramaOpensItsDetailScreen() throws Exception {
        String userId = session.signIn("13950000001", "小刚");
        // as that version's launcher starts the drama SDK once the user is signed in
        AtomicBoolean started = new AtomicBoolean();
        // The init callback reports whether the SDK started; idling delivers it.
        DJXHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), userId, ok -> {
            started.set(ok);
            return Unit.INSTANCE;
        });
        AppSession.idle();
        assertTrue(started.get());

        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etTitle)).setText("短剧三");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView list = search.findViewById(R.id.rvVideoList);
        VideoSearchAdapter adapter = (VideoSearchAdapter) list.getAdapter();
        // Results arrive over HTTP on another thread, so the adapter is polled until it holds
        // data.
        AppSession.waitFor(() -> adapter.getData().isEmpty() ? null : adapter);
        assertEquals(1, adapter.getData().size());
        assertEquals("本地短剧三", adapter.getData().get(0).title);

        // Measuring and laying out creates the row views; without this, getChildAt(0) would be
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = AppSession.nextScreen(search);

        assertEquals(DramaDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped drama is read back from the companion's outer drama, with id 1003.
        assertEquals(1003L, DramaDetailActivity.Companion.getOuterDrama().id);
        // Building the detail screen from the started intent checks that it sets up.
        assertNotNull(Robolectric.buildActivity(DramaDetailActivity.class, next).setup().get());
    }
}
