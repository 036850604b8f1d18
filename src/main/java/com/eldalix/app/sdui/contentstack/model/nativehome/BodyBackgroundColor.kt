package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.Serializable

/**
 * Body Background Color Entry
 */
@Serializable
data class BodyBackgroundColor(
    val hex: String? = null,
)
