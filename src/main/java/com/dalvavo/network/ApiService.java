package com.dalvavo.network;

import async.AsyncResult;

import com.dalvavo.network.model.BaseModel;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("")
    AsyncResult<BaseModel> getData(@FieldMap Map<String, String> params);
}
