package cn.evrezo.apps.bralerio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.respone.MessageUncheckedResp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.MainActivity;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.MessageActivity;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.circle.CircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.circle.MyCircleDetailActivity;
import cn.evrezo.apps.bralerio.ui.message.ActivityMessage;
import cn.evrezo.apps.bralerio.ui.message.AttentionMessageActivity;
import cn.evrezo.apps.bralerio.ui.message.PrivateMessageActivity;
import cn.evrezo.apps.bralerio.ui.offline.OfflineActivity;
import cn.evrezo.apps.bralerio.ui.setting.SettingActivity;
import cn.evrezo.apps.bralerio.ui.subscribe.SubscribeListActivity;
import cn.evrezo.apps.bralerio.ui.tikect.MyTicketListActivity;
import cn.evrezo.apps.bralerio.ui.user.CodeScanActivity;
import cn.evrezo.apps.bralerio.ui.user.CodeViewActivity;
import cn.evrezo.apps.bralerio.ui.user.LikeWorkListActivity;
import cn.evrezo.apps.bralerio.ui.user.UserCollectActivity;
import cn.evrezo.apps.bralerio.ui.user.UserDetailActivity;
import cn.evrezo.apps.bralerio.ui.user.WantGoListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountUserCenterJobTest extends AccountJobTest {

    /** The user-centre tab of the main screen of user 1, after its profile summary arrived. */
    private static View userCenter(MainActivity main) {
        click(main.findViewById(R.id.ll_tab_four));
        View view = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserCenterFragment) {
                view = fragment.getView();
            }
        }
        TextView nickname = view.findViewById(R.id.tv_user_nickname);
        waitFor(() -> nickname.getText().length() > 0);
        return view;
    }

    private static RecyclerView menu(View center) {
        RecyclerView menu = center.findViewById(R.id.rv_user_center);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 2000);
        return menu;
    }

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static String next(Activity activity) {
        return started(activity).getComponent().getClassName();
    }

    @Test
    public void showsTheProfileSummaryAndBadges() {
        login(PHONE);
        WebApiService api = NetApp.apiService(WebApiService.class);
        int follows = api.apiUserGetUserCollectUserList("1", 1, 100).toBlocking().first().result.size();
        int fans = api.collectGetFanslist("1", 1, 1, 100).toBlocking().first().result.size();
        MessageUncheckedResp.ResultBean unread = api.apiGetRedPoint(null).toBlocking().first().result;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View center = userCenter(main);
        List<String> shown = texts(center);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("个人中心", "测试用户", "测试社团",
                follows + "关注|" + fans + "粉丝")));
        assertTrue(((TextView) center.findViewById(R.id.tv_circle_folow_info)).getText().toString().matches("\\d+社员\\|\\d+粉丝"));
        assertTrue(((ImageView) center.findViewById(R.id.iv_code_img)).getDrawable() instanceof BitmapDrawable);

        waitFor(() -> true);
        RecyclerView menu = menu(center);
        int[] counts = {0, unread.evUnCheckedCount, unread.nmUnCheckedCount, unread.letterCount, 0};
        assertTrue(counts[1] + counts[2] + counts[3] > 0);
        for (int i = 0; i < counts.length; i++) {
            TextView badge = menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_msg_count);
            assertEquals("badge " + i, counts[i] > 0, badge.getVisibility() == View.VISIBLE);
            if (counts[i] > 0) {
                assertEquals(String.valueOf(counts[i]), badge.getText().toString());
            }
        }
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = menu(userCenter(main));
        List<Class<?>> screens = Arrays.<Class<?>>asList(AttentionMessageActivity.class, ActivityMessage.class,
                MessageActivity.class, PrivateMessageActivity.class, LikeWorkListActivity.class, BookListActivity.class,
                BookListActivity.class, SubscribeListActivity.class, MyTicketListActivity.class, WantGoListActivity.class,
                OfflineActivity.class, UserCollectActivity.class);
        String[] names = main.getResources().getStringArray(R.array.user_center_menu);
        assertEquals(screens.size(), menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
            click(row);
            Intent intent = started(main);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            if (i == 5 || i == 6) {
                assertEquals(i == 5 ? DoujinshiType.DOUJINSHI_WANTGO : DoujinshiType.DOUJINSHI_COLLECT,
                        intent.getSerializableExtra("DOUJINSHITYPE"));
            }
            Activity screen = Robolectric.buildActivity(screens.get(i).asSubclass(Activity.class), intent).setup().get();
            waitFor(() -> true);
            assertTrue(names[i], !screen.isFinishing());
        }
    }

    @Test
    public void headerOpensTheUserCircleCodesSettingsAndScanner() throws Exception {
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View center = userCenter(main);
        click(center.findViewById(R.id.rl_user));
        Intent home = started(main);
        assertEquals(UserDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra(UserDetailActivity.INTENT_UID));
        click(center.findViewById(R.id.rl_circle));
        Intent circle = started(main);
        assertEquals(CircleDetailActivity.class.getName(), circle.getComponent().getClassName());
        click(center.findViewById(R.id.tv_circle_more));
        assertEquals(MyCircleDetailActivity.class.getName(), next(main));
        click(center.findViewById(R.id.iv_right));
        assertEquals(SettingActivity.class.getName(), next(main));
        click(center.findViewById(R.id.iv_left));
        assertEquals(CodeScanActivity.class.getName(), next(main));

        click(center.findViewById(R.id.iv_circle_code_img));
        assertEquals(CodeViewActivity.class.getName(), next(main));
        click(center.findViewById(R.id.iv_code_img));
        Intent code = started(main);
        CodeViewActivity large = Robolectric.buildActivity(CodeViewActivity.class, code).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) large.findViewById(R.id.tv_code_img)).getDrawable()).getBitmap();
        assertEquals("user:1", decode(bitmap));
        assertEquals(decode(((BitmapDrawable) ((ImageView) center.findViewById(R.id.iv_code_img)).getDrawable()).getBitmap()),
                decode(bitmap));
    }
}
