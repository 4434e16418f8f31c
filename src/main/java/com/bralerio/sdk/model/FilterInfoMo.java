/*
 * Describes one filter: its display name, the field it applies to, and the selectable values, each
 * a pair of a submitted value and a shown label.
 */
package com.bralerio.sdk.model;

import java.util.List;

public class FilterInfoMo extends BaseMo {
    public String filterName;
    public String filterField;
    public List<FilterItem> values;

    public static class FilterItem {
        public String filterValue;
        public String showName;

        public FilterItem(String value, String name) {
            this.filterValue = value;
            this.showName = name;
        }

        public FilterItem() {

        }

    }

}
