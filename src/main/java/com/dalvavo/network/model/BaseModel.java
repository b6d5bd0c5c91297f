/*
 * Reply envelope for ApiService.getData; the plain Gson built in API ignores @Expose.
 */
package com.dalvavo.network.model;

import com.google.gson.annotations.Expose;

public class BaseModel {

    @Expose
    public boolean status;
    @Expose
    public String message;
    @Expose
    public String data;
}
