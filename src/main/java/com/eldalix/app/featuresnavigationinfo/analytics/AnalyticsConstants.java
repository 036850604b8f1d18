/*
 * Groups the navigation-info feature's analytics strings into nested holders. Each holder is a
 * final class with a private constructor and one shared INSTANCE, so callers read values as static
 * constants without building objects. ContextDataKeys holds context-data key names and EventName
 * holds event names.
 */
package com.eldalix.app.featuresnavigationinfo.analytics;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class AnalyticsConstants {
    public static final int $stable = 0;
    @NotNull
    public static final AnalyticsConstants INSTANCE = new AnalyticsConstants();

    private AnalyticsConstants() {
    }

    @StabilityInferred(parameters = 1)
    public static final class ContextDataKeys {
        public static final int $stable = 0;
        @NotNull
        public static final String CONTENT = "content";
        @NotNull
        public static final ContextDataKeys INSTANCE = new ContextDataKeys();

        private ContextDataKeys() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class EventName {
        public static final int $stable = 0;
        @NotNull
        public static final String ERROR = "Error";
        @NotNull
        public static final EventName INSTANCE = new EventName();

        private EventName() {
        }
    }
}
