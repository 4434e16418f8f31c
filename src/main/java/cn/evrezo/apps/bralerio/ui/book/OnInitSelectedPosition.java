package cn.evrezo.apps.bralerio.ui.book;

/**
 * Asked for each position during setup. Return true to show that tag as selected.
 */
public interface OnInitSelectedPosition {
    /**
     * 设置选中的Flag
     * @param position
     * @return
     */
    public boolean isSelectedPosition(int position);
}
