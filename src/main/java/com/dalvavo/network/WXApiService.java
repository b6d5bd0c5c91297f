/*
 * Posts the map as form fields to /sns/oauth2/access_token under WXApi's endpoint and emits the
 * reply parsed into WXModel.
 */
package com.dalvavo.network;

import rx.Observable;

import com.dalvavo.model.weixin.WXModel;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface WXApiService {

    @FormUrlEncoded
    @POST("/sns/oauth2/access_token")
    Observable<WXModel> getWeiXinAccessToken(@FieldMap Map<String, String> params);
}
