/*
 * Renames one credential in the background by passing AppSDKPlus.updateRegistration a RegData
 * whose only field set is authenticatorName. The result goes to the IFidoRegistrationLiveData
 * through onOperationCompleted, either SUCCESS with a null message or the failure type with
 * readable text. Every failure is also reported to OperationResultListener as a RENAME_REG
 * failure.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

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

public class SetCredentialNameTask extends BaseTask<ActivityProxy> {
    private final AppSDKPlus sdk;
    private final SessionData session;
    private final String credentialId;
    private final String credentialName;
    private final IFidoRegistrationLiveData liveData;
    private final HashMap<String,String>  params;

    public SetCredentialNameTask(AppSDKPlus sdk,
                                 SessionData session,
                                 HashMap<String, String> params,
                                 String id, String name,
                                 IFidoRegistrationLiveData view) {
        this.sdk = sdk;
        this.session = session;
        this.params = params;
        credentialId = id;
        credentialName = name;
        liveData = view;
    }

    @Override
    protected void doInBackground(ActivityProxy... activity) {
        // Only the first proxy argument is used.
        ActivityProxy activityProxy = activity[0];
        try {
            RegData regData = new RegData();
            regData.authenticatorName = credentialName;
            sdk.updateRegistration(activityProxy, session, credentialId, regData, params);

            // The null message makes the fragment skip its toast and refresh.
            liveData.onOperationCompleted(ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            // The text comes from the exception's result type; the listener gets a new generic
            // FAILURE exception rather than e.
            liveData.onOperationCompleted(e.getResultType(),
                    e.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
            OperationResultListener.getInstance(activityProxy.getApplicationContext())
                    .onFailure(OperationResultListener.ListenerOperationType.RENAME_REG,
                            new AppSDKException(ResultType.FAILURE), params);
        } finally {
            // Runs after success and after an AppSDKException alike.
            activityProxy.finish();
        }

    }

    /**
     * Handles runtime exceptions: posts FAILURE with the default error text, taken from UiConfig
     * with a resource fallback, and reports a RENAME_REG failure.
     */
    @Override
    protected void handleException(RuntimeException runtimeException,
                                   ActivityProxy... activity) {
        ActivityProxy activityProxy = activity[0];
        liveData.onOperationCompleted(ResultType.FAILURE,
                UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL, "error_default",
                        R.string.nnl_result_default));
        OperationResultListener.getInstance(activityProxy.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.RENAME_REG,
                        new AppSDKException(ResultType.FAILURE), params);
    }
}
