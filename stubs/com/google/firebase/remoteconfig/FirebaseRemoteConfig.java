// Replacement for Firebase Remote Config (not served by a registry): defaults, fetched and active
// values, and update listeners, kept in memory. A fetch reads from the FetchSource set on the
// instance; none set: from the backend stand-in (stubs/server) at the address of the system property
// remoteconfig.url (default http://localhost:8080/remote-config), a JSON object of keys and values; when
// nothing answers there, nothing new is fetched and the fetch still succeeds.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    /** Where fetched values come from (a server stand-in or a test). */
    public interface FetchSource {
        Map<String, Object> fetch() throws Exception;
    }

    private static FirebaseRemoteConfig instance;

    /** The backend stand-in's values; none (an empty map) when it does not answer. */
    private static final FetchSource STAND_IN = () -> {
        Map<String, Object> values = new HashMap<>();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("remoteconfig.url", "http://localhost:8080/remote-config")).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) return values;
            try (java.io.InputStream in = c.getInputStream()) {
                org.json.JSONObject json = new org.json.JSONObject(new String(in.readAllBytes(), "UTF-8"));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.get(key).toString());
                }
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            values.clear();
        }
        return values;
    };

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private FetchSource fetchSource;
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long fetchTimeMillis = -1L;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setFetchSource(FetchSource source) {
        this.fetchSource = source;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            Map<String, String> values = new HashMap<>();
            Map<String, Object> remote = (fetchSource != null ? fetchSource : STAND_IN).fetch();
            if (remote != null) {
                for (Map.Entry<String, Object> e : remote.entrySet()) {
                    if (e.getValue() != null) values.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            fetched = values;
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            fetchTimeMillis = System.currentTimeMillis();
            return Tasks.forResult(null);
        } catch (Exception e) {
            lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
            return Tasks.forException(new FirebaseRemoteConfigException(e.getMessage(), e));
        }
    }

    /** True when fetched values were activated; false when there was nothing new. */
    public Task<Boolean> activate() {
        List<ConfigUpdateListener> toNotify;
        java.util.Set<String> changed = new java.util.HashSet<>();
        synchronized (this) {
            if (fetched == null) return Tasks.forResult(false);
            for (Map.Entry<String, String> e : fetched.entrySet()) {
                if (!e.getValue().equals(active.get(e.getKey()))) changed.add(e.getKey());
            }
            for (String key : active.keySet()) {
                if (!fetched.containsKey(key)) changed.add(key);
            }
            active.clear();
            active.putAll(fetched);
            fetched = null;
            toNotify = new ArrayList<>(listeners);
        }
        if (!changed.isEmpty()) {
            ConfigUpdate update = new ConfigUpdate(changed);
            for (ConfigUpdateListener l : toNotify) l.onUpdate(update);
        }
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetchTask = fetch();
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(fetchTask.getException());
        }
        return activate();
    }

    private synchronized String value(String key) {
        String v = active.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        String s = v.trim().toLowerCase(java.util.Locale.ROOT);
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("on");
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return DEFAULT_VALUE_FOR_LONG;
            }
        }
    }

    public double getDouble(String key) {
        String v = value(key);
        if (v == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public synchronized Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>(defaults);
        all.putAll(active);
        return all;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(lastFetchStatus, fetchTimeMillis, settings);
    }

    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(final ConfigUpdateListener listener) {
        listeners.add(listener);
        return new ConfigUpdateListenerRegistration() {
            @Override
            public void remove() {
                synchronized (FirebaseRemoteConfig.this) {
                    listeners.remove(listener);
                }
            }
        };
    }
}
