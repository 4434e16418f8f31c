/*
 * Checks the user center tab of the main screen for a logged-in user: the profile summary, the
 * unread badges, the screen each menu entry opens, and the header buttons with their QR codes.
 * userCenter logs in, builds the main screen, clicks the fourth tab button and waits for the
 * nickname before it hands back the fragment's view. Expected counts are fetched from the same API
 * with blocking calls, so the assertions follow whatever the backend holds. QR images are decoded
 * with ZXing and compared both with the expected payloads and between the small and large views.
 */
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

import com.bralerio.sdk.respone.MessageUncheckedResp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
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
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountUserCenterJobTest extends AccountJobTest {

    /** The tab of the main screen showing the fragment, once its content has arrived. */
    public static View tab(MainActivity main, int button, Class<? extends Fragment> kind) {
        // After the click, the first fragment that is an instance of the kind gives its view; if
        // none is found the AssertionError fails the test with the kind's name.
        click(main.findViewById(button));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(kind + " not shown");
    }

    private static View userCenter() {
        login(PHONE);
        View view = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ll_tab_four, UserCenterFragment.class);
        waitFor(() -> ((TextView) view.findViewById(R.id.tv_user_nickname)).getText().length() > 0);
        return view;
    }

    private static String decode(ImageView view) throws Exception {
        // The image must be a BitmapDrawable; its pixels are copied row by row with stride equal
        // to the width into an array of width times height. The QR reader throws if it finds no
        // code.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static Intent tap(View view) {
        click(view);
        // The view's context must be the Activity that starts the screen, since the started intent
        // is read from it.
        return started((Activity) view.getContext());
    }

    @Test
    public void showsTheProfileSummaryAndBadges() {
        View center = userCenter();
        // Only the first page of up to 100 follows and fans is counted.
        int follows = api().apiUserGetUserCollectUserList("1", 1, 100).toBlocking().first().result.size();
        int fans = api().collectGetFanslist("1", 1, 1, 100).toBlocking().first().result.size();
        MessageUncheckedResp.ResultBean unread = api().apiGetRedPoint(null).toBlocking().first().result;
        List<String> shown = texts(center);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("个人中心", "测试用户", "测试社团",
                follows + "关注|" + fans + "粉丝")));
        assertTrue(((TextView) center.findViewById(R.id.tv_circle_folow_info)).getText().toString().matches("\\d+社员\\|\\d+粉丝"));

        RecyclerView menu = (RecyclerView) center.findViewById(R.id.rv_user_center);
        // Counts line up with menu rows: rows 0 and 4 expect no badge, and rows 1 to 3 take the
        // event, notice and letter counts. For example, {0, 3, 0, 2, 0} expects gone, "3", gone,
        // "2", gone.
        int[] counts = {0, unread.evUnCheckedCount, unread.nmUnCheckedCount, unread.letterCount, 0};
        // At least one of the three counts must be non-zero, so that some badge is actually shown
        // and checked.
        assertTrue(counts[1] + counts[2] + counts[3] > 0);
        List<String> expected = new ArrayList<>();
        for (int count : counts) {
            expected.add(count > 0 ? String.valueOf(count) : "gone");
        }
        // The badges come with the unread counts' answer.
        waitFor(() -> expected.equals(badges(menu, counts.length)));
        assertEquals(expected, badges(menu, counts.length));
    }

    /** The row at the position, once the laid-out list has it bound. */
    private static View row(RecyclerView list, int position) {
        // laidOut lays the list out again before each check, so the holder can appear once the
        // adapter is filled.
        waitFor(() -> laidOut(list).findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The badges of the first rows of the menu: their counts, or "gone". */
    private static List<String> badges(RecyclerView menu, int rows) {
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            TextView badge = row(menu, i).findViewById(R.id.tv_msg_count);
            // A badge that is invisible or gone both read as "gone".
            badges.add(badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "gone");
        }
        return badges;
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        RecyclerView menu = (RecyclerView) userCenter().findViewById(R.id.rv_user_center);
        // One target per row in menu order, twelve in all; rows 5 and 6 both open BookListActivity
        // and differ only by their DOUJINSHITYPE extra.
        List<Class<? extends Activity>> screens = Arrays.asList(AttentionMessageActivity.class, ActivityMessage.class,
                MessageActivity.class, PrivateMessageActivity.class, LikeWorkListActivity.class, BookListActivity.class,
                BookListActivity.class, SubscribeListActivity.class, MyTicketListActivity.class, WantGoListActivity.class,
                OfflineActivity.class, UserCollectActivity.class);
        String[] names = menu.getResources().getStringArray(R.array.user_center_menu);
        // The adapter must have exactly as many rows as listed targets, so each row is checked.
        assertEquals(screens.size(), menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.size(); i++) {
            View row = row(menu, i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
            Intent intent = tap(row);
            opens(screens.get(i), intent);
            if (i == 5 || i == 6) {
                assertEquals(i == 5 ? DoujinshiType.DOUJINSHI_WANTGO : DoujinshiType.DOUJINSHI_COLLECT,
                        intent.getSerializableExtra("DOUJINSHITYPE"));
            }
            // Each target is built from the tap's intent and must not finish itself right after
            // setup.
            Activity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            waitFor(() -> true);
            assertFalse(names[i], screen.isFinishing());
        }
    }

    @Test
    public void headerOpensTheUserCircleCodesSettingsAndScanner() throws Exception {
        View center = userCenter();
        // The profile row opens the user detail for user "1".
        assertEquals("1", opens(UserDetailActivity.class, tap(center.findViewById(R.id.rl_user))).getStringExtra(UserDetailActivity.INTENT_UID));
        // The circle's page needs my profile, which the main screen stores once its call answers.
        waitFor(() -> PrefAppStore.getUserProfileMo(center.getContext()) != null);
        assertEquals("1", opens(CircleDetailActivity.class, tap(center.findViewById(R.id.rl_circle))).getStringExtra(CircleDetailActivity.INTENT_ID));
        opens(MyCircleDetailActivity.class, tap(center.findViewById(R.id.tv_circle_more)));
        opens(SettingActivity.class, tap(center.findViewById(R.id.iv_right)));
        opens(CodeScanActivity.class, tap(center.findViewById(R.id.iv_left)));

        // Each pair holds an image view id and a tag, 'u' for the user code or 'c' for the circle
        // code, which picks the expected payload; the large view's decoded text must also match
        // the small image's.
        for (int[] code : new int[][]{{R.id.iv_code_img, 'u'}, {R.id.iv_circle_code_img, 'c'}}) {
            Intent intent = tap(center.findViewById(code[0]));
            CodeViewActivity large = Robolectric.buildActivity(CodeViewActivity.class, intent).setup().get();
            String shown = decode((ImageView) large.findViewById(R.id.tv_code_img));
            assertEquals(code[1] == 'u' ? "user:1" : "followCircle:1", shown);
            assertEquals(decode((ImageView) center.findViewById(code[0])), shown);
        }
    }
}
