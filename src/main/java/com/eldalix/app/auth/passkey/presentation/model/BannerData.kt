/*
 * Groups four banner strings, a message, a delete message, and create and delete titles, with no
 * defaults.
 */
package com.eldalix.app.auth.passkey.presentation.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class BannerData(val message: String, val deleteMessage: String, val createTitle: String, val deleteTitle: String)
