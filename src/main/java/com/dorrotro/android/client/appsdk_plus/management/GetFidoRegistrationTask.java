/*
 * Background fetch of the session's registrations, handed to the view model after removing
 * duplicates.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no execute arguments, since no activity is needed to list registrations.
 */
public class GetFidoRegistrationTask extends BaseTask<Void> {

    static final String LOG_TAG = "GetFidoRegistrationTask";

    private final AppSDKPlus sdk;
    private final SessionData sessionData;
    private final HashMap extras;
    private final IManageRegistrationsLiveData liveData;


    GetFidoRegistrationTask(AppSDKPlus sdk,
                            SessionData sessionData,
                            HashMap extras,
                            IManageRegistrationsLiveData liveData) {
        this.sdk = sdk;
        this.sessionData = sessionData;
        this.extras = extras;
        this.liveData = liveData;
    }

    @Override
    protected void doInBackground(Void... voids) {
        try {
            // An AppSDKException here skips the whole list. The failure is only logged and
            // liveData gets no update.
            JSONArray jsonRegList = sdk.getRegistrations(sessionData, extras);
            Set<String> handles = new HashSet<>();
            JSONArray uniqueRegistrations = new JSONArray();
            // The first entry for each handle is kept, in order. For example, handles [a, b, a]
            // give two entries, a then b.
            for (int i = 0; i < jsonRegList.length(); i++) {
                try {
                    JSONObject reg = jsonRegList.getJSONObject(i);
                    String handle = reg.getString("handle");
                    if (handles.add(handle)) {
                        uniqueRegistrations.put(reg);
                    }
                } catch (JSONException e) {
                    Logger.e(LOG_TAG, "Problem with getting the registration handle", e);
                }
            }
            // Always reported as SUCCESS with a null message, even if some entries were dropped.
            liveData.setMethods(uniqueRegistrations, ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            Logger.e(LOG_TAG, "Problem getting registration list", e);
        }
    }

    @Override
    protected void handleException(RuntimeException e, Void... caller) {
        Logger.e(LOG_TAG, "Problem getting registration list", e);
    }
}
