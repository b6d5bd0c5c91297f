/*
 * Lazily builds one Retrofit RestAdapter for the app backend and hands out ApiService proxies from
 * it. getRestAdapter builds the adapter on its first call: an OkHttp client with a 5-second read
 * timeout, the endpoint and a Gson converter. Later calls reuse that adapter, and getService
 * creates a new proxy over it on each call. The endpoint comes from the api.endpoint system
 * property, read once when the class loads, so the property must be set before API is first used.
 */
package com.dalvavo.network;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class API {
    /** The backend; the system property api.endpoint points it elsewhere (runs and tests: the stand-in). */
    public static final String ENDPOIONT = System.getProperty("api.endpoint", "http://www.app-server.example");
    /**
     * Null until the first getRestAdapter call, then shared by every proxy this instance creates.
     */
    private RestAdapter restAdapter;

    protected RestAdapter.Builder newRestAdapterBuilder() {
        return new RestAdapter.Builder();
    }

    public RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            RestAdapter.Builder builder = newRestAdapterBuilder();
            final OkHttpClient client = new OkHttpClient();
            // Only the read timeout is set here; connect and write timeouts keep OkHttp's
            // defaults.
            client.setReadTimeout(5, TimeUnit.SECONDS);
            OkClient okClient = new OkClient(client);
            builder.setClient(okClient);
            builder.setEndpoint(ENDPOIONT);
            builder.setConverter(new GsonConverter(new Gson()));
            restAdapter = builder.build();
        }
        return restAdapter;
    }

    public ApiService getService() {
        return getRestAdapter().create(ApiService.class);
    }
}
