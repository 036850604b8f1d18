package com.bratevan.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {

    /**
     * This function composes a GET request to be made and returns a Call object from which the
     * response will be received.
     *
     * @param urlQueries is the URL the request is sent to.
     * @param headers is a LinkedHashMap that adds the keys and values of the passed map to the
     *     headers of outgoing HTTP requests.
     */
    @GET
    Call<ResponseBody> getRequest(
            @Url String urlQueries, @HeaderMap LinkedHashMap<String, Object> headers);
    
    /**
     * This function composes a GET request to the taxonomy entries endpoint.
     * The @Query parameter value is automatically URL encoded by Retrofit.
     *
     * @param headers is a Map that adds the keys and values of the passed map to the headers of outgoing HTTP requests.
     * @param query   is the value of the "query" parameter.
     * @return Call<ResponseBody> from which the response will be received.
     */
    @GET("v3/taxonomies/entries")
    Call<ResponseBody> getTaxonomy(
            @HeaderMap Map<String, Object> headers,
            @Query("query") String query);
}
