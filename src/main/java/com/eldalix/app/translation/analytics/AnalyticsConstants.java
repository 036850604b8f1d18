/*
 * Groups the string constants for translation analytics into nested holders, each exposing a
 * single shared INSTANCE alongside its values.
 */
package com.eldalix.app.translation.analytics;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsConstants {
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {
    }

    /**
     * Keys for context data attached to an analytics event.
     */
    public static final class ContextDataKeys {
        @NotNull
        public static final String CONTENT = "content";

        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {
        }
    }

    /**
     * Names of analytics events.
     */
    public static final class EventName {
        @NotNull
        public static final EventName INSTANCE = new EventName();

        @NotNull
        public static final String ERROR = "Error";

        private EventName() {
        }
    }
}
