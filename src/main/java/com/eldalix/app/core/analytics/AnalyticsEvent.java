package com.eldalix.app.core.analytics;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The AnalyticsEvent Interface
 */
public interface AnalyticsEvent {
    /**
     * The same key is declared again in Companion, and both must stay equal or lookups by one name
     * will miss data written with the other.
     */
    @NotNull
    String EXPERIMENT_IDS = "experimentIds";

    /**
     * The getEventName method
     * @return the event name
     */
    @NotNull
    String getEventName();

    /**
     * The getEventData method
     * @return the data associated
     */
    @Nullable
    Map<String, Object> getEventData();

    @Nullable
    List<AnalyticsProvider> getAnalyticsProvider();
    @Nullable
    List<AnalyticsType> getEventType();

    /**
     * The setEventName method
     * @param eventName the name of the event
     */
    void setEventName(@NotNull String eventName);

    /**
     * This takes lists of subtypes, while the getters return plain lists that may be null.
     */
    void setAnalyticsProvider(@Nullable List<? extends AnalyticsProvider> analyticsProvider);
    void setEventType(@Nullable List<? extends AnalyticsType> analyticsType);

    /**
     * The setEventData method
     * @param eventData the data associated
     */
    void setEventData(@Nullable Map<String, Object> eventData);

    /**
     * The Companion contains associating constant values
     */
    final class Companion {
        /**
         * This is the single shared instance that COMPANION points to, so code from either
         * language sees one object.
         */
        static final Companion $$INSTANCE = new Companion();
        private Companion() {
        }
        @NotNull
        public static final String EXPERIMENT_IDS = "experimentIds";
    }

    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;
}
