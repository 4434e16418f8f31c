package cn.evrezo.apps.bralerio.ui.book;

import java.util.List;

/**
 * Receives the positions currently selected in parent after the selection changes.
 */
public interface OnTagSelectListener {
    /**
     * tag选中的回调
     * @param parent
     * @param selectedList
     */
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
