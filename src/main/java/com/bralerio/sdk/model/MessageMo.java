package com.bralerio.sdk.model;

public class MessageMo extends BaseMo {

    /**
     * id : 12345
     * sendUserId : 161
     * sendFacePicUrl :
     * sendUserName :
     * receivedUserId : 1061
     * receivedUserName : 3333
     * content : 你吃了吗？—— from: 3333 to:
     * receivedFacePicUrl :
     * totalPageCount:11
     * totalCount:112
     */

    public int id;
    /**
     * User ids are Strings while id is an int, so compare them as text. Paging totals come along
     * on each message.
     */
    public String sendUserId;
    public String sendFacePicUrl;
    public String sendUserName;
    public String receivedUserId;
    public String receivedUserName;
    public String content;
    public String receivedFacePicUrl;

    public String createTime;

    public int totalPageCount;
    public int totalCount;
}
