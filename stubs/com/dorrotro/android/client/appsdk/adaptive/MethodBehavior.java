package com.dorrotro.android.client.appsdk.adaptive;

import java.util.List;

/**
 * Stand-in for the adaptive SDK's method behaviour, which the tree lacks (written from
 * AuthenticationController and StateAuto): whether a method of the given type (and name, null for
 * any) starts by itself when it is the only choice.
 */
public class MethodBehavior {

    public enum AutoTrigger {
        DEFAULT,
        ALWAYS,
        NEVER
    }

    public final String type;
    public final String name;
    public final AutoTrigger autoTrigger;

    public MethodBehavior(String type, String name, AutoTrigger autoTrigger) {
        this.type = type;
        this.name = name;
        this.autoTrigger = autoTrigger;
    }

    /** The first behaviour that matches the method's type (and name, when the behaviour names one). */
    public static AutoTrigger getAutoTrigger(List<MethodBehavior> behaviors, AdaptiveMethod method) {
        if (behaviors == null || method == null) return AutoTrigger.DEFAULT;
        for (MethodBehavior b : behaviors) {
            if (b.type != null && b.type.equals(method.type) && (b.name == null || b.name.equals(method.name))) {
                return b.autoTrigger;
            }
        }
        return AutoTrigger.DEFAULT;
    }
}
