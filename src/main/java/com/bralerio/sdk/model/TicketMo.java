/*
 * Holds a ticket summary; price here is an int, and there is no Parcel support.
 */
package com.bralerio.sdk.model;

public class TicketMo {

    public String coverPicUrl;
    public String description;
    public String eventName;
    public String name;
    public String picUrl;
    public String type;

    public int id;
    public int price;

}
