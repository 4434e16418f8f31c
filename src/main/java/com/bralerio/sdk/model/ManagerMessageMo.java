/*
 * Holds one message record with sender details, a circle and a checked flag, without BaseMo.
 */
package com.bralerio.sdk.model;

public class ManagerMessageMo {

    /**
     * userId : 1
     * facePicUrl :
     * messageId : 1
     * content :
     * name :
     * creatTime : 1503615910512
     * userName :
     */

    public int userId;
    public String facePicUrl;
    public int messageId;
    /**
     * content is typed Object, so it needs a cast before use.
     */
    public Object content;
    public String name;
    public String creatTime;
    public String userName;
    public int circleId;
    public boolean isChecked;
    public int masterId;
}
