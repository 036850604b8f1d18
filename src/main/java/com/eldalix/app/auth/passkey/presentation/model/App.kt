/*
 * Pairs an id with a name; both default to empty strings.
 */
package com.eldalix.app.auth.passkey.presentation.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class App(val id: String = "", val name: String = "")
