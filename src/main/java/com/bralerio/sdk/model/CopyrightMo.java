package com.bralerio.sdk.model;

public class CopyrightMo extends BaseMo {

    public int id;
    public String objectId;
    public String shortname;
    public String fullname;
    /**
     * regdate and firstdate are long numbers, while the other descriptive fields are strings.
     */
    public long regdate;
    public String regtype;
    public long firstdate;
    public String recnum;
    public String sortnum;
    public String copyright;
    public String copyrightName;
    public String version;
    public String iconUrl;
    public String recTypeDesc;
    public String querykey;
}
