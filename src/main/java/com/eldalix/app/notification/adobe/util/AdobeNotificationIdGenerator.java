/*
 * Gives notification ids taken from the wall clock: getId returns current epoch milliseconds
 * modulo Integer.MAX_VALUE, so a non-negative clock yields a value that fits in an int.
 */
package com.eldalix.app.notification.adobe.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AdobeNotificationIdGenerator {
    public static final int $stable = 0;

    @NotNull
    public static final AdobeNotificationIdGenerator INSTANCE = new AdobeNotificationIdGenerator();

    private AdobeNotificationIdGenerator() {
    }

    public static long getId() {
        return System.currentTimeMillis() % Integer.MAX_VALUE;
    }
}
