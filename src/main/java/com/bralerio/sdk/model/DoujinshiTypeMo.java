/*
 * Selectable doujinshi type entry holding a name, a selected flag and an id.
 */
package com.bralerio.sdk.model;

public class DoujinshiTypeMo {

    /**
     * "name":"哈哈",
     * "isSelected":false,
     * "id":5
     */

    public String name;
    public boolean isSelected;
    public int id;

}
