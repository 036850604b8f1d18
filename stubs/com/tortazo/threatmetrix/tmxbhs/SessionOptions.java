// Plain stand-in for the SDK's missing session options of the behaviour wrapper (the SDK is not served by
// any registry): parse() only notes whether arguments came; the options stay at their defaults (its keys are the SDK's own).
package com.tortazo.threatmetrix.tmxbhs;

import android.app.Activity;

import java.util.List;
import java.util.Map;

final class SessionOptions {
    int chunkSize;
    long collectionSeconds;
    long sessionSeconds;
    long advancedFlags;
    List<String> includedActivities;
    boolean anonymousMasking;
    List<String> maskedFields;
    boolean injectJavascript;
    String webFieldAttribute;
    Activity activity;
    private boolean valid;

    void parse(Map<String, Object> arguments) {
        valid = arguments != null;
    }

    boolean isValid() {
        return valid;
    }
}
