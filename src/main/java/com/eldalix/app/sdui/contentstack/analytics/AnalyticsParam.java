/*
 * Holds a mutable SDUI component type for an analytics event: reading it may give null, but only
 * non-null values can be set.
 */
package com.eldalix.app.sdui.contentstack.analytics;

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsParam {
    @Nullable
    SDUIComponentTypeEnum getEventType();

    void setEventType(@NotNull SDUIComponentTypeEnum eventType);
}
