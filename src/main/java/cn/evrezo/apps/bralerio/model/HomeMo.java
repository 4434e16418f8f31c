/*
 * Pairs a home-screen payload of any type with the HomeType that tags it.
 */
package cn.evrezo.apps.bralerio.model;

public class HomeMo {
    public Object homeData;
    public HomeType homeType;
}
