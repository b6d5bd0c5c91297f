/*
 * One API and one WXApi per process, held in static fields, so every proxy handed out here shares
 * that instance's cached adapter.
 */
package com.dalvavo.network;

public class APIProvider {
    private final static API api = new API();
    private final static WXApi wx = new WXApi();

    public static ApiService getApi() {
        return api.getService();
    }

    public static WXApiService getWXApi() {
      return wx.getService();
    }


}
