package com.dorrotro.android.client.appsdk_plus;

import com.dorrotro.android.client.utils.ActivityProxy;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Written for the SDK that the tree lacks (from the registration tasks): the operations on a user's
 * FIDO registrations that AppSDKPlus runs against the server.
 */
public interface IAppSDKPlus {
    AuthenticationData checkRegPossible(ActivityProxy activityProxy, SessionData sessionData, HashMap extras);

    AuthenticationData register(ActivityProxy activityProxy, SessionData sessionData, HashMap extras);

    JSONArray getRegistrations(SessionData sessionData, HashMap extras);

    void updateRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, RegData regData, HashMap extras);

    void deleteRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, HashMap extras);
}
