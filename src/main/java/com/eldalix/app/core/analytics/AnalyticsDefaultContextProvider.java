package com.eldalix.app.core.analytics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The AnalyticsDefaultContextProvider Interface
 */
public interface AnalyticsDefaultContextProvider {
    /**
     * The getDefaultContextData method
     * @return the associated default context data
     */
    @NotNull
    Map<String, Object> getDefaultContextData();
}
