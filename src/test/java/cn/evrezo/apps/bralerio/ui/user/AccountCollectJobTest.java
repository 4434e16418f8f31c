/*
 * Tests the lists of followed users and circles, the user's own circles, the friend tab and
 * scanned codes, comparing the screens with API answers. names reads the tv_name text of each
 * laid-out row. open taps the row with a given name and returns the id extra of the page it
 * starts. followedUsers asks the API directly for the expected users in order. Other test classes
 * also use followedUsers and names.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.sdk.respone.SearchAuthorListResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.circle.MyCircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.fragment.AccountUserCenterJobTest;
import cn.evrezo.apps.bralerio.ui.fragment.FriendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The users and circles I follow, my circles, and a scanned code. */
public class AccountCollectJobTest extends AccountJobTest {

    /** The names the list's rows show. */
    static List<String> names(RecyclerView list) {
        // Lays the list out first so its rows exist. Children without a tv_name view add nothing.
        laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps the row showing the name; returns the id the opened page (a user's or a circle's) is for. */
    static String open(RecyclerView list, String name, Class<?> page) {
        click(list.getChildAt(names(list).indexOf(name)));
        Intent intent = opens(page, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A user page carries INTENT_UID, and any other page class is read with the circle page's
        // INTENT_ID key.
        return intent.getStringExtra(page == UserDetailActivity.class ? UserDetailActivity.INTENT_UID : CircleDetailActivity.INTENT_ID);
    }

    static List<String> followedUsers(String uid) {
        List<String> users = new ArrayList<>();
        // Reads one blocking page of up to 100 followed users and keeps their names in API order.
        for (SearchAuthorListResp.AuthorMo user : api().apiUserGetUserCollectUserList(uid, 1, 100).toBlocking().first().result) {
            users.add(user.name);
        }
        return users;
    }

    @Test
    public void showsTheUsersAndCirclesIFollowPageByPage() {
        login(PHONE);
        List<String> users = followedUsers("1");
        // More than 20 followed users means the screen must page to show them all.
        assertTrue(users.size() > 20);
        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        assertTrue(shows(activity, "我的收藏"));
        RecyclerView list = activity.findViewById(R.id.rv_circle_list);
        // Waits until there are more rows than users, that is, until at least one circle follows
        // the users.
        waitFor(() -> names(list).size() > users.size());
        List<String> all = names(list);
        // Users come first in API order, and the first row after them is circle "2".
        assertEquals(users, all.subList(0, users.size()));
        assertEquals("2", open(list, all.get(users.size()), CircleDetailActivity.class));
        assertEquals("4", open(list, users.get(1), UserDetailActivity.class));
    }

    @Test
    public void friendTabShowsTheSameList() {
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = AccountUserCenterJobTest.tab(main, R.id.ll_tab_three, FriendFragment.class).findViewById(R.id.rv_circle_list);
        waitFor(() -> names(list).size() > 0);
        String first = followedUsers("1").get(0);
        // The friend tab shows the same followed users, first row first, and that user opens as id
        // "3".
        assertEquals(first, names(list).get(0));
        assertEquals("3", open(list, first, UserDetailActivity.class));
    }

    @Test
    public void showsMyCircles() {
        login(PHONE);
        MyCircleDetailActivity activity = Robolectric.buildActivity(MyCircleDetailActivity.class).setup().get();
        assertTrue(shows(activity, "我的社团"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> names(list).size() > 0);
        // The logged-in user belongs to exactly one circle, "测试社团", with id "1".
        assertEquals("[测试社团]", names(list).toString());
        assertEquals("1", open(list, "测试社团", CircleDetailActivity.class));
    }

    @Test
    public void scannedCodesOpenTheUserOrCircleOrFollowTheCircle() {
        login(PHONE);
        // The phone's back camera; no picture comes from it here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Camera 0 is registered so the scan screen can open a camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        assertTrue(shows(scan, "扫一扫"));
        // A "user:" code opens that user's page and a "circle:" code opens that circle's page,
        // each with the id after the colon.
        scan.onQRCodeRead("user:3", null);
        assertEquals("3", opens(UserDetailActivity.class, started(scan)).getStringExtra(UserDetailActivity.INTENT_UID));
        scan.onQRCodeRead("circle:2", null);
        assertEquals("2", opens(CircleDetailActivity.class, started(scan)).getStringExtra(CircleDetailActivity.INTENT_ID));

        // A "followCircle:" code asks for a name in a dialog, and confirming it finishes the
        // scanner.
        scan.onQRCodeRead("followCircle:5", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_circle_text)).setText("扫到的社团");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(scan.isFinishing());

        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_circle_list);
        waitFor(() -> names(list).size() > 1);
        // The circle just followed heads the followed list under the typed name and opens as id
        // "5".
        assertEquals("扫到的社团", names(list).get(0));
        assertEquals("5", open(list, "扫到的社团", CircleDetailActivity.class));
    }
}
