package cn.evrezo.apps.bralerio.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralerio.backend.TestBackend;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.WebApiService;
import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.UserDetailMo;
import com.bralerio.sdk.respone.SearchAuthorListResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.UserDetalilProActivity;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.message.PrivateMsgDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page and editing my own profile. */
public class AccountUserDetailJobTest extends AccountJobTest {

    private static WebApiService api() {
        return NetApp.apiService(WebApiService.class);
    }

    private static UserDetailActivity homePage(String uid) {
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra(UserDetailActivity.INTENT_UID, uid)).setup().get();
        waitFor(() -> text(page, R.id.tv_liked_count).length() > 0);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean showsLaidOut(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        return shows(activity, text);
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static List<String> shownBooks(Activity activity) {
        RecyclerView grid = AccountCollectJobTest.laidOut((RecyclerView) activity.findViewById(R.id.recycler_view));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_doujinshi_name)).getText().toString());
        }
        return names;
    }

    private static List<String> userNames(List<SearchAuthorListResp.AuthorMo> users) {
        List<String> names = new ArrayList<>();
        for (SearchAuthorListResp.AuthorMo user : users) {
            names.add(user.name);
        }
        return names;
    }

    /** Picks a picture in the photo dialog's gallery, as the picker would hand back a PNG. */
    private static void pickPicture(Activity activity) throws Exception {
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.ll_open_gallery));
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void showsAUsersHomePageWithTheirBooks() {
        login(PHONE);
        UserDetailMo user = api().apiGetUserDetail("3").toBlocking().first().result;
        List<DoujinshiMo> books = api().apiGetAuthorDoujinshiList(1, 8, "3").toBlocking().first().result.list;
        UserDetailActivity page = homePage("3");
        waitFor(() -> text(page, R.id.tv_user_detail_book_num).length() > 0);
        assertEquals(user.nickname, text(page, R.id.tv_name));
        assertEquals(user.circlename, text(page, R.id.tv_circle_name));
        assertEquals(" | 粉丝" + user.likedCount, text(page, R.id.tv_liked_count));
        assertEquals("私信", text(page, R.id.tv_setting_bg));
        assertEquals("他的本子+周边", text(page, R.id.tv_user_detail_book));
        assertEquals("(" + books.size() + ")", text(page, R.id.tv_user_detail_book_num));
        List<String> names = new ArrayList<>();
        for (DoujinshiMo book : books) {
            names.add(book.doujinshiName != null ? book.doujinshiName : book.name);
        }
        assertEquals(names, shownBooks(page));
    }

    @Test
    public void booksPageOnlyWhileThereIsAnotherPage() {
        login(PHONE);
        UserDetailActivity page = homePage("1");
        waitFor(() -> text(page, R.id.tv_user_detail_book_num).length() > 0);
        assertEquals("我的本子+周边", text(page, R.id.tv_user_detail_book));
        List<String> first = shownBooks(page);
        assertTrue(first.size() > 0 && first.size() < 8);
        TextView next = page.findViewById(R.id.tv_next_page);
        click(next);
        waitFor(() -> "没有更多了".equals(toast()));
        assertEquals(page.getResources().getColor(R.color.b3), next.getCurrentTextColor());
        assertEquals(first, shownBooks(page));
        click(page.findViewById(R.id.tv_last_page));
        assertEquals(first, shownBooks(page));
    }

    @Test
    public void followsAndUnfollowsAUser() {
        login(PHONE);
        UserDetailActivity page = homePage("25");
        ImageView heart = page.findViewById(R.id.iv_right);
        waitFor(() -> heart.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_love, icon(heart));
        click(heart);
        waitFor(() -> icon(heart) == R.drawable.ic_love_select);
        assertTrue(userNames(api().apiUserGetUserCollectUserList("1", 1, 100).toBlocking().first().result)
                .contains(text(page, R.id.tv_name)));
        click(heart);
        waitFor(() -> icon(heart) == R.drawable.ic_love);
        assertFalse(userNames(api().apiUserGetUserCollectUserList("1", 1, 100).toBlocking().first().result)
                .contains(text(page, R.id.tv_name)));
    }

    @Test
    public void opensAPrivateMessageTheirBookListsAndWhomTheyFollow() {
        login(PHONE);
        UserDetailActivity page = homePage("3");
        waitFor(() -> text(page, R.id.tv_user_detail_book_num).length() > 0);
        click(page.findViewById(R.id.tv_setting_bg));
        Intent letter = started(page);
        assertEquals(PrivateMsgDetailActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("1", letter.getStringExtra("intent_my_id"));
        assertEquals("3", letter.getStringExtra("intent_other_id"));
        assertEquals(text(page, R.id.tv_name), letter.getStringExtra("intent_nickname"));

        click(page.findViewById(R.id.tv_user_detail_book));
        BookListActivity own = Robolectric.buildActivity(BookListActivity.class, started(page)).setup().get();
        assertEquals(DoujinshiType.MY_BOOK, own.getIntent().getSerializableExtra("DOUJINSHITYPE"));
        assertTrue(shows(own, "Ta的本子+周边"));
        click(page.findViewById(R.id.ll_book));
        BookListActivity liked = Robolectric.buildActivity(BookListActivity.class, started(page)).setup().get();
        assertEquals(DoujinshiType.DOUJINSHI_COLLECT, liked.getIntent().getSerializableExtra("DOUJINSHITYPE"));
        assertEquals("3", liked.getIntent().getStringExtra("User_id"));
        assertTrue(shows(liked, "推荐的本子"));
        DoujinshiMo firstLiked = api().apiGetUserCollectDoujinshiList(1, 20, 0, 0, "0", "3").toBlocking().first().result.get(0);
        waitFor(() -> showsLaidOut(liked, firstLiked.name));
        String firstOwn = shownBooks(page).get(0);
        waitFor(() -> showsLaidOut(own, firstOwn));

        click(page.findViewById(R.id.tv_auto_title));
        Intent follows = started(page);
        assertEquals(UserListActivity.class.getName(), follows.getComponent().getClassName());
        UserListActivity list = Robolectric.buildActivity(UserListActivity.class, follows).setup().get();
        List<String> expected = userNames(api().apiUserGetUserCollectUserList("3", 1, 20).toBlocking().first().result);
        waitFor(() -> showsLaidOut(list, expected.get(0)) && texts(list).containsAll(expected));
        click(page.findViewById(R.id.ll_auto));
        assertEquals(UserCollectActivity.class.getName(), started(page).getComponent().getClassName());
    }

    @Test
    public void setsTheBackgroundPicture() throws Exception {
        String phone = "13612340011";
        newAccount(phone);
        login(phone);
        String before = api().apiGetUserDetail(null).toBlocking().first().result.backgroundUrl;
        UserDetailActivity page = homePage(cn.evrezo.apps.bralerio.App.userMo.id);
        assertEquals("设置背景", text(page, R.id.tv_setting_bg));
        click(page.findViewById(R.id.tv_setting_bg));
        pickPicture(page);
        waitFor(() -> !before.equals(api().apiGetUserDetail(null).toBlocking().first().result.backgroundUrl));
        waitFor(() -> page.findViewById(R.id.rl_bg).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void editsMyProfile() throws Exception {
        String phone = "13612340012";
        newAccount(phone);
        login(phone);
        UserDetailActivity home = homePage(cn.evrezo.apps.bralerio.App.userMo.id);
        click(home.findViewById(R.id.civ_user_icon));
        UserDetalilProActivity edit = Robolectric.buildActivity(UserDetalilProActivity.class, started(home)).setup().get();
        waitFor(() -> text(edit, R.id.tv_phone_num).equals(phone));
        assertEquals(cn.evrezo.apps.bralerio.App.userMo.id, text(edit, R.id.tv_uid));
        int[][] fields = {{R.id.iv_name, R.id.tv_name}, {R.id.iv_id_code, R.id.tv_id_code}, {R.id.iv_email, R.id.tv_email},
                {R.id.iv_qq, R.id.tv_qq}, {R.id.iv_realy_name, R.id.tv_realy_name}};
        String[] values = {"新昵称", "社会人士", "me@example.org", "123456789", "李四"};
        for (int i = 0; i < fields.length; i++) {
            assertFalse(edit.findViewById(fields[i][1]).isEnabled());
            click(edit.findViewById(fields[i][0]));
            assertTrue(edit.findViewById(fields[i][1]).isEnabled());
            ((EditText) edit.findViewById(fields[i][1])).setText(values[i]);
        }
        click(edit.findViewById(R.id.tv_sex));
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sex.getContentView().findViewById(R.id.iv_woman));
        assertFalse(sex.isShowing());
        assertEquals("女", text(edit, R.id.tv_sex));
        click(edit.findViewById(R.id.civ_icon));
        pickPicture(edit);

        click(edit.findViewById(R.id.bt_right));
        waitFor(() -> "修改成功".equals(toast()));
        UserDetailMo saved = api().apiGetUserDetail(null).toBlocking().first().result;
        assertEquals("新昵称|社会人士|me@example.org|123456789|李四|女", saved.nickname + "|" + saved.uIdentity + "|"
                + saved.email + "|" + saved.qq + "|" + saved.trueName + "|" + saved.sex);
        assertTrue(saved.faceUrl.contains("/upload/"));
        waitFor(() -> "新昵称".equals(cn.evrezo.apps.bralerio.App.userMo.nickname));
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        String phone = "13612340013";
        String newPhone = "13612340014";
        newAccount(phone);
        login(phone);
        UserDetalilProActivity edit = Robolectric.buildActivity(UserDetalilProActivity.class).setup().get();
        waitFor(() -> text(edit, R.id.tv_phone_num).equals(phone));
        click(edit.findViewById(R.id.tv_phone_num));
        Intent ask = shadowOf(edit).peekNextStartedActivityForResult().intent;
        UpdateUserPhone update = Robolectric.buildActivity(UpdateUserPhone.class, started(edit)).setup().get();
        waitFor(() -> {
            click(update.findViewById(R.id.ll_address));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
        });
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        ((EditText) update.findViewById(R.id.et_phone)).setText(newPhone);
        click(update.findViewById(R.id.tv_send_verification_code));
        assertFalse(update.findViewById(R.id.tv_send_verification_code).isEnabled());
        waitFor(() -> {
            try {
                return TestBackend.smsCode(newPhone) != null;
            } catch (NullPointerException e) {
                return false;
            }
        });
        ((EditText) update.findViewById(R.id.et_verification_code)).setText(TestBackend.smsCode(newPhone));
        click(update.findViewById(R.id.ll_next));
        waitFor(update::isFinishing);
        shadowOf(edit).receiveResult(ask, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals(newPhone, text(edit, R.id.tv_phone_num));
        assertEquals(newPhone, api().apiLoginregisterLogin(newPhone, PASSWORD, 1).toBlocking().first().result.mobile);
    }

    @Test
    public void changePhoneChecksItsFieldsAndTheCode() {
        login(PHONE);
        UpdateUserPhone update = Robolectric.buildActivity(UpdateUserPhone.class).setup().get();
        click(update.findViewById(R.id.tv_send_verification_code));
        assertEquals("请输入手机号", toast());
        assertTrue(update.findViewById(R.id.tv_send_verification_code).isEnabled());
        waitFor(() -> {
            click(update.findViewById(R.id.ll_address));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok));
        ((EditText) update.findViewById(R.id.et_phone)).setText("13800000003");
        click(update.findViewById(R.id.ll_next));
        assertEquals("请输入验证码", toast());
        ((EditText) update.findViewById(R.id.et_verification_code)).setText("000000x");
        click(update.findViewById(R.id.ll_next));
        waitFor(() -> "短信验证码错误或已过期".equals(toast()));
        click(update.findViewById(R.id.tv_send_verification_code));
        waitFor(() -> {
            try {
                return TestBackend.smsCode("13800000003") != null;
            } catch (NullPointerException e) {
                return false;
            }
        });
        ((EditText) update.findViewById(R.id.et_verification_code)).setText(TestBackend.smsCode("13800000003"));
        click(update.findViewById(R.id.ll_next));
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertFalse(update.isFinishing());
        assertNull(shadowOf(update).getResultIntent());
    }
}
