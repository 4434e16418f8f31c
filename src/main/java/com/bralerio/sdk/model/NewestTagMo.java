package com.bralerio.sdk.model;

/**
 * The sample shows picUrl empty, so an empty URL must be tolerated.
 */
public class NewestTagMo extends BaseMo {

    /**
     * picUrl :
     * tag : 部
     * count : 0
     */

    public String picUrl;
    public String tag;
    public int count;
}
