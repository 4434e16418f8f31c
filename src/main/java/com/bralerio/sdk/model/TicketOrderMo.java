/*
 * Holds one ticket order's details, all as strings, on top of BaseMo.
 */
package com.bralerio.sdk.model;

public class TicketOrderMo extends BaseMo {

    public String code;
    public String description;
    public String name;
    public String ticketDetailId;
    public String ticketEndTime;
    public String ticketNo;
    public String type;

}
