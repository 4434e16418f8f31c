/*
 * Checks that the announcement list screen, once its adapter holds exactly five items, shows the
 * first row's title, body and time, and the fifth row's title.
 */
package cn.evrezo.apps.bralerio.ui.user;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.evrezo.apps.bralerio.HomeJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeNoticesJobTest extends HomeJobs {

    @Test
    public void showsTheSiteAnnouncementsNewestFirst() {
        login(PHONE);
        LikeWorkListActivity activity = Robolectric.buildActivity(LikeWorkListActivity.class).setup().get();
        settle(() -> activity.likeWorkListAdapter.getItemCount() == 5);
        List<String> first = texts(row(activity.rvLikeWorlList, 0));
        assertEquals("平台服务协议更新", first.get(0));
        assertEquals("平台服务协议更新：请各位用户留意，详情见公告正文。", first.get(1));
        // Only the shape of the time is checked, a four-digit year then two-digit month, day, hour
        // and minute, so any time passes.
        assertTrue(first.get(2).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("防诈骗提醒", texts(row(activity.rvLikeWorlList, 4)).get(0));
    }
}
