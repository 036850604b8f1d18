/*
 * Serializable pair of an optional id and type; either field becomes null when missing from the
 * input.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: String? = null,
    val type: String? = null
)
