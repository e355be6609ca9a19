/*
 * Callback that receives a location as longitude, then latitude, strings; both may be null.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.location;

public interface MyLocationInterface {
    void getLocation(String longitude, String latitude);
}
