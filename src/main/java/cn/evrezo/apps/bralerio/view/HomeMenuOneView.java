/*
 * A fixed home-list row of four menu entries, each opening a different screen when tapped. The
 * layout is inflated without attaching to the parent and bound by ButterKnife, which also wires
 * the four ids to onClick. onClick then starts the garden, book list, event list or ticket list
 * screen from mContext.
 */
package cn.evrezo.apps.bralerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.adapter.BaseAdapter;
import cn.evrezo.apps.bralerio.ui.book.BookListActivity;
import cn.evrezo.apps.bralerio.ui.book.DoujinshiType;
import cn.evrezo.apps.bralerio.ui.event.EventListActivity;
import cn.evrezo.apps.bralerio.ui.garden.GardenActivity;
import cn.evrezo.apps.bralerio.ui.tikect.TicketListActivity;

public class HomeMenuOneView extends BaseAdapter.BaseViewHolder {
    @BindView(R.id.ll_houhuayuan)
    LinearLayout llHouhuayuan;
    @BindView(R.id.ll_book)
    LinearLayout llBook;
    @BindView(R.id.ll_guangzhan)
    LinearLayout llGuangzhan;
    @BindView(R.id.ll_buy_ticket)
    LinearLayout llBuyTicket;


    /**
     * Set only by the two-argument constructor; onClick starts every screen from it.
     */
    public Context mContext;

    public HomeMenuOneView(Context context,ViewGroup parent) {
        this(parent);
        mContext = context;
    }

    public HomeMenuOneView(ViewGroup parent) {
        this((LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_menu_one, parent, false)));
    }

    public HomeMenuOneView(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.ll_houhuayuan, R.id.ll_book, R.id.ll_guangzhan, R.id.ll_buy_ticket})
    public void onClick(View view) {
        // Dispatches by view id. Only the four ids named in the annotation are wired, and an id
        // outside the four cases does nothing.
        switch (view.getId()) {
            case R.id.ll_houhuayuan:
                GardenActivity.startGardenActivity(mContext);
                break;
            case R.id.ll_book:
                // The book entry opens the list with the DOUJINSHI_OTHER type, the same type used
                // by the title bar in HomeMenuThreeView.
                BookListActivity.startBookListActivity(mContext, DoujinshiType.DOUJINSHI_OTHER);
                break;
            case R.id.ll_guangzhan:
                EventListActivity.startEventListActivity(mContext);
                break;
            case R.id.ll_buy_ticket:
                TicketListActivity.startTicketListActivity(mContext);
                break;
        }
    }

    @Override
    public void bindData(Object data) {

    }
}
