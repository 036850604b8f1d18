/*
 * Models one serialized record holding an id, a type and shared Attributes.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.Attributes
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding does not fail when any of these keys is absent.
 */
@Serializable
data class ApiDto(
    val id: String? = null,
    val type: String? = null,
    val attributes: Attributes? = null,
)
