package com.eldalix.app.core.abtest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AbTest interface serves as the core abstraction for interacting with an AbTests service.
 * <p>
 * Clients only interact with this common interface which forms a contract that
 * any implementation class has to comply with.
 */
public interface AbTest {

    /**
     * gets abtest value on the basis of given key
     * @param key String object
     * @param valueType Class of the expected value
     * @return object of type T
     */
    @Nullable
    <T> T getValue(@NotNull String key, @NotNull Class<T> valueType);

    /**
     * call abtest event from given object of AbTestAnalyticsEvent
     * @param event object of AbTestAnalyticsEvent
     */
    void trackAbEvent(@NotNull AbTestAnalyticsEvent event);
}
