/*
 * Shows a list of strings in two alternating layouts. Even positions use item_one with
 * Test1ViewHolder, and odd positions use item_two with Test2ViewHolder. Both holders fill a single
 * textView from the adapter's list at their own adapter position.
 */
package cn.evrezo.apps.bralerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evrezo.apps.bralerio.R;

public class TestAdapter extends BaseAdapter<String, BaseAdapter.BaseViewHolder> {

    public TestAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for that same position.
        // The parity check below relies on the type equalling the position.
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType % 2 == 0) {
            return new Test1ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one, parent, false));
        }
        return new Test2ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_two, parent, false));
    }

    public class Test1ViewHolder extends BaseViewHolder {

        TextView textView;

        public Test1ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        @Override
        public void bindData(Object data) {
            // The data argument is not read; the text comes from listData at the holder's adapter
            // position.
            textView.setText(listData.get(getAdapterPosition()));
        }
    }

    public class Test2ViewHolder extends BaseViewHolder {

        TextView textView;

        public Test2ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        @Override
        public void bindData(Object data) {
            textView.setText(listData.get(getAdapterPosition()));
        }
    }
}
