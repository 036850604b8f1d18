/*
 * Starts the registration background tasks for the screen: refresh, add, delete and rename. Each
 * task runs with the current session data, the SDK instance, the params map and an
 * IFidoRegistrationLiveData that receives the results. Each Activity overload wraps the activity
 * in an ActivityProxy and calls the ActivityProxy overload. The SDK field stays null until
 * setApplicationContext or setCallerActivity is called, and each task gets whatever value it holds
 * at that time. The session field is replaced whenever OperationResultListener reports updated
 * session data.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class FidoRegistrationController {
    private final AppSdkPlusConfig config;
    /**
     * Not final: setSessionData replaces it, and SessionDataListener calls that when the session
     * changes, so later tasks use the new session.
     */
    private SessionData sessionData;
    /**
     * Passed to the refresh, add and delete tasks; the rename task gets null instead.
     */
    private final HashMap<String,String> params;

    private AppSDKPlus sdk;
    private IFidoRegistrationListener listener;

    /**
     * Builds the SDK from the application context, so the controller keeps no reference to the
     * passed context itself.
     */
    public FidoRegistrationController setApplicationContext(Context context) {
        sdk = new AppSDKPlus(config, context.getApplicationContext());
        return this;
    }
    /**
     * Same as setApplicationContext, using the activity's application context.
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public FidoRegistrationController setCallerActivity(Activity activity) {
        setApplicationContext(activity.getApplicationContext());
        return this;
    }

    public FidoRegistrationController setListener(IFidoRegistrationListener listener) {
        this.listener = listener;
        return this;
    }

    public FidoRegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> params) {
        this.sessionData = sessionData;
        this.config = config;
        this.params = params;
        // Registers a listener that feeds session updates into this controller; the constructor is
        // the only place it is added.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * Only a succeeded DELETE_REG or REG result leads to a refresh; failures and other operation
     * types are ignored.
     */
    public void onOpCompleted(Activity activity, IFidoRegistrationLiveData output, OperationResult result) {
        if (result.isSucceeded) {
            if (result.type == OperationResultListener.ListenerOperationType.DELETE_REG
                    || result.type == OperationResultListener.ListenerOperationType.REG) {
                onOpCompleted(ActivityProxy.createFromActivity(activity), output, result);
            }
        }
    }

    public void onOpCompleted(ActivityProxy activity, IFidoRegistrationLiveData output, OperationResult result) {
        if (result.isSucceeded) {
            if (result.type == OperationResultListener.ListenerOperationType.DELETE_REG
                    || result.type == OperationResultListener.ListenerOperationType.REG) {
                onRefresh(activity, output);
            }
        }
    }

    public void onRefresh(Activity activity, IFidoRegistrationLiveData output) {
        onRefresh(ActivityProxy.createFromActivity(activity), output);
    }

    public void onRefresh(ActivityProxy activity, IFidoRegistrationLiveData output) {
        new FidoRefreshRegistrationsTask(sessionData, sdk, output, params).execute(activity);
    }

    public void onRegister(Activity activity, IFidoRegistrationLiveData output, FidoMethod modality) {
        onRegister(ActivityProxy.createFromActivity(activity), output, modality);
    }

    public void onRegister(ActivityProxy activity, IFidoRegistrationLiveData output,
                           FidoMethod modality) {
        // The add task also receives this controller and the listener.
        new AddFidoRegistrationTask(sessionData, sdk, this, output, modality,
                params, listener)
                .execute(activity);
    }

    public void onDeregister(Activity activity, IFidoRegistrationLiveData output, FidoMethod modality) {
        onDeregister(ActivityProxy.createFromActivity(activity), output, modality);
    }

    public void setCredentialName(Activity activity, IFidoRegistrationLiveData output, String id, String name) {
        setCredentialName(ActivityProxy.createFromActivity(activity), output, id , name);
    }

    public void setCredentialName(ActivityProxy activity, IFidoRegistrationLiveData output, String id, String name) {
        // The rename task receives null for params and gets no listener.
        new SetCredentialNameTask(sdk, sessionData,
                null, id , name, output)
        .execute(activity);
    }

    public void onDeregister(ActivityProxy activity, IFidoRegistrationLiveData output, FidoMethod modality) {
        new DeleteFidoRegistrationTask(sessionData, sdk,
                this, output, modality, params, listener)
                .execute(activity);
    }

    /**
     * An inner class, so it can reach setSessionData of the controller that owns it; the private
     * constructor means only the controller can create it.
     */
    public class SessionDataListener implements IOperationResultListener {
        private SessionDataListener() {}

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType operationType,
                               OperationData data,
                               HashMap<String, String> params) {}

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType operationType,
                              RuntimeException e,
                              HashMap<String, String> params) {}

        @Override
        public void onSessionDataUpdated(SessionData session) {
            setSessionData(session);
        }
    }
}
