package cn.evrezo.apps.bralerio.ui.user;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.evrezo.apps.bralerio.EventScreens;
import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.event.EventDetailActivity2;

import static org.junit.Assert.assertEquals;

/** The exhibition itinerary: the events the user wants to go to. */
public class EventWantGoJobTest extends EventScreens {

    @Test
    public void listsTheEventsIWantToGoToAndOpensOne() {
        login(PHONE);
        WantGoListActivity itinerary = itinerary();
        waitFor(() -> rows(itinerary).getAdapter().getItemCount() >= 2);
        layout(itinerary);
        assertEquals(Arrays.asList("CP上海站 DAY1", "上海市浦东新区世博展览馆", "申摊中", "摊位已公布", "售票中"), row(itinerary, 0));
        assertEquals("广州ONLY·东方", row(itinerary, 1).get(0));
        rows(itinerary).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_want_go).performClick();
        Intent detail = started(itinerary);
        assertEquals(EventDetailActivity2.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(EventDetailActivity2.EVENT_ID));
    }

    @Test
    public void anEventChosenOnItsDetailJoinsTheItinerary() {
        login("13800000024");
        EventDetailActivity2 detail = Robolectric.buildActivity(EventDetailActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity2.class).putExtra(EventDetailActivity2.EVENT_ID, "201")).setup().get();
        TextView count = (TextView) detail.findViewById(R.id.tv_want_go);
        waitFor(() -> count.getText().toString().equals(" 4"));
        wantGo(detail, 0);
        waitFor(() -> count.getText().toString().equals("5"));
        WantGoListActivity itinerary = itinerary();
        waitFor(() -> rows(itinerary).getAdapter().getItemCount() >= 1);
        layout(itinerary);
        assertEquals("北京同人祭", row(itinerary, 0).get(0));

        wantGo(detail, 0);
        waitFor(() -> count.getText().toString().equals("4"));
    }

    private static WantGoListActivity itinerary() {
        return Robolectric.buildActivity(WantGoListActivity.class).setup().get();
    }

    private static RecyclerView rows(WantGoListActivity itinerary) {
        return (RecyclerView) itinerary.findViewById(R.id.recycler_view);
    }

    private static java.util.List<String> row(WantGoListActivity itinerary, int position) {
        View item = rows(itinerary).findViewHolderForAdapterPosition(position).itemView;
        java.util.List<String> shown = texts(item);
        shown.remove(0);
        return shown;
    }

    private static void wantGo(EventDetailActivity2 detail, int choice) {
        detail.findViewById(R.id.ll_want_go).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, choice, choice);
        waitFor(() -> true);
    }
}
