package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ErrorInfoHelper;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IRestClient;
import com.dorrotro.android.client.appsdk_plus.RestClientFactory;
import com.dorrotro.android.client.appsdk_plus.RestParams;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The core class for Adaptive authentication.
 */
public class AdaptiveCore {
    private final Context context;
    private final AppSdkPlusConfig config;
    private final IRestClient restClient;
    private static final AtomicInteger correlationCounter = new AtomicInteger(0);

    final AdaptiveResponse sendAdaptiveRequest(AdaptiveRequest request, HashMap map) {
        AdaptiveResponse adaptiveResponse = null;
        AdaptiveStatus status = null;
        // first: timer metric name, second: failure metric name
        Pair<String, String> metricNames = request.operation.metricNames;

        Tabulator tabulator = null;

        if (metricNames != null) {
            tabulator = Tabulator.getInstance();

            tabulator.startTimer(metricNames.first);
        }

        try {
            RestParams params = new RestParams().setServerUrl(request.operation.isRegistration ? config.regServerURL :
                    config.authServerURL).setExtras(map);
            String response = restClient.sendRequest(request.toJSON(), params);

            adaptiveResponse = AdaptiveResponse.fromJson(response);

            status = AdaptiveStatus.fromErrorCode(adaptiveResponse.statusCode);
        }
        finally {
            if (tabulator != null) {
                long elapsed = tabulator.updateMetricTime(context, metricNames.first);

                if (adaptiveResponse != null && adaptiveResponse.serverProcessingTime != null)
                    tabulator.updateMetric(context, "networkTime", elapsed - adaptiveResponse.serverProcessingTime);

                if (AdaptiveStatus.SUCCESS != status && AdaptiveStatus.INCOMPLETE != status) {
                    tabulator.updateMetric(context, metricNames.second);
                }
            }
        }

        return adaptiveResponse;
    }

    static AppSDKException attachErrorInfo(AppSDKException ex, AdaptiveRequest request, AdaptiveResponse response) {
        if (request != null) {
            AdaptiveErrorInfoHelper.setOperationType(ex, request.operation);

            AdaptiveErrorInfoHelper.setAdaptiveMethod(ex, request.method);

            ErrorInfoHelper.setCorrelationID(ex, request.id);
        }

        if (response != null) {
            ErrorInfoHelper.setCorrelationID(ex, response.id);
            AdaptiveErrorInfoHelper.setAdaptiveMethod(ex, response.method);
        }

        return ex;
    }

    final AppSdkPlusConfig getConfig() {
        return config;
    }

    static String generateCorrelationId(HashMap extras) {
        if (extras != null && extras.containsKey("correlationId")){
            // allow transaction id to precede generated id
            return String.format("%s-%s", extras.get("correlationId"), correlationCounter.getAndIncrement());
        }

        // Generate random uuid
        return  UUID.randomUUID().toString();
    }

    /**
     * Creates an instance of the AdaptiveCore module using the given configuration.
     * @param context an application or an activity context.
     * @param config a configuration required for communicating with the SDKPlus server.
     */
    public AdaptiveCore(Context context, AppSdkPlusConfig config) {
        this.config = config;

        this.context = context.getApplicationContext();

        restClient = RestClientFactory.getInstance().createRestClient(this.context, config.restClientParams);
    }

    /**
     * Deletes a previously created authentication method.
     * @param sessionData a session data received as a result of a successful authentication in SDKPlus.
     * @param method an adaptive method data to be deleted
     * @param extrasParams key:value pair (String:String) fields passed as extras of the request
     */
    public void deleteMethod(SessionData sessionData, AdaptiveMethod method, HashMap<String, String> extrasParams) {
        ArrayList<AdaptiveMethod> list = new ArrayList<>();
        list.add(method);
        deleteMethods(sessionData, list, extrasParams);
    }

    /**
     * Deletes the previously created authentication methods.
     * @param sessionData a session data received as a result of a successful authentication in SDKPlus.
     * @param methods a list of adaptive methods data to be deleted
     * @param extrasParams key:value pair (String:String) fields passed as extras of the request
     */
    public void deleteMethods(SessionData sessionData, List<AdaptiveMethod> methods, HashMap<String, String> extrasParams) {
        AdaptiveRequest request = new AdaptiveRequest();
        AdaptiveResponse response = null;
        request.operation = AdaptiveOperation.DELETE_METHODS;
        request.methods = methods;
        request.sessionData = sessionData;

        request.id = generateCorrelationId(extrasParams);

        try {
            response = sendAdaptiveRequest(request, extrasParams);
            if (response.methods != null && response.methods.size() == methods.size()) {
                for (int i = 0; i < methods.size(); i++){
                    AdaptiveMethod old = methods.get(i);
                    AdaptiveMethod res = response.methods.get(i);
                    old.data = res.data;
                }
            }

            if (response.statusCode != AdaptiveStatus.SUCCESS.getCode()) {
                AdaptiveStatus status = AdaptiveStatus.fromErrorCode(response.statusCode);
                ResultType result = AdaptiveErrorInfoHelper.adaptiveStatus2ResultType(status);
                throw new AppSDKException(result, status.name());
            }
        }
        catch(AppSDKException ex) {
            throw attachErrorInfo(ex, request, response);
        }
    }

    /**
     * Request for the set of operations available for the user, under the applicable policies and the given license.
     * @param sessionData A session data received as a result of a successful authentication in SDKPlus.
     * @param txId an optional transaction id added to the request.
     * @return the sequence that can be used to proceed with authentication via calls to the startAuthenticate() method in the AdaptiveClient.
     */
    public AdaptiveJob startAuthenticate(SessionData sessionData, String txId) {
        AdaptiveRequest request = new AdaptiveRequest();

        request.operation = AdaptiveOperation.INIT_ADAPTIVE;

        request.sessionData = sessionData;

        if (txId != null) {
            request.transaction = new AdaptiveRequest.Transaction();
            request.transaction.id = txId;
        }

        return new AdaptiveJob(this, request);
    }

    /**
     * Request for the set of operations available for the user, under the applicable policies and the given license.
     * @param sessionData A session data received as a result of a successful authentication in SDKPlus.
     * @return the sequence that can be used to proceed with registration via calls to the startRegister() method in the AdaptiveClient.
     */
    public AdaptiveJob startRegister(SessionData sessionData) {
        AdaptiveRequest request = new AdaptiveRequest();

        request.operation = AdaptiveOperation.INIT_ADAPTIVE_REG;

        request.sessionData = sessionData;

        return new AdaptiveJob(this, request);
    }

    /**
     * Request for the list of methods, registered for the user.
     * @param sessionData A session data received as a result of a successful authentication in SDKPlus.
     * @param httpHeadersParams key:value pair (String:String) fields passed as extras of the request.
     * @return list of user's registered methods.
     */
    public List<AdaptiveMethod> getMethods(SessionData sessionData, HashMap<String, String> httpHeadersParams) {
        AdaptiveRequest request = new AdaptiveRequest();

        request.operation = AdaptiveOperation.LIST_METHODS;

        request.sessionData = sessionData;

        request.id = generateCorrelationId(httpHeadersParams);

        try {
            AdaptiveResponse response = sendAdaptiveRequest(request, httpHeadersParams);

            return response.methods;
        }
        catch(AppSDKException ex) {
            throw attachErrorInfo(ex, request, null);
        }
    }

    /**
     * Requests for all possible sequences.
     * @param httpHeadersParams key:value pair (String:String) fields passed as extras of the request.
     * @param callerActivityProxy - a proxy for the calling activity context.
     * @return the server response holding the sequences.
     */
    public AdaptiveResponse getAllSequences(HashMap<String, String> httpHeadersParams, @NonNull ActivityProxy callerActivityProxy, SessionData sessionData) {
        AdaptiveRequest request = new AdaptiveRequest();

        request.operation = AdaptiveOperation.INIT_ADAPTIVE;

        request.sessionData = sessionData;

        request.id = generateCorrelationId(httpHeadersParams);

        request.option = "getAllSequences";

        try {
            AppSDK2.RPData rpData = new AppSDK2.RPData()
                    .setCallerActivityProxy(callerActivityProxy)
                    .setCheckPolicy(false)
                    .setRemote(false);

            AppSDKPlus.initRpDataWithExtras(rpData, httpHeadersParams);

            AppSDK2 appSDK2 = new AppSDK2(callerActivityProxy.getApplicationContext(), config.protocolType);

            AppSDK2.ResponseData initSDK2 = appSDK2.initOperation(AppSDK2.Operation.AUTH, rpData);

            request.message = initSDK2.message;

            return sendAdaptiveRequest(request, httpHeadersParams);
        }
        catch(AppSDKException ex) {
            throw attachErrorInfo(ex, request, null);
        }
    }
}
