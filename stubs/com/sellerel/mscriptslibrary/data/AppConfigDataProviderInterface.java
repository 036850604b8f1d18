// Replacement for the pharmacy web library's (com.sellerel.mscriptslibrary) Retrofit service of its
// app-config request, which no registry serves: the one call AppConfigDataProvider makes. The base URL
// comes from the string resources app_config_url / app_config_dev_url.
package com.sellerel.mscriptslibrary.data;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AppConfigDataProviderInterface {
    /** Posts {"data":{"getappjconfig":{...}}} to the base URL itself. */
    @POST("./")
    Call<ResponseBody> appConfig(@Body RequestBody body);
}
