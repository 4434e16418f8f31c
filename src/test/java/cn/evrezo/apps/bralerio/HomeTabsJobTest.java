/*
 * Checks that tapping the bottom tabs of the main screen after login moves its pager to the
 * matching page, marks that tab selected, and gives only the shown page's fragment a true
 * user-visible hint.
 */
package cn.evrezo.apps.bralerio;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evrezo.apps.bralerio.ui.fragment.SearchFragment;
import cn.evrezo.apps.bralerio.ui.fragment.UserCenterFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTabsJobTest extends HomeJobs {

    @Test
    public void theFourTabsSwitchThePages() {
        login(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertTrue(activity.findViewById(R.id.ll_tab_one).isSelected());

        activity.findViewById(R.id.ll_tab_two).performClick();
        // With an always-true condition, waitFor idles the main looper once and returns, so the
        // work the tap posted runs before the checks.
        waitFor(() -> true);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.ll_tab_two).isSelected());
        assertFalse(activity.findViewById(R.id.ll_tab_one).isSelected());
        assertTrue(activity.mPageAdapter.getItem(1) instanceof SearchFragment);
        assertTrue(activity.mPageAdapter.getItem(1).getUserVisibleHint());

        activity.findViewById(R.id.ll_tab_four).performClick();
        waitFor(() -> true);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.iv_tab_four).isSelected());
        assertTrue(activity.mPageAdapter.getItem(3) instanceof UserCenterFragment);
        assertTrue(activity.mPageAdapter.getItem(3).getUserVisibleHint());
        // The second page lost its hint when the fourth was shown, so only the current page counts
        // as visible.
        assertFalse(activity.mPageAdapter.getItem(1).getUserVisibleHint());
    }
}
