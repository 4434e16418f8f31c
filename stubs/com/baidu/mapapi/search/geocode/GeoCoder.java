// Stands in for com.baidu.mapapi.search.geocode.GeoCoder (Baidu map search, not served): the app
// only declares an unused field of this type.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
