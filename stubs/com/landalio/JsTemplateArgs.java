// Plain stand-in for the behaviour SDK's missing web-collector switches (the SDK is not served by any
// registry). Nothing in the app turns the touch overlay or the web collector on, so both stay off and
// no script is injected; the template arguments are empty.
package com.landalio;

public final class JsTemplateArgs {
    public static boolean enabled = false;

    private JsTemplateArgs() {
    }

    public static boolean isCollectorEnabled() {
        return enabled;
    }

    public static String firstArgument() {
        return "";
    }

    public static String secondArgument() {
        return "";
    }

    public static String thirdArgument() {
        return "";
    }
}
