/*
 * Checks the main screen's video tab. Another account posts a picture moment and a video moment
 * through the backend, both of which pass review; then a second account signs in, opens the tab,
 * and must see only the video moment, with its id, nickname and video URL.
 */
package com.galbezo.sub.activity.main.homepage.subPages;

import static org.junit.Assert.assertEquals;


import com.alibaba.fastjson.JSONObject;
import com.example.basebean.bean.MomentVideo;
import com.galbezo.sub.AppSession;
import com.galbezo.sub.R;
import com.galbezo.sub.activity.main.MainActivity;
import com.galbezo.sub.activity.main.ScreenActions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The main screen's video tab shows other accounts' passed video moments, and no picture moments. */
@RunWith(RobolectricTestRunner.class)
public class NewMomentVideoFragmentTest {

    @Rule
    public final AppSession session = new AppSession();

    private int moment(String userId, String json) throws Exception {
        // Fields are spliced into the `msg` JSON next to `uesrId` and `sex`, so `json` must be
        // comma-separated key-value pairs without braces.
        session.post("SendMoment", "msg", "{\"uesrId\":\"" + userId + "\",\"sex\":0," + json + "}");
        int id = 0;
        // The highest id in the user's list is taken as the moment just posted.
        for (Object m : session.post("GetMyMoment", "userId", userId, "page", "1", "perpage", "10").getJSONArray("list")) {
            id = Math.max(id, ((JSONObject) m).getIntValue("id"));
        }
        // Passes review, which a moment needs before the tab may show it.
        session.backend.reviewMoment(id, true, "");
        return id;
    }

    @Test
    public void aPassedVideoMomentOfAnotherAccountShows() throws Exception {
        String other = session.signIn("13910000301", "小雨");
        moment(other, "\"msg\":\"一张照片\",\"pics\":\"[\\\"http://static.backend.example/p.jpg\\\"]\"");
        int video = moment(other, "\"msg\":\"跳舞\",\"cover\":\"http://static.backend.example/c.jpg\","
                + "\"videoUrl\":\"http://static.backend.example/moment_v.mp4\"");
        session.signIn("13910000302", "大海");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvVideo).performClick();
        NewMomentVideoFragment videos = ScreenActions.tab(main, NewMomentVideoFragment.class);
        // Entries of other types in the adapter are dropped; the lambda gives null until at least
        // one video has loaded.
        List<MomentVideo> shown = AppSession.waitFor(() -> {
            List<MomentVideo> out = new ArrayList<>();
            for (Object o : videos.getMCommonVideoAdapter().getData()) {
                if (o instanceof MomentVideo) out.add((MomentVideo) o);
            }
            return out.isEmpty() ? null : out;
        });
        // Only the video moment appears; the picture moment from the same account is left out.
        assertEquals(1, shown.size());
        assertEquals(video, shown.get(0).getId());
        assertEquals("小雨", shown.get(0).getNickName());
        assertEquals("http://static.backend.example/moment_v.mp4", shown.get(0).getVideoUrl());
    }
}
