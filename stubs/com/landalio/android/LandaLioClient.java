// Plain stand-in for the behaviour SDK's missing client (the SDK is not served by any registry): it keeps
// nothing of what the app tells it (collection on/off, keyboard targets, page names), and collects and sends nothing.
package com.landalio.android;

import android.app.Activity;
import android.app.Application;

public final class LandaLioClient {
    private LandaLioClient() {
    }

    public static void startCollection(LandaLioCollector config, Application application, Activity activity) {
    }

    public static void stopCollection() {
    }

    public static void sendData(Activity activity) {
    }

    public static void registerKeyboardTarget(String elementName, boolean passwordTarget, Activity activity) {
    }

    public static void clearRegistrations(Activity activity) {
    }

    public static void keyboardTargetTextChanged(String elementName, String beforeText, String afterText, Activity activity) {
    }

    public static void setCurrentKeyboardTarget(String elementName, String methodName, Activity activity) {
    }

    public static void unsetCurrentKeyboardTarget(String elementName, String methodName, Activity activity) {
    }

    public static void setPageName(Activity activity, String pageName) {
    }
}
