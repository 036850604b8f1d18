/*
 * Deletes the server registration that belongs to one FIDO method. It lists the session's
 * registrations, picks the matching handle, asks appSdk to delete it and reports the outcome to
 * the live data. A failure from listing or deletion, or a missing handle, arrives as an
 * AppSDKException and is reported with a localized registration error and, if a listener is set,
 * onDeregisterFailed. Runtime exceptions passed to handleException are reported the same way, and
 * the activity proxy is finished however doInBackground ends.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.util.Base64;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.IAppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class DeleteFidoRegistrationTask extends BaseTask<ActivityProxy>{
    private static final String TAG = "DeleteFidoRegistrationTask";

    private final IAppSDKPlus appSdk;
    private final SessionData session;
    private final FidoMethod method;
    private final HashMap options;
    private final FidoRegistrationController controller;
    private final IFidoRegistrationLiveData liveData;
    private final IFidoRegistrationListener listener;

    DeleteFidoRegistrationTask(SessionData session, AppSDKPlus appSdk, FidoRegistrationController controller, 
                               IFidoRegistrationLiveData liveData, FidoMethod method, final HashMap options,
                               IFidoRegistrationListener listener) {
        this.appSdk = appSdk;
        this.session = session;
        this.method = method;
        this.controller = controller;
        this.liveData = liveData;
        this.listener = listener;
        // options is stored as given, with no null replacement, and is passed to both the listing
        // call and the delete call.
        this.options = options;
    }

    @Override
    protected void handleException(RuntimeException exception, ActivityProxy... activities) {
        AppSDKException sdkException = new AppSDKException(ResultType.FAILURE, exception);
        liveData.onOperationCompleted(sdkException.getResultType(), sdkException.getResultType().getRegErrorMessage(activities[0].getApplicationContext()));
        if (listener != null) listener.onDeregisterFailed(sdkException.getResultType());
    }

    @Override
    protected void doInBackground(ActivityProxy... activityProxies) {
        ActivityProxy activityProxy = activityProxies[0];
        try {
            JSONArray registrationList = appSdk.getRegistrations(session, options);
            String handle = findHandle(registrationList);

            // Without a matching registration there is nothing to delete; this is reported as
            // FAILURE through the catch block.
            if (handle == null) {
                throw new AppSDKException(ResultType.FAILURE, "Problem during fetch the handle");
            }

            appSdk.deleteRegistration(activityProxies[0], session, handle, options);
            liveData.onOperationCompleted(ResultType.SUCCESS, null);

        } catch (AppSDKException exception) {
            liveData.onOperationCompleted(exception.getResultType(), exception.getResultType().getRegErrorMessage(activityProxies[0].getApplicationContext()));
            if (listener != null) listener.onDeregisterFailed(exception.getResultType());
        } finally {
            activityProxy.finish();
        }
    }

    /**
     * Returns the first registration whose handle belongs to the method, or null. FIDO2 handles
     * must equal the stored credential id exactly. Other handles are base64url-decoded without
     * padding to UTF-8 text and match when that text contains the method's aaid. Entries without a
     * handle string are logged and skipped, and the search continues.
     */
    private String findHandle(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                String currentHandle = array.getJSONObject(i).getString("handle");
                if (method.isFido2()) {
                    if (currentHandle.equals(method.mFido2CredentialId)) {
                        return currentHandle;
                    }
                } else {
                    final byte[] b64decoded = Base64.decode(currentHandle, Base64.URL_SAFE | Base64.NO_PADDING);
                    if ((new String(b64decoded, Charsets.utf8Charset)).contains(method.mAaid)) {
                        return currentHandle;
                    }
                }
            } catch (JSONException e) {
                Logger.w(TAG, e.getMessage(), e);
            }
        }
        return null;
    }
}
