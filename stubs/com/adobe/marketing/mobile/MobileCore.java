// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the core keeps the
// configuration, registered extensions, push identifier, lifecycle state and tracked calls in this process.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static String appId;
    private static final Map<String, Object> CONFIGURATION = new HashMap<>();
    private static final Set<Class<? extends Extension>> EXTENSIONS = new LinkedHashSet<>();
    private static String pushIdentifier;
    private static boolean lifecycleRunning;
    private static final List<String> TRACKED = new ArrayList<>();

    private MobileCore() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }

    public static synchronized void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static synchronized LoggingMode getLogLevel() {
        return logLevel;
    }

    /** Registers the extensions; the callback gets null on success, an AdobeError otherwise. */
    public static void registerExtensions(List<Class<? extends Extension>> extensions, AdobeCallback<Object> callback) {
        AdobeError error = null;
        synchronized (MobileCore.class) {
            if (extensions == null) {
                error = AdobeError.UNEXPECTED_ERROR;
            } else {
                for (Class<? extends Extension> e : extensions) {
                    if (e != null) {
                        EXTENSIONS.add(e);
                    }
                }
            }
        }
        if (callback != null) {
            callback.call(error);
        }
    }

    public static synchronized Set<Class<? extends Extension>> getRegisteredExtensions() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(EXTENSIONS));
    }

    public static synchronized void configureWithAppID(String id) {
        appId = id;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized void updateConfiguration(Map<String, Object> config) {
        if (config != null) {
            CONFIGURATION.putAll(config);
        }
    }

    public static synchronized Map<String, Object> getConfiguration() {
        return new HashMap<>(CONFIGURATION);
    }

    public static synchronized void setPushIdentifier(String token) {
        pushIdentifier = token;
    }

    public static synchronized String getPushIdentifier() {
        return pushIdentifier;
    }

    public static synchronized void lifecycleStart(Map<String, String> additionalContextData) {
        lifecycleRunning = true;
    }

    public static synchronized void lifecyclePause() {
        lifecycleRunning = false;
    }

    public static synchronized boolean isLifecycleRunning() {
        return lifecycleRunning;
    }

    public static synchronized void trackAction(String action, Map<String, String> contextData) {
        record("action:" + action);
    }

    public static synchronized void trackState(String state, Map<String, String> contextData) {
        record("state:" + state);
    }

    public static synchronized List<String> getTracked() {
        return new ArrayList<>(TRACKED);
    }

    private static void record(String entry) {
        TRACKED.add(entry);
        if (TRACKED.size() > 100) {
            TRACKED.remove(0);
        }
    }
}
