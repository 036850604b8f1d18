/*
 * Models a pill badge as four optional strings for kotlinx serialization.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Null defaults let missing keys decode without error.
 */
@Serializable
data class PillBadge(
    val key: String? = null,
    val value: String? = null,
    val identifier: String? = null,
    val targetUrl: String? = null
)
