/*
 * Groups type, name and state strings, each empty by default, with a MethodData that must be
 * passed.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class Method(
    val type: String = "",
    val name: String = "",
    val state: String = "",
    val data: MethodData,
)
