/*
 * Callbacks a search screen gives SearchPresenter: it supplies the current type and query, and
 * receives tags, result pages or failures.
 */
package cn.evrezo.apps.bralerio.ui.search;

import com.bralerio.sdk.model.BaseMo;
import com.bralerio.sdk.model.NewestTagMo;

import java.util.List;

public interface ISearchView<T extends BaseMo> {
    void setSearchTag(List<NewestTagMo> searchTag);

    void setData(SearchType searchType, List<T> datas, int pageIndex);

    void onFail(int pageIndex);

    String getSearchData();

    SearchType getSearchType();
}
