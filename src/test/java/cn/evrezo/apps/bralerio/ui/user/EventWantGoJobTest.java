/*
 * Drives the want-go list screen as a logged-in user: it waits until the list holds at least two
 * rows, checks the texts of the first two, then clicks the first row's want-go area and checks
 * that the started intent opens EventDetailActivity2 for event 101. The helpers chain together:
 * row reads the texts of item, item polls until the recycler view from rows has a bound holder for
 * the position, and rows looks the recycler view up by id each time.
 */
package cn.evrezo.apps.bralerio.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;

import static org.junit.Assert.assertEquals;

/** The exhibition itinerary: the events the user wants to go to. */
public class EventWantGoJobTest extends EventScreens {

    @Test
    public void listsTheEventsIWantToGoToAndOpensOne() {
        login(PHONE);
        WantGoListActivity itinerary = Robolectric.buildActivity(WantGoListActivity.class).setup().get();
        // Row 1 is read below, so the test holds off until the adapter reports at least two items,
        // since the list can fill after setup returns.
        waitFor(() -> rows(itinerary).getAdapter().getItemCount() >= 2);
        assertEquals(Arrays.asList("CP上海站 DAY1", "上海市浦东新区世博展览馆", "申摊中", "摊位已公布", "售票中"), row(itinerary, 0));
        assertEquals("广州ONLY·东方", row(itinerary, 1).get(0));
        item(itinerary, 0).findViewById(R.id.ll_want_go).performClick();
        Intent detail = started(itinerary);
        assertEquals(EventDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(EventDetailActivity2.EVENT_ID));
    }

    private static RecyclerView rows(WantGoListActivity itinerary) {
        return (RecyclerView) itinerary.findViewById(R.id.recycler_view);
    }

    /** The row's view, once a layout has bound it. */
    private static View item(WantGoListActivity itinerary, int position) {
        // findViewHolderForAdapterPosition gives null until a view is bound at that position, so
        // the poll repeats until it is non-null; the next line asks again and relies on the holder
        // still being bound.
        waitFor(() -> rows(laidOut(itinerary)).findViewHolderForAdapterPosition(position) != null);
        return rows(itinerary).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> row(WantGoListActivity itinerary, int position) {
        List<String> shown = texts(item(itinerary, position));
        // The row's first text is dropped, so the expected lists above start at the second text
        // shown; row 1's get(0) is likewise the second text.
        shown.remove(0);
        return shown;
    }
}
