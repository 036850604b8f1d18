/*
 * Background task that applies new registration data to the registration named by the request's
 * "handle" and reports the result to the view model. Success and SDK errors go to
 * onRenameCompleted. A JSON error goes through handleException, which posts a generic failure and
 * notifies the global listener with RENAME_REG. The activity proxy is finished in every case.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives its ActivityProxy through execute and reads only the first one.
 */
public class FidoRenameRegistrationTask extends BaseTask<ActivityProxy> {

    private final AppSDKPlus sdk;
    private final SessionData sessionData;
    private final HashMap extras;
    private final IManageRegistrationsLiveData liveData;
    private final JSONObject request;
    private final RegData regData;

    public FidoRenameRegistrationTask(AppSDKPlus sdk,
                                      SessionData sessionData,
                                      HashMap<String, String> extras,
                                      JSONObject request,
                                      RegData regData,
                                      IManageRegistrationsLiveData liveData) {
        this.sdk = sdk;
        this.sessionData = sessionData;
        this.extras = extras;
        this.request = request;
        this.regData = regData;
        this.liveData = liveData;

    }

    @Override
    protected void doInBackground(ActivityProxy... caller) {

        ActivityProxy activityProxy = caller[0];
        try {
            // Unlike the delete task, a missing "handle" is not treated as a request for all
            // registrations. getString throws and the JSON branch runs.
            String authId = request.getString("handle");
            // regData holds the new values for this registration. extras comes from the caller and
            // is null when started by the controller.
            sdk.updateRegistration(activityProxy, sessionData, authId, regData, extras);
            liveData.onRenameCompleted(ResultType.SUCCESS, null);

        } catch (JSONException e) {
            handleException(new RuntimeException(e), caller);
        } catch (AppSDKException e) {
            // SDK failures are reported with their specific result type. The global listener is
            // not told.
            liveData.onRenameCompleted(e.getResultType(), e.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
        } finally {
            // Finishing in finally ends the proxy even when handleException ran.
            activityProxy.finish();
        }

    }

    @Override
    protected void handleException(RuntimeException e, ActivityProxy... caller) {
        ActivityProxy activityProxy = caller[0];

        liveData.onRenameCompleted(ResultType.FAILURE,
                UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL,
                        "error_default", R.string.nnl_result_default));
        // This exception is created without the RuntimeException as its cause, so the global
        // listener sees only FAILURE.
        AppSDKException exception = new AppSDKException(ResultType.FAILURE);
        OperationResultListener.getInstance(activityProxy.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, exception, extras);

    }
}
