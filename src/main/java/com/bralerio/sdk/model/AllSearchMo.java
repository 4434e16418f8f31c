/*
 * Search group with a count, a type and an untyped detail payload that callers must cast.
 */
package com.bralerio.sdk.model;

public class AllSearchMo extends BaseMo {

    public int count;
    public String type;
    public Object detaillist;
}
