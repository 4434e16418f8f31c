/*
 * Covers the post wall of GardenRepoActivity and the SendRepoActivity composer: writing a post
 * with one picture and seeing it join the wall, refusing blank text, and cancelling or removing a
 * picked picture. picked builds the gallery's answer. It writes a 64 by 48 PNG in memory and
 * registers the bytes with Robolectric's shadow content resolver under a content URI, so the
 * composer opens that URI as an image. posts is also used by HomeGardenJobTest to reach the
 * RecyclerView inside the pull-to-refresh wrapper.
 */
package cn.evrezo.apps.bralerio.ui.garden;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.adapter.CommonAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import cn.evrezo.apps.bralerio.HomeJobs;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.repo.SendRepoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeGardenRepoJobTest extends HomeJobs {

    /** A picture the gallery hands back: a small PNG behind a content URI. */
    static Intent picked(String name) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        // name becomes the last URI segment, so each test registers its own URI; the returned
        // intent carries only that URI as data.
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    static RecyclerView posts(Activity activity) {
        return ((PtrDefRecyclerView) activity.findViewById(R.id.erv_fragmentthree_content)).getRecyclerView();
    }

    @Test
    public void aWorksPostsAreShownAndANewPostWithAPictureJoinsThem() throws Exception {
        login("13800000025");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GardenRepoActivity.class)
                .putExtra("EVENT_ID", "2").putExtra("EVENT_NAME", "REPO");
        ActivityController<GardenRepoActivity> controller = Robolectric.buildActivity(GardenRepoActivity.class, intent).setup();
        GardenRepoActivity repo = controller.get();
        RecyclerView rv = posts(repo);
        // Three data items: row 0 carries the ll_repo control that opens the composer, and rows 1
        // and 2 hold the existing posts.
        settle(() -> ((CommonAdapter) rv.getAdapter()).getData().size() == 3);
        assertTrue(texts(row(rv, 1)).contains("新刊试阅"));
        assertTrue(texts(row(rv, 2)).contains("绘画过程分享"));

        row(rv, 0).findViewById(R.id.ll_repo).performClick();
        Intent write = started(repo);
        assertEquals(SendRepoActivity.class.getName(), write.getComponent().getClassName());
        SendRepoActivity send = Robolectric.buildActivity(SendRepoActivity.class, write).setup().get();
        ((EditText) send.findViewById(R.id.edit_content)).setText("场贩返图分享");
        ((EditText) send.findViewById(R.id.et_tag)).setText("返图");
        send.findViewById(R.id.iv_add_img).performClick();
        // The add-picture tap starts an ACTION_GET_CONTENT request for a result; receiveResult
        // answers it with RESULT_OK and the picked PNG, after which the counter must read 1 of 9
        // with one preview view added.
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, picked("7"));
        assertEquals("添加图片 1/9", ((TextView) send.findViewById(R.id.tv_select_size)).getText().toString());
        assertEquals(1, ((ViewGroup) send.findViewById(R.id.rl_right)).getChildCount());

        send.findViewById(R.id.bt_right).performClick();
        // A successful post finishes the composer; the toast's text is read from the message view
        // inside its custom layout.
        settle(() -> send.isFinishing());
        assertEquals("发布成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        // The test relies on pausing and resuming the wall to reload it: the count must go from
        // three to four, with the new post in row 1 and its single picture in ll_repo_img.
        controller.pause().resume();
        settle(() -> ((CommonAdapter) rv.getAdapter()).getData().size() == 4);
        List<String> newest = texts(row(rv, 1));
        assertTrue(newest.toString(), newest.contains("场贩返图分享") && newest.contains("初音"));
        assertEquals(1, ((ViewGroup) row(rv, 1).findViewById(R.id.ll_repo_img)).getChildCount());
    }

    @Test
    public void anEmptyPostIsRefusedAndAPictureCanBeCancelledOrDropped() throws Exception {
        login(PHONE);
        // The composer is opened directly with intent_obj_type 1 and intent_obj_id 2 as its
        // target.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRepoActivity.class)
                .putExtra("intent_obj_type", 1).putExtra("intent_obj_id", "2");
        SendRepoActivity send = Robolectric.buildActivity(SendRepoActivity.class, intent).setup().get();
        TextView count = (TextView) send.findViewById(R.id.tv_select_size);
        ViewGroup pictures = (ViewGroup) send.findViewById(R.id.rl_right);
        ((EditText) send.findViewById(R.id.edit_content)).setText("  ");
        send.findViewById(R.id.bt_right).performClick();
        assertEquals("请输入内容", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertFalse(send.isFinishing());

        send.findViewById(R.id.iv_add_img).performClick();
        // A cancelled pick with null data adds nothing, so the counter stays at 0 of 9.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("添加图片 0/9", count.getText().toString());
        send.findViewById(R.id.iv_add_img).performClick();
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked("8"));
        assertEquals("添加图片 1/9", count.getText().toString());
        // Tapping a preview removes it, taking the counter back to 0 and emptying rl_right.
        pictures.getChildAt(0).performClick();
        assertEquals("添加图片 0/9", count.getText().toString());
        assertEquals(0, pictures.getChildCount());
    }
}
