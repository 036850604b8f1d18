package com.eldalix.app.core.telemetry;

import org.jetbrains.annotations.NotNull;

public interface EventType {
    /**
     * Each event type supplies the name it is recorded under.
     */
    @NotNull
    String getEventName();
}
