/*
 * Posts SDK JSON requests to a server through HttpClient and returns the server's JSON reply,
 * carrying session state between calls. For non-adaptive operations, the session data from
 * RestParams is placed in the request body or sent as cookies, depending on the outgoing half of
 * the session map. After the exchange, HTTP and server error codes become AppSDKException. Channel
 * bindings, the TLS certificate and Set-Cookie headers are written back into the same RestParams,
 * and after FINISH_AUTH or FINISH_REG new session data is extracted using the incoming half of the
 * map.
 */
package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ErrorInfoHelper;
import com.dorrotro.android.client.appsdk.OperationType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.HttpClient;
import com.dorrotro.android.client.utils.Logger;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.List;

public class DefaultRestClient implements IRestClient {

    public enum SessionType {JSON, COOKIE, HEADER}

    /**
     * Keyed by operation name or "default". The first element of each pair sets how session data
     * is sent in requests, and the second sets how it is read from responses.
     */
    protected HashMap<String, Pair<SessionType, SessionType>> mSessionMap = new HashMap<>();
    protected Context mContext;
    protected SessionData mSessionData = null;

    /**
     * Leaves the context null and the map empty, so a subclass must fill the map before
     * getSessionType can find an entry.
     */
    protected DefaultRestClient() {}

    public DefaultRestClient(@Nullable Context context) {
        mContext = context;
        mSessionMap.put("default", new Pair<>(SessionType.JSON, SessionType.JSON));
    }

    public DefaultRestClient(@Nullable Context context, HashMap<String, Pair<SessionType, SessionType>> sessionMap) {
        mContext = context;
        // The supplied map should contain "default"; otherwise an operation without its own entry
        // gets a null pair and fails when the pair is read.
        mSessionMap = sessionMap;
    }

    @Override
    public JsonObject sendRequest(JsonObject request, RestParams params) {
        String responseString;
        try {
            OperationType operation = OperationType.getByName(request.get("operation").getAsString());
            SessionType sessionType = null;
            RestResponse clientResponse = null;
            HashMap extras = params.getExtras();
            HttpClient httpClient;
            // Adaptive operations send the request JSON unchanged, with no session data and no
            // options from extras.
            if (operation.isAdaptive()) {
                httpClient = createRequest(params.getServerUrl(), request.toString(), extras, operation);
            } else {
                setSessionData(params.getSessionData());

                // A session type is chosen only when stored session data is non-empty; otherwise
                // sessionType stays null and nothing is attached.
                if (mSessionData != null && mSessionData.size() > 0) {
                    sessionType = getSessionType(operation).first;
                }

                String requestMessage = buildRequestJson(request, extras, sessionType);
                httpClient = createRequest(params.getServerUrl(), requestMessage, extras, operation);

                // For HEADER, this method attaches no session data to either the body or the
                // cookies.
                if (sessionType == SessionType.COOKIE) {
                    httpClient.setCookies(mSessionData.getCookies());
                }
            }

            List<String> stateCookie = params.getStateCookie();
            if (stateCookie != null && !stateCookie.isEmpty()) {
                // Add cookies to HttpClient
                StringBuilder stateCookies = new StringBuilder();
                // Joins the cookies with a trailing separator, so ["a=1","b=2"] becomes
                // "a=1;b=2;".
                for (String cookie : stateCookie)
                    stateCookies.append(cookie + ";");
                httpClient.addCookies(stateCookies.toString());
            }
            if (params.getTlsCert() != null) {
                httpClient.setTlsCert(params.getTlsCert());
            }

            responseString = sendRequest(httpClient);

            // The body is parsed before the status check so that its additionalErrorInfo can be
            // attached to the error exceptions below.
            clientResponse = RestResponse.fromJSON(responseString);
            // A status of 400 or above with an empty body gives BAD_SESSION for 401 and
            // SERVER_ERROR otherwise, both carrying the HTTP code. With a body, a missing
            // statusCode or "4000" gives INVALID_SERVER_RESPONSE, and any other statusCode falls
            // through so the body is returned. For example, 500 with statusCode "1200" returns the
            // body.
            if (httpClient.getStatusCode() >= 400) {
                if (responseString == null || responseString.isEmpty()) {
                    if (httpClient.getStatusCode() == 401) {
                        AppSDKException e=new AppSDKException(ResultType.BAD_SESSION);
                        ErrorInfoHelper.setHttpStatusCode(e, Integer.toString(httpClient.getStatusCode()));
                        ErrorInfoHelper.setAdditionalErrorInfo(e, clientResponse.additionalErrorInfo);
                        throw e;
                    } else {
                        AppSDKException e=new AppSDKException(ResultType.SERVER_ERROR);
                        ErrorInfoHelper.setHttpStatusCode(e, Integer.toString(httpClient.getStatusCode()));
                        ErrorInfoHelper.setAdditionalErrorInfo(e, clientResponse.additionalErrorInfo);
                        throw e;
                    }
                } else if (clientResponse != null && (clientResponse.statusCode == null || clientResponse.statusCode.equals("4000"))) {
                    AppSDKException e= new AppSDKException(ResultType.INVALID_SERVER_RESPONSE);
                    ErrorInfoHelper.setAdditionalErrorInfo(e, clientResponse.additionalErrorInfo);
                    throw e;
                }
            } else if ((httpClient.getStatusCode() >= 300) && ((httpClient.getStatusCode() < 400))){
                Logger.w("DefaultRestClient", "Redirection http status code " + httpClient.getStatusCode() + " received");
            }

            // The state cookie is replaced by this response's Set-Cookie headers, which the next
            // call sends back through the state-cookie step above.
            params.setChannelBindings(httpClient.getChannelBindings()).setTlsCert(httpClient.getTlsCert()).setStateCookie(httpClient.getHeader("Set-Cookie"));
            if (operation == OperationType.FINISH_AUTH || operation == OperationType.FINISH_REG) {
                // Replaces the params' session data even when the result is null, as it is for
                // HEADER or for a JSON response without sessionData.
                params.setSessionData(getSessionData(httpClient, params.getSessionKeys(), operation));
            }

            try {
                if (responseString == null || responseString.isEmpty()) {
                    Logger.w("DefaultRestClient", "Response is empty, returning empty object");
                    // For an empty body, the caller receives the serialized RestResponse instead
                    // of the raw body.
                    return clientResponse.toJSON();
                } else {
                    JsonObject jsonObject = JsonParser.parseString(responseString).getAsJsonObject();
                    // Only the first value of the header is used.
                    String serverTime = httpClient.getHeader("NNL-API-Server-Processing-Time", 0);
                    if (serverTime != null) { // pass the server processing time on to the caller
                        jsonObject.addProperty("serverProcessingTime", serverTime);
                    }
                    return jsonObject;
                }
            } catch (JsonParseException e) {
                throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, e);
            }
        } catch (AppSDKException e) { // tag every client exception with the operation type
            // The operation name is read from the request again here because the local operation
            // variable is not in scope in this catch block.
            ErrorInfoHelper.setOperationType(e, request.get("operation").getAsString());
            throw e;
        }
    }

    /**
     * IO and certificate-encoding failures both become CONNECTION_ERROR. Subclasses can override
     * this method to change how the request is sent.
     */
    protected String sendRequest(HttpClient httpClient) {
        String responseString;
        try {
            responseString = httpClient.sendRequest().getResponse();
        } catch (IOException | CertificateEncodingException e) {
            throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
        }
        return responseString;
    }

    private String buildRequestJson(JsonObject jsonObject, HashMap extras, SessionType sessionType) {
        RestRequest restRequest = new Gson().fromJson(jsonObject, RestRequest.class);
        JsonObject optionsData = null;
        if (extras != null && !extras.isEmpty()) {
            // The "options" extra must be a String holding a JSON object. Unparseable text throws
            // FAILURE, and a value of any other type fails the cast.
            String optionsStr = (String) extras.get("options");
            if (optionsStr != null) {
                try {
                    optionsData = JsonParser.parseString(optionsStr).getAsJsonObject();
                } catch (JsonParseException e) {
                    throw new AppSDKException(ResultType.FAILURE,"Failed to parse extraOptions ", e);
                }
            }
        }
        if (optionsData != null) {
            restRequest.setOptionsData(optionsData);
        }

        // JSON session type places the stored session map in the request body. COOKIE is handled
        // by the caller, and null or HEADER adds nothing.
        if (sessionType == SessionType.JSON) {
            restRequest.sessionData = mSessionData.getMap();
        }
        return restRequest.toJSON().toString();
    }

    protected HttpClient createRequest(String serverUrl, String message, HashMap<String, String> params, OperationType operation) {
        HttpClient httpClient;
        try {
            httpClient = HttpClient.createInstance(mContext).setUrl(serverUrl)
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .setMessage(message);
        } catch (MalformedURLException e) {
            // The message includes the bad URL, so it appears in the exception.
            throw new AppSDKException(ResultType.FAILURE,"Malformed URL " + serverUrl, e);
        }
        return httpClient;
    }

    /**
     * Uses the incoming half of the session pair. JSON reads sessionData from the response body:
     * it keeps everything when sessionKeys is empty and otherwise copies only the listed keys that
     * are present. For example, keys [sid, x] with {sid:1, y:2} give {sid:1}. A body without
     * sessionData returns null.
     */
    protected SessionData getSessionData(HttpClient httpClient, List<String> sessionKeys, OperationType operation) {
        SessionData sessionData = new SessionData();
        SessionType sessionType = getSessionType(operation).second;
        RestResponse clientResponse;
        List<String> setCookies;
        switch (sessionType) {
            case JSON:
                clientResponse = RestResponse.fromJSON(httpClient.getResponse());
                if (clientResponse.sessionData != null) {
                    if (sessionKeys == null || sessionKeys.isEmpty()) {
                        sessionData = clientResponse.sessionData;
                    } else {
                        for (String key : sessionKeys) {
                            String val = clientResponse.sessionData.get(key);
                            if (val != null)
                                sessionData.put(key, val);
                        }
                    }
                } else {
                    return null;
                }
                break;
            case COOKIE:
                setCookies = httpClient.getHeader("Set-Cookie");
                // COOKIE requires Set-Cookie headers; without them, the exception carries the HTTP
                // status code as the server status code.
                if (setCookies == null) {
                    AppSDKException e= new AppSDKException(ResultType.INVALID_SERVER_RESPONSE);
                    ErrorInfoHelper.setOperationType(e, operation);
                    ErrorInfoHelper.setServerStatusCode(e, Integer.toString(httpClient.getStatusCode()));
                    throw e;
                }
                sessionData.putCookies(setCookies, sessionKeys);
                break;
            case HEADER:
                return null;
        }
        return sessionData;
    }

    protected Pair<SessionType, SessionType> getSessionType(OperationType operation) {
        // An entry for the operation's enum name overrides the "default" pair.
        if (mSessionMap.containsKey(operation.name())) {
            return mSessionMap.get(operation.name());
        }
        return mSessionMap.get("default");
    }

    protected void setSessionData(SessionData sessionData) {
        // Stored for buildRequestJson and the cookie step, which read mSessionData later in the
        // same sendRequest call.
        mSessionData = sessionData;
    }
}
