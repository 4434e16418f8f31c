/*
 * Holds one ranking row; score is kept as a string, not a number.
 */
package com.bralerio.sdk.model;

public class RankMo {
    public String iconUrl;
    public String name;
    public String objectId;
    public String score;
}
