package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.ProtocolType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Written for the SDK that the tree lacks (from FidoRefreshRegistrationsTask): the FIDO2 credentials
 * this device made, a user, kept in the app's preferences. It listens to the operation results: a
 * registration adds its credential, a deletion removes it, and a LIST_REG result keeps only the
 * credentials it names (the ones the server still holds).
 */
public class UserDataCache implements IOperationResultListener {

    public static class Fido2Credential {
        public String handle;
        public String authenticatorAttachment;

        public Fido2Credential(String handle, String authenticatorAttachment) {
            this.handle = handle;
            this.authenticatorAttachment = authenticatorAttachment;
        }
    }

    public static class UserData {
        public ArrayList<Fido2Credential> fido2CredentialIds = new ArrayList<>();

        /** Whether this device keeps a FIDO2 credential (a passkey) of the user. */
        public boolean hasPasskey() {
            return fido2CredentialIds != null && !fido2CredentialIds.isEmpty();
        }
    }

    private static final String PREFS = "dorrotro_user_data_cache";
    private static volatile UserDataCache instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private UserDataCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserDataCache getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDataCache.class) {
                if (instance == null) {
                    instance = new UserDataCache(context);
                    OperationResultListener.addInstance(instance);
                }
            }
        }
        return instance;
    }

    /** Never null: a user with nothing cached gets an empty list. */
    public synchronized UserData getUserData(String userName) {
        String json = preferences.getString(key(userName), null);
        UserData data = json != null ? gson.fromJson(json, UserData.class) : null;
        if (data == null) data = new UserData();
        if (data.fido2CredentialIds == null) data.fido2CredentialIds = new ArrayList<>();
        return data;
    }

    /**
     * The quick-authentication data kept for the user under the key (null: the default entry);
     * null when none is kept. It is written by setQuickAuthData.
     */
    public synchronized String getQuickAuthData(String userName, String keyName) {
        return preferences.getString("quick:" + key(userName) + ":" + (keyName != null ? keyName : ""), null);
    }

    public synchronized void setQuickAuthData(String userName, String keyName, String quickAuthData) {
        preferences.edit().putString("quick:" + key(userName) + ":" + (keyName != null ? keyName : ""), quickAuthData).apply();
    }

    /** Forgets everything cached for one user on this device. */
    public synchronized void removeUserData(String userName) {
        preferences.edit().remove(key(userName)).apply();
    }

    private synchronized void putUserData(String userName, UserData data) {
        preferences.edit().putString(key(userName), gson.toJson(data)).apply();
    }

    private static String key(String userName) {
        return userName != null ? userName : "";
    }

    @Override
    public synchronized void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> extras) {
        if (data == null) return;
        String user = data.username != null ? data.username : AppSDKPlus.getActiveUser();
        UserData userData = getUserData(user);
        switch (type) {
            case REG:
                if (data.handle != null && ProtocolType.FIDO2.protocolName().equalsIgnoreCase(data.protocolFamily)) {
                    userData.fido2CredentialIds.add(new Fido2Credential(data.handle, data.authenticatorAttachment));
                    putUserData(user, userData);
                }
                break;
            case DELETE_REG:
                if (data.handle != null) {
                    removeWhere(userData, handle -> handle.equals(data.handle));
                    putUserData(user, userData);
                }
                break;
            case LIST_REG:
                if (data.registrations != null) {
                    Set<String> listed = new HashSet<>();
                    JSONArray registrations = data.registrations;
                    for (int i = 0; i < registrations.length(); i++) {
                        JSONObject registration = registrations.optJSONObject(i);
                        if (registration != null && registration.has("handle")) listed.add(registration.optString("handle"));
                    }
                    removeWhere(userData, handle -> !listed.contains(handle));
                    putUserData(user, userData);
                }
                break;
            default:
                break;
        }
    }

    private interface HandleTest {
        boolean test(String handle);
    }

    private static void removeWhere(UserData userData, HandleTest test) {
        Iterator<Fido2Credential> it = userData.fido2CredentialIds.iterator();
        while (it.hasNext()) {
            Fido2Credential credential = it.next();
            if (credential.handle == null || test.test(credential.handle)) it.remove();
        }
    }

    @Override
    public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException e, HashMap<String, String> extras) {}

    @Override
    public void onSessionDataUpdated(SessionData data) {}
}
