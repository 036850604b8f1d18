// Stand-in for the Adobe Experience Platform Mobile SDK (no registry serves it). Its servers are not here: the Assurance (debug
// session) extension; a session is only recorded.
package com.adobe.marketing.mobile;

public final class Assurance {
    public static final Class<? extends Extension> EXTENSION = AssuranceExtension.class;
    private static volatile String sessionUrl;

    private Assurance() {
    }

    public static void startSession(String url) {
        sessionUrl = url;
    }

    public static String getSessionUrl() {
        return sessionUrl;
    }

    static final class AssuranceExtension extends Extension {
    }
}
