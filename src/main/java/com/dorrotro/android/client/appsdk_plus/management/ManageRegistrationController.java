/*
 * Entry point for managing registrations. It starts the remove, rename and refresh tasks with
 * state shared by every instance. The constructor stores config, session and extras in static
 * fields and registers one listener that keeps sessionData current. setApplicationContext must run
 * before any operation, because it builds the shared sdk that every task receives. onOpCompleted
 * refreshes the list after a successful register, delete or rename.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Every instance reads and writes the same static state, so the latest constructor call or setter
 * wins for all of them.
 */
public class ManageRegistrationController {

    /**
     * Stays null until setApplicationContext runs, and tasks capture whatever value it holds when
     * they are created.
     */
    private static AppSDKPlus sdk;
    private static AppSdkPlusConfig config;
    private static SessionData sessionData;
    private static HashMap extras;
    private static IOperationResultListener sessionDataListener;

    public void onRemove(Activity activity, JSONObject operationRequest, IManageRegistrationsLiveData liveData) {

        onRemove(ActivityProxy.createFromActivity(activity), operationRequest, liveData);
    }

    public void onRemoveAll(Activity activity, IManageRegistrationsLiveData liveData) {

        onRemoveAll(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void onRename(Activity activity, JSONObject operationRequest, RegData regData, IManageRegistrationsLiveData liveData) {

        onRename(ActivityProxy.createFromActivity(activity), operationRequest, regData, liveData);

    }

    /**
     * The task captures sdk and sessionData now. Later changes to these statics do not affect a
     * task that is already running.
     */
    public void onRemove(ActivityProxy activityProxy, JSONObject operationRequest, IManageRegistrationsLiveData liveData) {

        DeleteManageRegistrationTask operationTask = new DeleteManageRegistrationTask(sdk, sessionData, operationRequest, liveData);
        operationTask.execute(activityProxy);

    }

    public void onRemoveAll(ActivityProxy activityProxy, IManageRegistrationsLiveData liveData) {

        // A null request makes the delete task try to delete all registrations, for UAF and then
        // FIDO2.
        DeleteManageRegistrationTask operationTask = new DeleteManageRegistrationTask(sdk, sessionData, null, liveData);
        operationTask.execute(activityProxy);

    }

    public void onRename(ActivityProxy activityProxy, JSONObject operationRequest, RegData regData, IManageRegistrationsLiveData liveData) {

        // The static extras are not used here, so the rename task always gets null extras.
        FidoRenameRegistrationTask operationTask = new FidoRenameRegistrationTask(sdk, sessionData, null, operationRequest, regData, liveData);
        operationTask.execute(activityProxy);

    }

    /**
     * Overwrites the shared config, session and extras, and registers the shared SessionDataListener
     * on first construction. sdk reflects the new config only after setApplicationContext runs
     * again.
     */
    public ManageRegistrationController(AppSdkPlusConfig config, SessionData data, HashMap<String, String> extras) {
        ManageRegistrationController.config = config;
        sessionData = data;
        ManageRegistrationController.extras = extras;
        // The lock makes concurrent first constructions register only one listener. Later
        // constructions skip it, because the field is static.
        synchronized (ManageRegistrationController.class) {
            if (sessionDataListener == null) {
                sessionDataListener = new SessionDataListener();
                OperationResultListener.addInstance(sessionDataListener);
            }
        }
    }

    public void onOpCompleted(IManageRegistrationsLiveData liveData, OperationResult result) {
        // Failed operations and any other operation type leave the list as it is.
        if (result.isSucceeded &&
                (result.type == OperationResultListener.ListenerOperationType.REG ||
                        result.type == OperationResultListener.ListenerOperationType.DELETE_REG ||
                        result.type == OperationResultListener.ListenerOperationType.RENAME_REG)) {
            onRefresh(liveData);
        }
    }

    public void onRefresh(IManageRegistrationsLiveData liveData) {

        // Unlike rename and remove, the refresh passes the shared extras.
        GetFidoRegistrationTask getFidoRegistrationTask = new GetFidoRegistrationTask(sdk, sessionData, extras, liveData);
        getFidoRegistrationTask.execute();

    }

    @Deprecated
    public ManageRegistrationController setCallerActivity(Activity activity) {
        return setApplicationContext(activity.getApplicationContext());
    }

    public ManageRegistrationController setApplicationContext(Context appContext) {
        // Rebuilds the shared sdk from the current static config. Call it again after constructing
        // with a new config.
        sdk = new AppSDKPlus(config, appContext.getApplicationContext());
        return this;
    }

    public void setSessionData(SessionData sessionData) {
        ManageRegistrationController.sessionData = sessionData;
    }

    /**
     * Used only to receive session updates. It ignores completion and failure events.
     */
    public class SessionDataListener implements IOperationResultListener {

        private SessionDataListener() {}

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType type, IOperationResultListener.OperationData data, HashMap<String, String> extras) {

        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException e, HashMap<String, String> extras) {

        }

        @Override
        public void onSessionDataUpdated(SessionData data) {
            // Updates the shared sessionData, so later tasks from any instance use the new
            // session.
            setSessionData(data);
        }
    }
}
