/*
 * Serializable holder for an optional hex string, left null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class BodyBackgroundColor(
    val hex: String? = null,
)
