/*
 * Model for a titled, typed group of followed items with a count and the item list.
 */
package com.bralerio.sdk.model;

import java.util.List;

public class AttentionMo extends BaseMo {

    public String type;
    public String title;
    public int count;
    public List<AttentionItemMo> list;

    public static class AttentionItemMo {
        public String userId;
        public int id;
        public String type;
        public String title;
        /**
         * Held as a long, while lastupdateChange is a String.
         */
        public long updateTime;
        public String addressUrl;
        public PolicyMo policy;
        public String recordId;
        public String lastupdateChange;
    }
}
