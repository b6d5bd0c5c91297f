/*
 * Gson fills these public fields from the token reply of WXApiService by matching JSON keys to
 * their exact names.
 */
package com.dalvavo.model.weixin;

public class WXModel {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
