// Plain stand-in for the behaviour SDK's missing client (the SDK is not served by any registry). It records
// what the app tells it (collection on/off, keyboard targets, page names); it collects and sends nothing.
package com.landalio.android;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class LandaLioClient {
    private static LandaLioCollector collector;
    private static boolean collecting;
    private static final Map<String, Boolean> keyboardTargets = new HashMap<>();
    private static final Map<Activity, String> pageNames = new WeakHashMap<>();
    private static String currentKeyboardTarget;

    private LandaLioClient() {
    }

    public static synchronized void startCollection(LandaLioCollector config, Application application, Activity activity) {
        collector = config;
        collecting = true;
    }

    public static synchronized void stopCollection() {
        collecting = false;
    }

    public static synchronized void sendData(Activity activity) {
        // nothing is collected, so there is nothing to send
    }

    public static synchronized void registerKeyboardTarget(String elementName, boolean passwordTarget, Activity activity) {
        keyboardTargets.put(elementName, passwordTarget);
    }

    public static synchronized void clearRegistrations(Activity activity) {
        keyboardTargets.clear();
        currentKeyboardTarget = null;
    }

    public static synchronized void keyboardTargetTextChanged(String elementName, String beforeText, String afterText, Activity activity) {
        // typed text is not recorded
    }

    public static synchronized void setCurrentKeyboardTarget(String elementName, String methodName, Activity activity) {
        currentKeyboardTarget = elementName;
    }

    public static synchronized void unsetCurrentKeyboardTarget(String elementName, String methodName, Activity activity) {
        if (elementName != null && elementName.equals(currentKeyboardTarget)) {
            currentKeyboardTarget = null;
        }
    }

    public static synchronized void setPageName(Activity activity, String pageName) {
        pageNames.put(activity, pageName);
    }
}
