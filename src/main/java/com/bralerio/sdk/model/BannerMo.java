/*
 * Banner model with name, ids, object type, tag, link, picture URLs and text; not a BaseMo.
 */
package com.bralerio.sdk.model;

public class BannerMo {

    public String name;
    public int id;
    public String objId;
    public int objType;
    public String tag;
    public String url;
    public String coverPicUrl;
    public String picUrl;
    public String context;
}
