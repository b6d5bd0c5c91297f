package com.dalvavo.network;

import async.AsyncResult;

import com.dalvavo.model.weixin.WXModel;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface WXApiService {

    @FormUrlEncoded
    @POST("/sns/oauth2/access_token")
    AsyncResult<WXModel> getWeiXinAccessToken(@FieldMap Map<String, String> params);
}
