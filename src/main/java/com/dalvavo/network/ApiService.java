/*
 * getData posts each map entry as a form field to the endpoint root and emits the reply parsed as
 * a BaseModel.
 */
package com.dalvavo.network;

import rx.Observable;

import com.dalvavo.network.model.BaseModel;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/")
    Observable<BaseModel> getData(@FieldMap Map<String, String> params);
}
