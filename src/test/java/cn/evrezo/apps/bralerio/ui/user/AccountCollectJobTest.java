package cn.evrezo.apps.bralerio.ui.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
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
import cn.evrezo.apps.bralerio.ui.fragment.FriendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The users and circles I follow, my circles, and a scanned code. */
public class AccountCollectJobTest extends AccountJobTest {

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The names of the list's rows, the rows shown laid out. */
    static List<String> names(RecyclerView list) {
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

    /** Taps the row showing the name and returns the screen it started. */
    static Intent open(Activity activity, RecyclerView list, String name) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && shown.getText().toString().equals(name)) {
                click(list.getChildAt(i));
                return started(activity);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static List<String> followedUsers() {
        List<String> users = new ArrayList<>();
        for (SearchAuthorListResp.AuthorMo user : NetApp.apiService(WebApiService.class)
                .apiUserGetUserCollectUserList("1", 1, 100).toBlocking().first().result) {
            users.add(user.name);
        }
        return users;
    }

    @Test
    public void showsTheUsersAndCirclesIFollowPageByPage() {
        login(PHONE);
        List<String> users = followedUsers();
        assertTrue(users.size() > 20);
        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        assertTrue(shows(activity, "我的收藏"));
        RecyclerView list = activity.findViewById(R.id.rv_circle_list);
        waitFor(() -> names(list).size() > 20);
        assertEquals(users.subList(0, 20), names(list).subList(0, 20));
        waitFor(() -> names(list).contains("测试社团") || names(list).size() > users.size());
        List<String> all = names(list);
        assertEquals(users, all.subList(0, users.size()));
        String circle = all.get(all.size() - 1);
        Intent circlePage = open(activity, list, circle);
        assertEquals(CircleDetailActivity.class.getName(), circlePage.getComponent().getClassName());
        Intent userPage = open(activity, list, users.get(1));
        assertEquals(UserDetailActivity.class.getName(), userPage.getComponent().getClassName());
        assertEquals("4", userPage.getStringExtra(UserDetailActivity.INTENT_UID));
    }

    @Test
    public void friendTabShowsTheSameList() {
        login(PHONE);
        List<String> users = followedUsers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_tab_three));
        View tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendFragment) {
                tab = fragment.getView();
            }
        }
        RecyclerView list = tab.findViewById(R.id.rv_circle_list);
        waitFor(() -> names(list).size() > 0);
        assertEquals(users.get(0), names(list).get(0));
        Intent userPage = open(main, list, users.get(0));
        assertEquals(UserDetailActivity.class.getName(), userPage.getComponent().getClassName());
    }

    @Test
    public void showsMyCircles() {
        login(PHONE);
        MyCircleDetailActivity activity = Robolectric.buildActivity(MyCircleDetailActivity.class).setup().get();
        assertTrue(shows(activity, "我的社团"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> names(list).size() > 0);
        assertEquals("[测试社团]", names(list).toString());
        Intent circle = open(activity, list, "测试社团");
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("1", circle.getStringExtra(CircleDetailActivity.INTENT_ID));
    }

    @Test
    public void scannedCodesOpenTheUserOrCircleOrFollowTheCircle() {
        login(PHONE);
        // The phone's back camera; no picture comes from it here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CodeScanActivity scan = Robolectric.buildActivity(CodeScanActivity.class).setup().get();
        assertTrue(shows(scan, "扫一扫"));
        scan.onQRCodeRead("user:3", null);
        Intent user = started(scan);
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("3", user.getStringExtra(UserDetailActivity.INTENT_UID));
        scan.onQRCodeRead("circle:2", null);
        Intent circle = started(scan);
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("2", circle.getStringExtra(CircleDetailActivity.INTENT_ID));

        scan.onQRCodeRead("followCircle:5", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_circle_text)).setText("扫到的社团");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(scan.isFinishing());

        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_circle_list);
        waitFor(() -> names(list).size() > 1);
        assertEquals("扫到的社团", names(list).get(0));
        Intent followed = open(collect, list, "扫到的社团");
        assertEquals(CircleDetailActivity.class.getName(), followed.getComponent().getClassName());
        assertEquals("5", followed.getStringExtra(CircleDetailActivity.INTENT_ID));
    }
}
