/*
 * Pairs a status code with optional registration and method lists, which both default to null.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class PasskeyDetails (
    val statusCode: Int,
    val registrations: List<Registration>?=null,
    val methods: List<Method>?=null,
)
