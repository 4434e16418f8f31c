/*
 * Lists the search categories and the string each one sends, plus standalone string constants and
 * a Chinese label lookup.
 */
package com.bralerio.sdk.model;

import java.io.Serializable;

/**
 * type
 * 新闻：news
 * 政策：policy
 * 企业：company
 * 专利：patent
 * 商标：trademark
 * 版权：copyright
 * 竞争力：competitive
 * 预警：warning
 * 排名：competitiveRank（竞争力排名）valueRank（价值排名）
 */
public enum SearchType implements Serializable {
    ALL("all"),

    NEWS("news"),

    POLICY("policy"),

    COMPANY("company"),

    PATENT("patent"),

    TRADEMARK("trademark"),

    COPYRIGHT("copyright"),

    /**
     * COMPETITIVE and WARNING carry the value "company", the same as COMPANY, so value() returns
     * "company" for all three. Only the constant itself tells them apart, as getChinaString does.
     */
    COMPETITIVE("company"),

    WARNING("company"),

    COMPETITIVE_RANK("competitiveRank"),

    VALUE_RANK("valueRank");

    public String value;

    public static final String NEWS_STRING = "news";
    public static final String POLICY_STRING = "policy";
    public static final String COMPANY_STRING = "company";
    public static final String PATENT_STRING = "patent";
    public static final String TRADEMARK_STRING = "trademark";
    public static final String COPYRIGHT_STRING = "copyright";
    public static final String COMPETITIVE_STRING = "competitive";
    public static final String WARNING_STRING = "warning";
    public static final String VALUE_STRING = "value";
    public static final String COMPETITIVE_RANK_STRING = "competitiveRank";
    public static final String VALUE_RANK_STRING = "valueRank";

    SearchType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Maps a constant to its Chinese label. ALL, POLICY, COMPETITIVE_RANK and VALUE_RANK match no
     * case and get the empty string. A null argument throws NullPointerException at the switch.
     */
    public static String getChinaString(SearchType searchType) {
        String typeString = "";
        switch (searchType) {
            case COMPANY:
                typeString = "企业";
                break;
            case PATENT:
                typeString = "专利";
                break;
            case TRADEMARK:
                typeString = "商标";
                break;
            case COPYRIGHT:
                typeString = "版权";
                break;
            case NEWS:
                typeString = "新闻";
                break;
            case COMPETITIVE:
                typeString = "竞争力";
                break;
            case WARNING:
                typeString = "预警";
                break;
        }
        return typeString;
    }
}
