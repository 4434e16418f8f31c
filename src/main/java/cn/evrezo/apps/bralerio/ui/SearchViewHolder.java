/*
 * Builds a search bar view and reports user actions through one listener: a search with the
 * trimmed key, a back tap and a filter tap. The caller places contentView itself and sets the
 * listener. The listener can be set or replaced at any time, because each event checks it when the
 * event happens.
 */
package cn.evrezo.apps.bralerio.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evrezo.apps.bralerio.R;

/**
 * 搜索 viewholder
 */
public class SearchViewHolder {
    public View contentView;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search_filter)
    public TextView tvSearchFilter;
    @BindView(R.id.rl_actionbar)
    public LinearLayout rlActionbar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;

    public void setSearchViewHolderListener(onSearchViewHolderListener searchViewHolderListener) {
        this.searchViewHolderListener = searchViewHolderListener;
    }

    private onSearchViewHolderListener searchViewHolderListener;

    public interface onSearchViewHolderListener {
        void onSearch(String key);

        void cleanSearch();

        void onBackClick();

        void showFilterView(View view);
    }

    /**
     * Shows the filter text and the back button by default.
     */
    public SearchViewHolder(Context context) {
        init(context, true);
    }

    public SearchViewHolder(Context context, boolean isShowFilter) {
        init(context, isShowFilter);
    }

    private void init(Context context, boolean isShowFilter) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied; the
        // caller must add contentView to a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_search_book_list, null);
        ButterKnife.bind(this, contentView);
        etSearch.clearFocus();
        // One flag controls both the filter text and the back button.
        tvSearchFilter.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(isShowFilter ? View.VISIBLE : View.GONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action and a hardware Enter key's press (not its release) both
                // start a search. The key is trimmed and may be empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String searchKey = v.getText().toString().trim();
                    if (searchViewHolderListener != null) {
                        searchViewHolderListener.onSearch(searchKey);
                    }
                }

                // Returning true marks every editor action as handled, whether it started a search
                // or not, so the keyboard's default handling never runs; an Enter key's release is
                // consumed as well.
                return true;
            }
        });
    }

    /**
     * ButterKnife wires these clicks in init, so they work before any listener is set; without a
     * listener they do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_search_filter})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (searchViewHolderListener != null) {
                    searchViewHolderListener.onBackClick();
                }
                break;
            case R.id.tv_search_filter:
                if (searchViewHolderListener != null) {
                    searchViewHolderListener.showFilterView(view);
                }
                break;
        }
    }

}
