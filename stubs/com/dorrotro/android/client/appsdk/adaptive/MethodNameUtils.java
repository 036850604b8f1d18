package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the adaptive SDK's MethodNameUtils, which the tree lacks (written from its callers,
 * AdaptiveAuthenticationFragment and SuggestRegistrationFragment): one entry a group of methods that
 * the server offers, with the group, the title its button shows (the methods' names, else their
 * types) and no icon resource name.
 */
public final class MethodNameUtils {

    private MethodNameUtils() {}

    public static final class MethodInfo {
        public final List<AdaptiveMethod> group;
        public final String title;
        public final String icon;

        public MethodInfo(List<AdaptiveMethod> group, String title, String icon) {
            this.group = group;
            this.title = title;
            this.icon = icon;
        }
    }

    public static List<MethodInfo> getMethodInfoList(List<List<AdaptiveMethod>> methods, MethodUIFactory.Operation operation, Context context) {
        List<MethodInfo> infos = new ArrayList<>();
        if (methods == null) return infos;
        for (List<AdaptiveMethod> group : methods) {
            if (group == null || group.isEmpty()) continue;
            StringBuilder title = new StringBuilder();
            for (AdaptiveMethod method : group) {
                String name = method.name != null && !method.name.isEmpty() ? method.name : method.type;
                if (name == null) continue;
                if (title.length() > 0) title.append(" + ");
                title.append(name);
            }
            infos.add(new MethodInfo(group, title.toString(), null));
        }
        return infos;
    }
}
