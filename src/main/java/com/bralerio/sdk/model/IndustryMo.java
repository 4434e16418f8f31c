/*
 * Holds an industry's identifier and name, both as strings.
 */
package com.bralerio.sdk.model;

public class IndustryMo {
    public String id;
    public String industryName;
}
