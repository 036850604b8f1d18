package com.dorrotro.android.client.appsdk.adaptive;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's method UI factory, which the tree lacks (written from its
 * subclasses DefaultMethodUIFactory and the app's MethodUiFactory, and its callers): one
 * process-wide factory (getInstance / setInstance) that says which adaptive methods the app can show
 * and makes their UIs. Until the app sets its own, the instance is the SDK's DefaultMethodUIFactory
 * (one-time codes by email or SMS, FIDO and FIDO OOB).
 */
public abstract class MethodUIFactory {

    public enum Operation {
        Auth,
        Trans,
        Reg
    }

    private static volatile MethodUIFactory instance;

    @NonNull
    public static MethodUIFactory getInstance() {
        MethodUIFactory current = instance;
        if (current == null) {
            synchronized (MethodUIFactory.class) {
                if (instance == null) {
                    instance = new DefaultMethodUIFactory();
                }
                current = instance;
            }
        }
        return current;
    }

    public static void setInstance(MethodUIFactory factory) {
        instance = factory;
    }

    /** @deprecated use createMethodUI(ActivityProxy, String, HashMap, SessionData) */
    @Deprecated
    public IMethodUI createMethodUI(Activity activity, String methodType, HashMap<String, String> extras) {
        return createMethodUI(ActivityProxy.find(activity), methodType, extras, null);
    }

    public abstract IMethodUI createMethodUI(ActivityProxy activityProxy, String methodType,
                                             HashMap<String, String> extras, SessionData sessionData);

    public abstract String getTitle(String methodType, Operation operation, Context context);

    public String getTitle(String methodType, String subMethodType, Operation operation, Context context) {
        return getTitle(methodType, operation, context);
    }

    public String getIcon(String methodType, String subMethodType, Context context) {
        return null;
    }

    public abstract String getInstructions(String methodType, Context context);

    public abstract boolean isSupported(String methodType);

    @NonNull
    public abstract List<List<AdaptiveMethod>> getGroups();
}
