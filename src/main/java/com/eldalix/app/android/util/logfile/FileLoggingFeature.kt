/*
 * Serializable pair of optional flags that turn file and Logcat logging on or off.
 */
package com.eldalix.app.android.util.logfile

import kotlinx.serialization.Serializable

@Serializable
data class FileLoggingFeature(val isFileLoggingEnabled: Boolean? = null,
                              val isLogCatLoggingEnabled: Boolean? = null)
