/*
 * Background task that removes FIDO registrations for the current session and reports the outcome
 * to an IManageRegistrationsLiveData. A request with a non-empty "handle" deletes that one
 * registration. A null request, or one without "handle", tries deleting all registrations under
 * UAF and then FIDO2. SDK errors are reported with their own result type. JSON errors go through
 * handleException, which also notifies the global OperationResultListener. The caller's activity
 * proxy is finished on every path.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs with the ActivityProxy passed to execute. Only caller[0] is read.
 */
public class DeleteManageRegistrationTask extends BaseTask<ActivityProxy> {

    private final AppSDKPlus sdk;
    private final SessionData sessionData;
    /**
     * Always null for this task, so every SDK call and listener notification gets null extras.
     */
    private final HashMap extras;
    private final IManageRegistrationsLiveData liveData;
    private final JSONObject request;

    DeleteManageRegistrationTask(AppSDKPlus sdk,
                                 SessionData sessionData,
                                 JSONObject request,
                                 IManageRegistrationsLiveData liveData) {
        this.sdk = sdk;
        this.sessionData = sessionData;
        this.extras = null;
        this.liveData = liveData;
        this.request = request;
    }

    @Override
    protected void doInBackground(ActivityProxy... caller) {

        ActivityProxy activityProxy = caller[0];
        try {

            // A missing request or a missing "handle" key means remove everything, which is the
            // path onRemoveAll uses.
            if (request == null ||
                    !request.has("handle")) {
                deleteForAllProtocols(activityProxy);
            } else {
                String authenticationHandle = request.getString("handle");
                // An empty handle deletes nothing but still falls through and reports SUCCESS.
                if (!authenticationHandle.isEmpty()) {
                    sdk.deleteRegistration(activityProxy, sessionData, authenticationHandle, extras);
                }
            }
            // Reached only if no exception was thrown, whether after one delete, a delete-all, or
            // a skipped empty handle.
            liveData.onRemoveCompleted(ResultType.SUCCESS, null);

        } catch (AppSDKException e) {
            // The listener receives the SDK's result type and a localized message derived from it.
            // The global failure listener is not called on this path.
            liveData.onRemoveCompleted(e.getResultType(), e.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
        } catch (JSONException e) {
            // Wrapping lets the JSON failure reuse the RuntimeException-based failure path.
            handleException(new RuntimeException(e), caller);
        } finally {
            // Runs after success, the SDK error branch and handleException alike.
            activityProxy.finish();
        }

    }

    // try delete for both, UAF and FIDO2 protocols; fails only if neither succeeded
    private void deleteForAllProtocols(ActivityProxy activityProxy) {
        // Only this separate config object has its protocolType changed, once per loop pass.
        AppSdkPlusConfig spCfg = new AppSdkPlusConfig(sdk.getAppSdkPlusConfig());
        ResultType resultType = ResultType.FAILURE;
        AppSDKException exception = null;
        ProtocolType[] protocolTypes = {ProtocolType.UAF, ProtocolType.FIDO2};
        for (ProtocolType protocolType : protocolTypes) {

            spCfg.protocolType = protocolType;
            // A new AppSDKPlus is built for each protocol, and this local hides the field sdk.
            AppSDKPlus sdk = new AppSDKPlus(spCfg, activityProxy.getApplicationContext());
            try {
                sdk.deleteAllRegistrations(activityProxy, sessionData, extras);
                // One success is enough. For example, if UAF throws and FIDO2 succeeds, resultType
                // stays SUCCESS and the UAF exception is dropped.
                resultType = ResultType.SUCCESS;
            }
            catch (AppSDKException e){
                exception = e;
            }
        }
        if(resultType!= ResultType.SUCCESS){
            // Reached only when both protocols threw, so exception holds FIDO2's, the last one. No
            // throws clause is needed, so AppSDKException is unchecked.
            throw exception;
        }
    }

    @Override
    protected void handleException(RuntimeException e, ActivityProxy... caller) {
        ActivityProxy activityProxy = caller[0];
        liveData.onRemoveCompleted(ResultType.FAILURE,
                UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL,
                        "error_default", R.string.nnl_result_default));

        // Keeps the original exception as the cause for the global listener.
        AppSDKException exception = new AppSDKException(ResultType.FAILURE, e);
        OperationResultListener.getInstance(activityProxy.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, exception, extras);

    }
}
