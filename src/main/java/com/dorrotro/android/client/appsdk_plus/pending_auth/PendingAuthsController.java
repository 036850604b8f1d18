/*
 * Runs approve, reject and refresh actions for pending authentications and reports their outcomes
 * to an IPendingAuthsLiveData. Approve and reject pass an item's rawData and the request
 * parameters to the shared OobReceiver. When the receiver completes, each starts a refresh and
 * then reports the result. Refresh starts a RefreshPendingAuthsTask with the same config, session
 * and parameter map, which is copied once at construction and shared by every call.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.oobsdk.OobReceiver;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class PendingAuthsController {
    private final AppSdkPlusConfig config;
    private final SessionData session;
    /**
     * This map is a private copy of the caller's params, so later changes to the caller's map
     * never reach requests. The refresh task receives this same map by reference.
     */
    private final HashMap requestParams;

    public PendingAuthsController(final AppSdkPlusConfig config, SessionData session, HashMap<String, String> params) {
        this.config = config;
        this.session = session;
        // With null params the map stays empty.
        this.requestParams = new HashMap();
        if(params != null) {
            requestParams.putAll(params);
        }
    }

    public void onApprovePendingAuth(final Activity activity, final IPendingAuthsLiveData liveData, final String rawData) {
        OobReceiver.instance().processMessage(
                ActivityProxy.createFromActivity(activity),
                rawData,
                new OobReceiver.ICompletionListener() {
                    @Override
                    public void onComplete(ActivityProxy proxy, ResultType result, String additionalData, AppSDK2.Operation operation) {
                        // refresh the pending auth's list
                        onRefresh(activity, liveData);

                        // The refresh is started before this report whatever the result. For
                        // approve, SUCCESS is the expected outcome and carries no message. Any
                        // other result passes its localized message, which the screen shows as a
                        // toast.
                        if(result.equals(ResultType.SUCCESS))
                            liveData.onApproveCompleted(result, null);
                        else
                            liveData.onApproveCompleted(result, result.getMessage(activity.getApplicationContext()));
                    }
                },
                this.requestParams
        );
    }

    public void onRefresh(final Context context, final IPendingAuthsLiveData liveData) {
        // Each refresh builds a new task, and the task needs the Context as its execute argument.
        new RefreshPendingAuthsTask(liveData, config, session, requestParams).execute(context);
    }

    public void onRejectPendingAuth(final Activity activity, final IPendingAuthsLiveData liveData, final String rawData) {
        // The flag goes into a per-call copy, not the shared map.
        final HashMap rejectParams = new HashMap(requestParams);
        rejectParams.put("cancelPendingAuth", "true");

        OobReceiver.instance().processMessage(
                ActivityProxy.createFromActivity(activity),
                rawData,
                new OobReceiver.ICompletionListener() {
                    @Override
                    public void onComplete(ActivityProxy proxy, ResultType result, String additionalData, AppSDK2.Operation operation) {
                        // refresh the pending auth's list
                        onRefresh(activity, liveData);

                        // For reject, CANCELED is the expected outcome and gets a null message.
                        // Any other result, SUCCESS included, passes its localized message for
                        // display.
                        if(result.equals(ResultType.CANCELED))
                            liveData.onRejectCompleted(result, null);
                        else
                            liveData.onRejectCompleted(result, result.getMessage(activity.getApplicationContext()));
                    }
                },
                rejectParams
        );
    }
}
