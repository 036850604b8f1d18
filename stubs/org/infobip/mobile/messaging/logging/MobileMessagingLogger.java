// Stand-in for the Infobip Mobile Messaging SDK (not served by any registry): the SDK's logger switch.
package org.infobip.mobile.messaging.logging;

public final class MobileMessagingLogger {
    private static volatile boolean enforced;

    private MobileMessagingLogger() {
    }

    /** Turns the SDK's logging on whatever the build type. */
    public static void enforce() { enforced = true; }

    public static boolean isEnforced() { return enforced; }
}
