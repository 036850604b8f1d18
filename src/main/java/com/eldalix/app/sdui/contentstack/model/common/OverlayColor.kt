/*
 * Serializable holder for one optional hex string, null when the key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class OverlayColor (
    val hex: String? = null
)
