package com.bralerio.sdk.model;

public class NewsMo extends BaseMo {

    /**
     * id : 13
     * addressUrl : http://www.baidu.com
     * createDate : 0
     * updateDate : 0
     * content : 新闻内容
     * iconUrl :
     * objectId : 6acf7ec92036c8af05abf328890ca25b
     * status : 0
     * title : 测试标题
     * deleted : 否
     */

    public String deleted;
    /**
     * deleted and status are Strings, not booleans or ints. The sample gives deleted as a word,
     * not a flag.
     */
    public int id;
    public String status;
    public String addressUrl;
    public String iconUrl;
    public String content;
    public String objectId;
    public String title;
    public long createDate;
    public long updateDate;
}
