/*
 * Pairs a Device and App; authenticators defaults to null rather than an empty list.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class Registration(
    val device: Device,
    val app: App,
    val authenticators: List<Authenticator>? = null,
)
