/*
 * Describes one authenticator for display, with name, description, handle, creation and last-use
 * timestamps, a status code and its text, a use count and protocol family; every field defaults to
 * zero or empty.
 */
package com.eldalix.app.auth.passkey.presentation.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Authenticator(
    val authenticatorName: String = "",
    val description: String = "",
    val createdTimeStamp: Long = 0L,
    val handle: String = "",
    val status: Int = 0,
    val statusDesc: String = "",
    val lastUsedTimeStamp: Long = 0L,
    val authCount: Int = 0,
    val protocolFamily: String = ""
)
