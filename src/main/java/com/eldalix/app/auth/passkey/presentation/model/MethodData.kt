/*
 * Wraps one identifier string, which is empty when no value is passed.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class MethodData(
    val identifier: String = "",
)
