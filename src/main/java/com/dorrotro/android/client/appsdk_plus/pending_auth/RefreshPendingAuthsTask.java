/*
 * Loads the current pending authentications and reports them to an IPendingAuthsLiveData.
 * doInBackground builds an AppSDKPlus from the config and the Context passed to execute, then
 * fetches the list for the session and parameters. handleException reports an empty list with
 * FAILURE and the exception's message.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.content.Context;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefreshPendingAuthsTask extends BaseTask<Context> {
    private final IPendingAuthsLiveData liveData;
    private final AppSdkPlusConfig config;
    private final SessionData session;
    /**
     * This is the controller's shared parameter map, held by reference rather than copied.
     */
    private final HashMap params;

    @Override
    protected void doInBackground(Context... params) {
        // Only the first Context argument is used, so execute must be given at least one.
        List<PendingAuth> pendingAuths = new AppSDKPlus(config, params[0]).getPendingAuths(
                this.session,
                this.params);
        // SUCCESS is reported with whatever list came back, which may be null. The fragment treats
        // null the same as empty.
        liveData.setPendingAuths(pendingAuths, ResultType.SUCCESS, null);
    }

    @Override
    protected void handleException(RuntimeException error, Context... params) {
        // A failure reports an empty list rather than null, plus the message the fragment shows as
        // a toast.
        liveData.setPendingAuths(new ArrayList<>(), ResultType.FAILURE, error.getMessage());
    }

    RefreshPendingAuthsTask(IPendingAuthsLiveData liveData, AppSdkPlusConfig config, SessionData session, HashMap params) {
        this.liveData = liveData;
        this.config = config;
        this.session = session;
        this.params = params;
    }
}
