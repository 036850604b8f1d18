package com.eldalix.app.core.telemetry

interface EventType {
    val eventName: String
}
