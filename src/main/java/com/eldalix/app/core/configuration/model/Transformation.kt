/*
 * Holds seven independent logging on/off flags for levels and outputs, all false by default, so
 * fields missing from decoded input stay disabled.
 */
package com.eldalix.app.core.configuration.model

import kotlinx.serialization.Serializable

/**
 * The class sets no link between the master flag and the per-level or per-output flags.
 */
@Serializable
data class Transformation(
    val isLoggingEnabled: Boolean = false,
    val isInfoLoggingEnabled: Boolean = false,
    val isDebugLoggingEnabled: Boolean = false,
    val isWarningLoggingEnabled: Boolean = false,
    val isConsoleLoggingEnabled: Boolean = false,
    val isRemoteLoggingEnabled: Boolean = false,
    val isErrorLoggingEnabled: Boolean = false
)
