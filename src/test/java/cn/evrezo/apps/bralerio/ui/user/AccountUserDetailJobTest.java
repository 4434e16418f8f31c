/*
 * Tests a user's home page, editing the user's own profile, picking background and avatar
 * pictures, and changing the bound phone. Expected values come from direct API calls and are
 * compared with the screen text. homePage waits until a page has loaded. pickPicture fakes the
 * gallery by writing a real PNG to the cache and handing its file Uri back through receiveResult,
 * optionally after recreating the screen. Tests that change profile data first create their own
 * account with newAccount and log into it.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerio.sdk.model.DoujinshiMo;
import com.bralerio.sdk.model.UserDetailMo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cn.evrezo.apps.bralerio.AccountJobTest;
import cn.evrezo.apps.bralerio.App;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.UserDetalilProActivity;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.message.PrivateMsgDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page, editing my own profile and changing my bound phone. */
public class AccountUserDetailJobTest extends AccountJobTest {

    /**
     * Waits until the liked count is filled, and also the book count when hasBooks is true. Pages
     * expected to have no book count pass false.
     */
    private static UserDetailActivity homePage(String uid, boolean hasBooks) {
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra(UserDetailActivity.INTENT_UID, uid)).setup().get();
        waitFor(() -> text(page, R.id.tv_liked_count).length() > 0
                && (!hasBooks || text(page, R.id.tv_user_detail_book_num).length() > 0));
        return page;
    }

    /**
     * The decor view is laid out before searching, so text in RecyclerView rows that exist only
     * after layout can be found.
     */
    private static boolean showsLaidOut(Activity activity, String text) {
        laidOut(activity.getWindow().getDecorView());
        return shows(activity, text);
    }

    private static int icon(ImageView view) {
        // Gives the drawable resource the image was created from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads only the grid's laid-out children, that is, the books on screen.
     */
    private static List<String> shownBooks(Activity activity) {
        RecyclerView grid = laidOut((RecyclerView) activity.findViewById(R.id.recycler_view));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_doujinshi_name)).getText().toString());
        }
        return names;
    }

    private static Intent tap(Activity activity, int id) {
        click(activity.findViewById(id));
        // Returns null when the click starts nothing; one test relies on that.
        return started(activity);
    }

    /** Picks a picture in the photo dialog's gallery, as the picker would hand back a PNG. */
    private static void pickPicture(Activity activity) throws Exception {
        pickPicture(activity, null);
    }

    /** The same, with the screen recreated while the picker is open when its controller is given. */
    private static void pickPicture(Activity activity, ActivityController<?> recreated) throws Exception {
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.ll_open_gallery));
        // The result request is peeked so its Intent can be answered, and it must be a GET_CONTENT
        // request.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picture is 60×40, not square, so a square avatar later shows that cropping happened.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        if (recreated != null) {
            // recreate replaces the activity, and the result goes to the new instance, as after a
            // rotation while the picker is open.
            activity = recreated.recreate().get();
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Without recreation, the photo dialog must have closed once the picture arrived.
        assertFalse(recreated == null && chooser.isShowing());
    }

    @Test
    public void showsAUsersHomePageWithTheirBooks() {
        login(PHONE);
        UserDetailMo user = api().apiGetUserDetail("3").toBlocking().first().result;
        List<String> books = new ArrayList<>();
        // Fetches the first page of 8 books of user "3" as the expected grid.
        for (DoujinshiMo book : api().apiGetAuthorDoujinshiList(1, 8, "3").toBlocking().first().result.list) {
            books.add(book.name);
        }
        UserDetailActivity page = homePage("3", true);
        // The six header views are joined in one string and checked against a string built from
        // the API's nickname, circle name, liked count and book count in the same order.
        assertEquals(user.nickname + user.circlename + " | 粉丝" + user.likedCount + "私信他的本子+周边(" + books.size() + ")",
                text(page, R.id.tv_name) + text(page, R.id.tv_circle_name) + text(page, R.id.tv_liked_count)
                        + text(page, R.id.tv_setting_bg) + text(page, R.id.tv_user_detail_book) + text(page, R.id.tv_user_detail_book_num));
        assertEquals(books, shownBooks(page));
    }

    @Test
    public void booksPageOnlyWhileThereIsAnotherPage() {
        login(PHONE);
        UserDetailActivity page = homePage("1", true);
        assertEquals("我的本子+周边", text(page, R.id.tv_user_detail_book));
        List<String> first = shownBooks(page);
        // User "1" has between 1 and 7 books, fewer than one page of 8, so there is no next page.
        assertTrue(first.size() > 0 && first.size() < 8);
        TextView next = page.findViewById(R.id.tv_next_page);
        click(next);
        waitFor(() -> "没有更多了".equals(toast()));
        // After the refused page turn, the next-page label is in colour b3 and the grid is
        // unchanged; the previous-page label changes nothing either.
        assertEquals(page.getResources().getColor(R.color.b3), next.getCurrentTextColor());
        assertEquals(first, shownBooks(page));
        click(page.findViewById(R.id.tv_last_page));
        assertEquals(first, shownBooks(page));
    }

    @Test
    public void followsAndUnfollowsAUser() {
        login(PHONE);
        // User "25" is opened without books, and the heart icon appears once the follow state is
        // known.
        UserDetailActivity page = homePage("25", false);
        ImageView heart = page.findViewById(R.id.iv_right);
        waitFor(() -> heart.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_love, icon(heart));
        click(heart);
        // Following swaps the icon and adds the user to user "1"'s followed list in the API; a
        // second click reverses both.
        waitFor(() -> icon(heart) == R.drawable.ic_love_select);
        assertTrue(AccountCollectJobTest.followedUsers("1").contains(text(page, R.id.tv_name)));
        click(heart);
        waitFor(() -> icon(heart) == R.drawable.ic_love);
        assertFalse(AccountCollectJobTest.followedUsers("1").contains(text(page, R.id.tv_name)));
    }

    @Test
    public void opensAPrivateMessageTheirBookListsAndWhomTheyFollow() {
        login(PHONE);
        UserDetailActivity page = homePage("3", true);
        Intent letter = opens(PrivateMsgDetailActivity.class, tap(page, R.id.tv_setting_bg));
        // The message screen gets my id "1", the other id "3" and the shown nickname.
        assertEquals("1|3|" + text(page, R.id.tv_name), letter.getStringExtra("intent_my_id") + "|"
                + letter.getStringExtra("intent_other_id") + "|" + letter.getStringExtra("intent_nickname"));

        BookListActivity own = Robolectric.buildActivity(BookListActivity.class, tap(page, R.id.tv_user_detail_book)).setup().get();
        assertEquals(DoujinshiType.MY_BOOK, own.getIntent().getSerializableExtra("DOUJINSHITYPE"));
        assertTrue(shows(own, "Ta的本子+周边"));
        // The own-books list must show the home page's first book.
        String firstOwn = shownBooks(page).get(0);
        waitFor(() -> showsLaidOut(own, firstOwn));
        BookListActivity liked = Robolectric.buildActivity(BookListActivity.class, tap(page, R.id.ll_book)).setup().get();
        assertEquals(DoujinshiType.DOUJINSHI_COLLECT, liked.getIntent().getSerializableExtra("DOUJINSHITYPE"));
        assertEquals("3", liked.getIntent().getStringExtra("User_id"));
        assertTrue(shows(liked, "推荐的本子"));
        // The expected first liked book comes straight from the API for user "3".
        String firstLiked = api().apiGetUserCollectDoujinshiList(1, 20, 0, 0, "0", "3").toBlocking().first().result.get(0).name;
        waitFor(() -> showsLaidOut(liked, firstLiked));

        UserListActivity follows = Robolectric.buildActivity(UserListActivity.class, tap(page, R.id.tv_auto_title)).setup().get();
        List<String> expected = AccountCollectJobTest.followedUsers("3");
        // The follow list must contain every user that user "3" follows according to the API.
        waitFor(() -> showsLaidOut(follows, expected.get(0)) && texts(follows).containsAll(expected));
        opens(UserCollectActivity.class, tap(page, R.id.ll_auto));

        // Counts toasts before opening user "999", who does not exist.
        int shown = ShadowToast.shownToastCount();
        ActivityController<UserDetailActivity> missing = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra(UserDetailActivity.INTENT_UID, "999")).setup();
        // The empty book list's toast and the failed profile's come in either order; a resume
        // asks for the profile alone.
        waitFor(() -> ShadowToast.shownToastCount() == shown + 2);
        // Pausing and resuming asks for the profile again, which gives the "用户不存在" toast last.
        missing.pause().resume();
        waitFor(() -> "用户不存在".equals(toast()));
        // A page without a loaded user starts nothing from the message button.
        assertNull(tap(missing.get(), R.id.tv_setting_bg));
    }

    @Test
    public void setsTheBackgroundPicture() throws Exception {
        newAccount("13612340011");
        login("13612340011");
        UserDetailActivity page = homePage(App.userMo.id, false);
        // On the user's own page, this button offers to set the background instead of a private
        // message.
        assertEquals("设置背景", text(page, R.id.tv_setting_bg));
        click(page.findViewById(R.id.tv_setting_bg));
        pickPicture(page);
        waitFor(() -> page.findViewById(R.id.rl_bg).getBackground() instanceof BitmapDrawable);
        // The backend now stores an uploaded background URL.
        assertTrue(api().apiGetUserDetail(null).toBlocking().first().result.backgroundUrl.contains("/upload/"));
    }

    @Test
    public void aPictureStillArrivesWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        newAccount("13612340015");
        login("13612340015");
        // Built through a controller so that pickPicture can recreate it.
        ActivityController<UserDetailActivity> home = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra(UserDetailActivity.INTENT_UID, App.userMo.id)).setup();
        waitFor(() -> text(home.get(), R.id.tv_liked_count).length() > 0);
        click(home.get().findViewById(R.id.tv_setting_bg));
        pickPicture(home.get(), home);
        // home.get() is read again after the recreation, because the earlier instance has been
        // replaced.
        waitFor(() -> home.get().findViewById(R.id.rl_bg).getBackground() instanceof BitmapDrawable);

        ActivityController<UserDetalilProActivity> edit = Robolectric.buildActivity(UserDetalilProActivity.class).setup();
        click(edit.get().findViewById(R.id.civ_icon));
        pickPicture(edit.get(), edit);
        click(edit.get().findViewById(R.id.bt_right));
        waitFor(() -> "修改成功".equals(toast()));
        BufferedImage face = ImageIO.read(new URL(api().apiGetUserDetail(null).toBlocking().first().result.faceUrl));
        // The uploaded avatar is read back from its URL, and its width must equal its height
        // although the source was 60×40.
        assertEquals("cropped to a square", face.getWidth(), face.getHeight());
    }

    @Test
    public void editsMyProfile() throws Exception {
        String phone = "13612340012";
        newAccount(phone);
        login(phone);
        UserDetailActivity home = homePage(App.userMo.id, false);
        UserDetalilProActivity edit = Robolectric.buildActivity(UserDetalilProActivity.class, tap(home, R.id.civ_user_icon)).setup().get();
        waitFor(() -> text(edit, R.id.tv_phone_num).equals(phone));
        assertEquals(App.userMo.id, text(edit, R.id.tv_uid));
        // Each pair holds an edit icon and its field; a field is disabled until its icon is
        // clicked.
        int[][] fields = {{R.id.iv_name, R.id.tv_name}, {R.id.iv_id_code, R.id.tv_id_code}, {R.id.iv_email, R.id.tv_email},
                {R.id.iv_qq, R.id.tv_qq}, {R.id.iv_realy_name, R.id.tv_realy_name}};
        String[] values = {"新昵称", "社会人士", "me@example.org", "123456789", "李四"};
        for (int i = 0; i < fields.length; i++) {
            assertFalse(edit.findViewById(fields[i][1]).isEnabled());
            click(edit.findViewById(fields[i][0]));
            assertTrue(edit.findViewById(fields[i][1]).isEnabled());
            type(edit, fields[i][1], values[i]);
        }
        click(edit.findViewById(R.id.tv_sex));
        // Choosing "woman" in the sex popup closes it and sets the field to "女".
        click(popup().getContentView().findViewById(R.id.iv_woman));
        assertFalse(popup().isShowing());
        assertEquals("女", text(edit, R.id.tv_sex));
        click(edit.findViewById(R.id.civ_icon));
        pickPicture(edit);

        click(edit.findViewById(R.id.bt_right));
        waitFor(() -> "修改成功".equals(toast()));
        UserDetailMo saved = api().apiGetUserDetail(null).toBlocking().first().result;
        // All five typed fields and the sex come back from the API, joined with "|".
        assertEquals("新昵称|社会人士|me@example.org|123456789|李四|女", saved.nickname + "|" + saved.uIdentity + "|"
                + saved.email + "|" + saved.qq + "|" + saved.trueName + "|" + saved.sex);
        assertTrue(saved.faceUrl.contains("/upload/"));
        // The app's cached user takes the new nickname.
        waitFor(() -> "新昵称".equals(App.userMo.nickname));
    }

    /** Opens the change-phone screen and picks the first country of its wheel. */
    private static UpdateUserPhone changePhone(Activity from) {
        // A null from gives no Intent, as when the screen is opened directly.
        UpdateUserPhone update = Robolectric.buildActivity(UpdateUserPhone.class, from == null ? null : started(from)).setup().get();
        waitFor(() -> {
            // The address row is clicked on each try until the country popup shows; its OK button
            // then takes the first country.
            click(update.findViewById(R.id.ll_address));
            return popup() != null && popup().isShowing();
        });
        click(popup().getContentView().findViewById(R.id.tv_ok));
        return update;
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
        // The request is peeked so the change-phone result can be handed back to the edit screen.
        Intent ask = shadowOf(edit).peekNextStartedActivityForResult().intent;
        UpdateUserPhone update = changePhone(edit);
        type(update, R.id.et_phone, newPhone);
        click(update.findViewById(R.id.tv_send_verification_code));
        // The send-code button is disabled after a code is sent.
        assertFalse(update.findViewById(R.id.tv_send_verification_code).isEnabled());
        type(update, R.id.et_verification_code, sms(newPhone));
        click(update.findViewById(R.id.ll_next));
        waitFor(update::isFinishing);
        // The change-phone screen's result is passed back by hand. The edit screen must then show
        // the new phone, and logging in with it must work.
        shadowOf(edit).receiveResult(ask, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        assertEquals(newPhone, text(edit, R.id.tv_phone_num));
        assertEquals(newPhone, api().apiLoginregisterLogin(newPhone, PASSWORD, 1).toBlocking().first().result.mobile);
    }

    @Test
    public void changePhoneChecksItsFieldsAndTheCode() {
        login(PHONE);
        UpdateUserPhone update = changePhone(null);
        click(update.findViewById(R.id.tv_send_verification_code));
        // Sending a code without a phone number gives a toast and leaves the button enabled.
        assertEquals("请输入手机号", toast());
        assertTrue(update.findViewById(R.id.tv_send_verification_code).isEnabled());
        type(update, R.id.et_phone, "13800000003");
        click(update.findViewById(R.id.ll_next));
        // Going on without a code is refused.
        assertEquals("请输入验证码", toast());
        click(update.findViewById(R.id.tv_send_verification_code));
        type(update, R.id.et_verification_code, sms("13800000003"));
        click(update.findViewById(R.id.ll_next));
        // An already registered number is refused even with a valid code: the screen stays open
        // and sets no result.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertFalse(update.isFinishing());
        assertNull(shadowOf(update).getResultIntent());
    }
}
