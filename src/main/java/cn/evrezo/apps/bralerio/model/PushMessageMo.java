/*
 * Fields that Gson fills from the custom JSON content of a clicked push notification.
 */
package cn.evrezo.apps.bralerio.model;

public class PushMessageMo {
    public String type;
    public int winType;
    public String winId;
}
