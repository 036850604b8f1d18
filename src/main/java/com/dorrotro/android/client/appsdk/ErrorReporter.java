/*
 * Sends an AppSDKException to a reporting server as a JSON POST and reports the outcome through a
 * Promise. reportError starts a thread that runs sendReport, which builds the body with
 * buildReportJson, posts it with the stored URL and API key, and checks the reply. Every failure
 * along the way is turned into an AppSDKException and passed to promise.reject.
 * promise.resolve(null) is called only when the server answers HTTP 200 with a "status" of
 * "success".
 */
package com.dorrotro.android.client.appsdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dorrotro.android.client.appsdk.jsonapi.Device;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.HttpClient;
import com.dorrotro.android.client.utils.Promise;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.security.cert.CertificateEncodingException;

public class ErrorReporter {

    /**
     * Runs on the worker thread started by reportError. Each failure is thrown as an
     * AppSDKException and caught by the outer catch, so the Promise is settled only through
     * promise.resolve or promise.reject.
     */
    private void sendReport(final Context ctx, final String userId, final AppSDKException error, final Promise promise) {
        try {
            HttpClient httpClient;
            try {
                // The report body is built inside this try. A MalformedURLException from the
                // builder becomes FAILURE with the URL quoted in the message.
                httpClient = HttpClient.createInstance(ctx)
                        .setUrl(url)
                        .setMethod(HttpClient.HttpMethod.POST)
                        .addHeader("x-api-key",   apiKey)
                        .addHeader("Content-Type", "application/json; charset=UTF-8")
                        .addHeader("Accept",       "application/json")
                        .setMessage(buildReportJson(ctx, userId, error).toString());
            }
            catch (MalformedURLException e) {
                throw new AppSDKException(ResultType.FAILURE, "Malformed URL: '" + url + "'", e);
            }

            try {
                httpClient.sendRequest();
            } catch (IOException | CertificateEncodingException e) {
                // Network and certificate errors are wrapped as CONNECTION_ERROR with the original
                // exception as the cause.
                throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
            }

            int statusCode = httpClient.getStatusCode();
            // Any status other than 200, including other 2xx codes, counts as SERVER_ERROR, and
            // the numeric code is recorded as httpStatusCode.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                AppSDKException e = new AppSDKException(ResultType.SERVER_ERROR);
                ErrorInfoHelper.setHttpStatusCode(e, Integer.toString(statusCode));

                throw e;
            }

            String response = httpClient.getResponse();
            JsonObject jo;
            try {
                JsonElement je = JsonParser.parseString(response);
                jo = je.getAsJsonObject();
                // The reply must be a JSON object with a "status" member. Text that is not JSON is
                // handled by the JsonSyntaxException catch with the same FAILURE message.
                if (null == jo || !jo.has("status")) {
                    throw new AppSDKException(ResultType.FAILURE, "Malformed response: " + response);
                }
            } catch (JsonSyntaxException e) {
                throw new AppSDKException(ResultType.FAILURE, "Malformed response: " + response, e);
            }

            String statusValue = jo.get("status").getAsString();
            // A reply such as {"status":"error"} becomes SERVER_ERROR with serverStatusCode set to
            // "error".
            if (!"success".equals(statusValue)) {
                AppSDKException e = new AppSDKException(ResultType.SERVER_ERROR, "Server Error");
                ErrorInfoHelper.setServerStatusCode(e, statusValue);

                throw e;
            }

            promise.resolve(null);
        } catch (AppSDKException e) {
            // Sending a rejection is the only way failures leave this method, so callers learn of
            // errors only through the Promise.
            promise.reject(e);

            return;
        }
    }

    /**
     * Builds an object holding the user id, the result name and, when set, the subsystem name.
     * Under "data" it places the error's details with a "deviceInfo" entry holding the Gson tree
     * of a Device built from the context.
     */
    private static JsonObject buildReportJson(final Context ctx, final String userId, final AppSDKException error) {
        // Body JSON
        JsonObject reportJson = new JsonObject();

        reportJson.addProperty(KEY_USERNAME, userId);
        reportJson.addProperty(KEY_RESULT, error.getResultType().name());

        AppSDKException.SubSystem subSystem = error.getSubSystem();
        if (null != subSystem) reportJson.addProperty(KEY_SUBSYSTEM, subSystem.name());

        Device dev = new Device(ActivityProxy.createFromAppContext(ctx, false));

        Gson gson = new Gson();
        JsonElement devJe = gson.toJsonTree(dev);

        JsonObject additionalData = error.getAdditionalData();
        // When the error already has details, this is the exception's own object. Adding
        // "deviceInfo" below therefore also changes what that exception's getAdditionalData and
        // toString show afterwards.
        if (null == additionalData) additionalData = new JsonObject();

        additionalData.add("deviceInfo", devJe);

        reportJson.add(KEY_DATA, additionalData);

        return reportJson;
    }

    public ErrorReporter(@NonNull final String serverUrl, @NonNull final String apiKey) {
        url = serverUrl;
        this.apiKey = apiKey;
    }

    public Promise reportError(@NonNull final Context ctx, @NonNull final String userId, @NonNull final AppSDKException error) {
        final Promise promise = new Promise();

        // Returns at once. The request runs on a new unpooled thread for each call, and the
        // Promise is settled from that thread.
        new Thread(()-> sendReport(ctx, userId, error, promise)).start();

        return promise;
    }

    private final String url;
    private final String apiKey;

    private static final String KEY_USERNAME    = "";
    private static final String KEY_RESULT      = "result";
    private static final String KEY_SUBSYSTEM   = "subsystem";
    private static final String KEY_DATA        = "data";
}
