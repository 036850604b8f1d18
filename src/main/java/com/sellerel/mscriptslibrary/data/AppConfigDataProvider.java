/*
 * Fetches the app configuration JSON and hands it to a ServiceCallbackListener as a string. The
 * constructor calls createAPI, which picks the base URL, builds the Retrofit service and prepares
 * the request body from resources and SellerelActivity's static overrides. appConfig then either
 * builds a configuration string locally, when the passed environment is an http address, or posts
 * the prepared body and reports the response or a failure through the listener.
 */
package com.sellerel.mscriptslibrary.data;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.sellerel.mscriptslibrary.R;
import com.sellerel.mscriptslibrary.ui.SellerelActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppConfigDataProvider {


    private Activity mActivity;
    private AppConfigDataProviderInterface appConfigDataProviderInterface;
    /**
     * Built by createAPI and sent unchanged by each network call of appConfig. The shape is
     * {"data":{"getappjconfig":{phoneplatform, appversion, clientname, featurecode}}}.
     */
    private JsonObject requestData;


    public AppConfigDataProvider(Activity activity) {
        mActivity = activity;
        // The Retrofit service and request body must exist before appConfig takes the network
        // path, so they are built here.
        createAPI();
    }


    public void appConfig(final ServiceCallbackListener listener) {

        // An environment containing "http" skips the server. The listener receives a local
        // configuration pointing at that address.
        if (SellerelActivity.passedEnvironment != null && SellerelActivity.passedEnvironment.contains("http")) {

            try {
                String OPURL = "{\"getappjconfig\":{\"weburl\":\"" + SellerelActivity.passedEnvironment + "\",\"ophurl\":\"" + SellerelActivity.passedEnvironment + "\",\"required\":0}}";

                if (OPURL == null)
                    listener.onResponse(null);
                else
                    listener.onResponse(OPURL);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onResponse(null);
            }

        } else {
            try {
                // Sends the body prepared in createAPI. enqueue runs the call asynchronously, and
                // the listener is invoked from Retrofit's callback.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toString());
                appConfigDataProviderInterface.appConfig(body).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            // For an unsuccessful HTTP response Retrofit's body() is null. The
                            // resulting exception lands in the catch, and the listener gets
                            // onFailure("failure").
                            String OPURL = response.body().string();

                            if (OPURL == null)
                                listener.onResponse(null);
                            else
                                listener.onResponse(OPURL);
                        } catch (Exception e) {
                            listener.onFailure("failure");
                        }

                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onFailure("failure");
                    }
                });
            } catch (Exception e) {
                // An exception while preparing or queueing the call is only printed, and the
                // listener receives no call in that case.
                e.printStackTrace();
            }

        }


    }


    public void createAPI() {



        // The default base URL comes from resources. A passed handler environment containing
        // "http" replaces it, "DEV" in any letter case selects the development URL, and any other
        // value keeps the default.
        String url = mActivity.getString(R.string.app_config_url);

        if (SellerelActivity.passedAppHanderEnvironment != null) {
            if (SellerelActivity.passedAppHanderEnvironment.contains("http"))
                url = SellerelActivity.passedAppHanderEnvironment;
            else if (SellerelActivity.passedAppHanderEnvironment.equalsIgnoreCase("DEV"))
                url = mActivity.getString(R.string.app_config_dev_url);
        }


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        requestData = new JsonObject();

        JsonObject getconfigObject = new JsonObject();

        JsonObject getappjconfigObject = new JsonObject();
        getappjconfigObject.addProperty("phoneplatform", mActivity.getString(R.string.phoneplatform));

        {

            String appversion;


            // The passed version identifier, when set, wins over the resource value.
            if (SellerelActivity.passedVersionIdentifier != null)
                appversion = SellerelActivity.passedVersionIdentifier;
            else
                appversion = mActivity.getString(R.string.appversion);


            getappjconfigObject.addProperty("appversion", appversion);


        }


        {
            String clientname;
            // The same passedEnvironment that appConfig tests for "http" is sent here as the
            // client name.
            if (SellerelActivity.passedEnvironment != null)
                clientname = SellerelActivity.passedEnvironment;
            else clientname = mActivity.getString(R.string.clientname);

            getappjconfigObject.addProperty("clientname", clientname);
        }


        getappjconfigObject.addProperty("featurecode", mActivity.getString(R.string.featurecode));
        getconfigObject.add("getappjconfig", getappjconfigObject);

        requestData.add("data", getconfigObject);

        // Created last, after the URL choice, so the service uses the base URL selected above.
        appConfigDataProviderInterface = retrofit.create(AppConfigDataProviderInterface.class);
    }


}
