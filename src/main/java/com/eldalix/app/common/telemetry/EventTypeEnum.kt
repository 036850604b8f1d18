package com.eldalix.app.common.telemetry

import com.eldalix.app.core.telemetry.EventType

/**
 * Enum class that provides list of event types.
 */
enum class EventTypeEnum(override val eventName: String) : EventType {
}
