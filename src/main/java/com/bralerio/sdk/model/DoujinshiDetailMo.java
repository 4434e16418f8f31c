/*
 * Detail model for one doujinshi: cover and share URLs, descriptive text, author, like and sale
 * state, and counters.
 */
package com.bralerio.sdk.model;

/**
 * Unlike DoujinshiMo, it neither extends BaseMo nor implements Parcelable, so it has no Parcel
 * support of its own.
 */
public class DoujinshiDetailMo {

    public int doujinshiId;
    public String orgCoverPicUrl;
    public String coverPicUrl;
    public String type;
    public String tag;
    public String intro;
    public String url;
    public String shareUrl;
    public String outAuthorName;
    public boolean isliked;
    public String faceUrl;
    public String userName;
    public int userId;
    public String themeAlias;
    public String name;
    public int doujinshiLikedCount;
    public String doujinshi2DCode;
    public int repoCount;
    public int repoLikedCount;
    public boolean isConsigment;
    public int uploadEnabled;
    public String otherUrl;
    public int sellStatusCode;
}
