package cn.evrezo.apps.bralerio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.evrezo.apps.bralerio.R;
import cn.evrezo.apps.bralerio.ui.SearchViewHolder;
import cn.evrezo.apps.bralerio.ui.search.ISearchView;
import cn.evrezo.apps.bralerio.ui.search.PopularView;
import cn.evrezo.apps.bralerio.ui.search.SearchAdapter;
import cn.evrezo.apps.bralerio.ui.search.SearchPresenter;
import cn.evrezo.apps.bralerio.ui.search.SearchType;
import cn.evrezo.apps.bralerio.widget.RefreshLoadRecyclerView;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

/**
 * Main tab 2: searches books, users, circles or events by keyword, one kind per tab. Until a
 * keyword is entered it shows the newest tags. Each result row opens its own screen.
 */
public class SearchFragment extends Fragment implements ISearchView<BaseMo>,
        SearchViewHolder.onSearchViewHolderListener,
        RefreshLoadRecyclerView.onRefreshLoadRecyclerViewListener {
    /**
     * The page size SearchPresenter asks for.
     */
    private static final int PAGE_SIZE = 20;
    private static final SearchType[] TYPES = {SearchType.BOOK, SearchType.USER, SearchType.COMMUNITY, SearchType.ACTIVITY};

    private SearchPresenter searchPresenter;
    private SearchAdapter<BaseMo> searchAdapter;
    private RefreshLoadRecyclerView recyclerView;
    private PopularView popularView;
    private SearchType searchType = SearchType.BOOK;
    private String searchKey = "";
    /**
     * Last page applied; it changes only when a page arrives.
     */
    private int pageNo = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_search, container, false);
        // Without the filter the holder's back arrow is hidden too.
        SearchViewHolder searchViewHolder = new SearchViewHolder(getContext(), false);
        searchViewHolder.setSearchViewHolderListener(this);
        ((FrameLayout) view.findViewById(R.id.fl_search)).addView(searchViewHolder.contentView);
        popularView = (PopularView) view.findViewById(R.id.popular_view);
        recyclerView = (RefreshLoadRecyclerView) view.findViewById(R.id.recycler_view);

        searchAdapter = new SearchAdapter<>(getContext());
        searchAdapter.setSearchType(searchType);
        recyclerView.setAdapter(searchAdapter, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setOnRefreshLoadRecyclerViewListener(this);

        TabLayout tbSearchType = (TabLayout) view.findViewById(R.id.tb_search_type);
        for (SearchType type : TYPES) {
            tbSearchType.addTab(tbSearchType.newTab().setText(SearchType.valueOf(getContext(), type.value())).setTag(type));
        }
        tbSearchType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The rows of the old kind go first: the adapter builds every row for the kind
                // set now.
                searchAdapter.clearItemList();
                searchType = (SearchType) tab.getTag();
                searchAdapter.setSearchType(searchType);
                if (!TextUtils.isEmpty(searchKey)) {
                    recyclerView.autoRefresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        searchPresenter = new SearchPresenter(getContext(), this);
        searchPresenter.getWorksNewestGetnewestTag();
        return view;
    }

    @Override
    public void setSearchTag(List<NewestTagMo> searchTag) {
        popularView.setSearchTag(searchTag);
    }

    @Override
    public void setData(SearchType type, List<BaseMo> datas, int pageIndex) {
        // An answer for a kind no longer shown is dropped, and the kind shown now is asked for: its
        // own refresh could not start while this one ran.
        if (type != searchType) {
            searchPresenter.refreshData();
            return;
        }
        recyclerView.refreshComplete();
        pageNo = pageIndex;
        if (pageIndex == 1) {
            searchAdapter.clearItemList();
        }
        searchAdapter.addItemList(datas);
        recyclerView.noMore(datas.size() < PAGE_SIZE);
        recyclerView.setEmptyShowing(searchAdapter.getDatas().isEmpty());
    }

    /**
     * Page 0 is the tag request, which leaves the tags as they are.
     */
    @Override
    public void onFail(int pageIndex) {
        if (pageIndex > 0) {
            recyclerView.refreshComplete();
            recyclerView.noMore(true);
        }
    }

    @Override
    public String getSearchData() {
        return searchKey;
    }

    @Override
    public SearchType getSearchType() {
        return searchType;
    }

    /**
     * A keyword replaces the tags with its results; an empty one brings the tags back.
     */
    @Override
    public void onSearch(String key) {
        searchKey = key;
        if (TextUtils.isEmpty(key)) {
            searchAdapter.clearItemList();
            popularView.setVisibility(View.VISIBLE);
        } else {
            popularView.setVisibility(View.GONE);
            recyclerView.autoRefresh();
        }
    }

    @Override
    public void cleanSearch() {
        searchKey = "";
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void showFilterView(View view) {
    }

    @Override
    public void onRefreshListener() {
        searchPresenter.refreshData();
    }

    @Override
    public void onLoadListener() {
        searchPresenter.searchData(searchType, searchKey, pageNo + 1);
    }
}
