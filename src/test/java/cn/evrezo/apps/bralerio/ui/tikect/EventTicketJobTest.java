/*
 * Tests buying event tickets, from the ticket list or ticket detail through the quantity popup and
 * the pay screen to the success screen's QR codes and the user's own ticket list. The helpers
 * chain in order: tickets opens the detail, and buy calls quantity. quantity taps the row's
 * button, and latestPopup returns the popup that the button opens. PayTask.testResultStatus and
 * EventStore.price are static state changed by two tests and restored in finally blocks. Screens
 * are chained by opening the Intent each one started.
 */
package cn.evrezo.apps.bralerio.ui.tikect;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bralerio.backend.EventStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventTicketJobTest extends EventScreens {

    /**
     * This test sets no Alipay status; the paid-order test puts "6001" back after itself. Here the
     * answer must be a failure toast.
     */
    @Test
    public void choosesATicketAndPaysWithAlipayWhichAnswersUnpaid() {
        login("13800000022");
        TicketListActivity list = open(TicketListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketListActivity.class));
        waitFor(() -> shows(laidOut(list), "杭州动漫音乐会 门票"));
        assertTrue(shows(list, "CP上海站 电子票: 50.0元"));
        assertTrue(shows(list, "成都动漫嘉年华 门票"));
        assertTrue(shows(list, "120.0元"));
        ((View) list.findViewById(R.id.tv_head_ticket).getParent()).performClick();

        // Two tickets of row 0 at 50.0 each give the total of 100.0 checked below.
        TicketPayDetailActivity pay = buy(open(TicketDetailActivity.class, started(list)), 0, 2);
        assertTrue(shows(pay, "单价：50.0元"));
        assertTrue(shows(pay, "数量：2张"));
        assertTrue(shows(pay, "总价：100.0元"));
        assertTrue(shows(pay, "13800000022"));
        pay.findViewById(R.id.choice_alipay).performClick();
        pay.findViewById(R.id.paybtn).performClick();
        // After a failed payment the pay screen starts nothing.
        waitFor(() -> "支付失败".equals(toast()));
        assertNull(started(pay));
    }

    @Test
    public void takesNoMoreTicketsThanTheUserMayStillBuyAndNoneOfASoldOutType() {
        login(PHONE);
        TicketDetailActivity detail = tickets("CP上海站 门票", 1);
        waitFor(() -> shows(laidOut(detail), "两日通票"));
        // The user already holds 2 of the 4 allowed, so at most 2 more can be taken.
        assertTrue(shows(detail, "每人限购4张，您已有2张"));
        View popup = quantity(detail, 0);
        // Three clicks on plus stop at 2 (4 − 2), and the total is 2 × 50.0 = 100.0.
        clicks(popup.findViewById(R.id.addbtn), 3);
        assertEquals("2", ((TextView) popup.findViewById(R.id.countedit)).getText().toString());
        assertEquals("总价：100.0元", ((TextView) popup.findViewById(R.id.allprice)).getText().toString());
        // Three clicks on minus stop at 0, and confirming 0 tickets starts nothing.
        clicks(popup.findViewById(R.id.removebtn), 3);
        assertEquals("0", ((TextView) popup.findViewById(R.id.countedit)).getText().toString());
        popup.findViewById(R.id.ensurebtn).performClick();
        assertNull(started(detail));

        TicketDetailActivity soldOut = tickets("杭州动漫音乐会", 0);
        waitFor(() -> shows(laidOut(soldOut), "已完售"));
        // Row 1 is the sold-out type, and its buy button is disabled.
        assertFalse(button(soldOut, 1).isEnabled());

        TicketDetailActivity none = tickets("北京同人祭", 0);
        // An event with no tickets shows the empty view instead of rows.
        waitFor(() -> none.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void payingWithWeChatOrdersButReachesNoWeChat() {
        login("13800000022");
        TicketPayDetailActivity pay = buy(tickets("成都动漫嘉年华 门票", 2), 0, 1);
        // WeChat is selected by default on the pay screen.
        assertTrue(pay.findViewById(R.id.choice_wechat).isSelected());
        String before = PrefAppStore.getBuyTicketOrderId(pay);
        pay.findViewById(R.id.paybtn).performClick();
        // String.valueOf turns a missing earlier order id into "null", so the wait ends as soon as
        // any new order id is stored.
        waitFor(() -> !String.valueOf(before).equals(PrefAppStore.getBuyTicketOrderId(pay)));
        // After trying to reach WeChat, the pay button stays clickable and no screen is started.
        assertTrue(pay.findViewById(R.id.paybtn).isClickable());
        assertNull(started(pay));
    }

    @Test
    public void aClearedOrTooHighCountStaysWithinTheAllowanceAndTotalsAreExact() throws Exception {
        login("13800000022");
        // The price is changed so the total runs into decimal rounding; it is restored in finally.
        EventStore.price(21, 10);
        try {
            TicketDetailActivity detail = tickets("成都动漫嘉年华 门票", 2);
            waitFor(() -> shows(laidOut(detail), "购买"));
            View popup = quantity(detail, 0);
            TextView count = (TextView) popup.findViewById(R.id.countedit);
            // An emptied count is refused and starts nothing.
            count.setText("");
            popup.findViewById(R.id.ensurebtn).performClick();
            assertNull(started(detail));
            clicks(popup.findViewById(R.id.addbtn), 3);
            // Three tickets must total exactly "0.3元", not a floating-point result such as
            // 0.30000000000000004.
            assertEquals("总价：0.3元", ((TextView) popup.findViewById(R.id.allprice)).getText().toString());
            count.setText("9");
            popup.findViewById(R.id.ensurebtn).performClick();
            assertNull(started(detail));
            // A typed count of 9 is refused and the field is set back to 5, the highest count
            // allowed here.
            assertEquals("5", count.getText().toString());
            count.setText("3");
            popup.findViewById(R.id.ensurebtn).performClick();
            // A count of 3 is accepted, and the pay screen shows the same total as the popup.
            assertTrue(shows(open(TicketPayDetailActivity.class, started(detail)), "总价：0.3元"));
        } finally {
            EventStore.price(21, 6000);
        }
    }

    @Test
    public void aPaidAlipayOrderShowsItsTicketsQrCodesToShareAndSaveAndAmongMyTickets() throws Exception {
        login("13800000023");
        TicketPayDetailActivity pay;
        // Status "9000" makes PayTask answer as paid while this block runs; finally restores
        // "6001" for the other tests.
        PayTask.testResultStatus = "9000";
        try {
            pay = buy(tickets("CP上海站 门票", 1), 0, 2);
            pay.findViewById(R.id.choice_alipay).performClick();
            pay.findViewById(R.id.paybtn).performClick();
            waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
            assertEquals("支付成功", toast());
            // The order stored in PrefAppStore is marked paid in EventStore before the success
            // screen loads its tickets.
            EventStore.markPaid(PrefAppStore.getBuyTicketOrderId(pay));
        } finally {
            PayTask.testResultStatus = "6001";
        }
        BuyTicketSucceedActivity done = open(BuyTicketSucceedActivity.class, started(pay));
        // The success text names the ticket type and event and ends with the count, X2.
        waitFor(() -> shows(done, "恭喜您入手单日票 DAY1CP上海站单日票 DAY1X2"));
        done.findViewById(R.id.lookbtn).performClick();
        View codes = latestPopup();
        // The QR popup starts on the first of two pages.
        assertEquals("1/2", ((TextView) codes.findViewById(R.id.offlinetxt)).getText().toString());
        assertQrPages(codes);
        codes.findViewById(R.id.sharetxt).performClick();
        assertTrue(codes.findViewById(R.id.share_blackrel).isShown());
        codes.findViewById(R.id.share_wechat).performClick();
        ShadowContentResolver gallery = shadowOf(done.getContentResolver());
        // The next gallery insert gets id 1, and the stream registered for that Uri captures the
        // bytes the save writes.
        gallery.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        codes.findViewById(R.id.save_to_pic).performClick();
        assertEquals("保存成功", toast());
        // A non-empty stream shows that the QR image was written, not just that the toast
        // appeared.
        assertTrue(saved.size() > 0);
        done.findViewById(R.id.goonbtn).performClick();
        // "Go on" returns to the ticket list.
        assertEquals(TicketListActivity.class.getName(), started(done).getComponent().getClassName());

        MyTicketListActivity mine = open(MyTicketListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyTicketListActivity.class));
        waitFor(() -> shows(laidOut(mine), "票种：单日票 DAY1"));
        assertTrue(shows(mine, "CP上海站"));
        assertTrue(shows(mine, "共2张"));
        RecyclerView orders = (RecyclerView) mine.findViewById(R.id.rv_my_ticket_list);
        // Tapping the first order in the user's own list opens the same two-page QR popup.
        tap(orders, orders.getChildAt(0));
        View myCodes = latestPopup();
        assertEquals("1/2", ((TextView) myCodes.findViewById(R.id.offlinetxt)).getText().toString());
        assertQrPages(myCodes);
    }

    /** The ticket screen as the event detail (by name) or the ticket list (with the id) opens it. */
    private static TicketDetailActivity tickets(String name, int ticketId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class).putExtra(TicketDetailActivity.EVENT_NAME, name);
        // A ticketId of 0 adds no TICKET_ID extra, which is how the detail is opened by event name
        // alone.
        return open(TicketDetailActivity.class, ticketId == 0 ? intent : intent.putExtra(TicketDetailActivity.TICKET_ID, ticketId));
    }

    /** Taps 购买 in the row, takes the count up to the given number and goes on to pay. */
    private static TicketPayDetailActivity buy(TicketDetailActivity detail, int row, int count) {
        // The buy label appearing is the sign that the ticket rows have loaded.
        waitFor(() -> shows(laidOut(detail), "购买"));
        View popup = quantity(detail, row);
        clicks(popup.findViewById(R.id.addbtn), count);
        popup.findViewById(R.id.ensurebtn).performClick();
        return open(TicketPayDetailActivity.class, started(detail));
    }

    private static View quantity(TicketDetailActivity detail, int row) {
        tap((RecyclerView) detail.findViewById(R.id.rv_ticket_detail), button(detail, row));
        return latestPopup();
    }

    private static View button(TicketDetailActivity detail, int row) {
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.rv_ticket_detail);
        waitFor(() -> {
            layout(detail);
            // Ticket rows start at adapter position 1, so row 0 maps to position 1; the holder
            // exists only after layout, hence the layout on each try.
            return rows.findViewHolderForAdapterPosition(row + 1) != null;
        });
        return rows.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.btn_buy);
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup must be showing, and its content is laid out so its children can be read.
        assertTrue(popup.isShowing());
        layout(popup.getContentView());
        return popup.getContentView();
    }

    private static void assertQrPages(View codes) {
        ViewPager pages = (ViewPager) codes.findViewById(R.id.viewpager);
        // The adapter must hold two QR pages, but the loop checks only the pages the ViewPager has
        // created as children.
        assertEquals(2, pages.getAdapter().getCount());
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView qr = (ImageView) pages.getChildAt(i).findViewById(R.id.homeviewimg);
            assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
            assertTrue(((TextView) pages.getChildAt(i).findViewById(R.id.tv_ticket_detail_id)).getText().toString().startsWith("NO.T"));
        }
    }
}
