/*
 * Serializable publish metadata of four optional strings; any key missing from the input decodes
 * to null.
 */
package com.eldalix.app.sdui.contentstack.model.splash

import kotlinx.serialization.Serializable

@Serializable
data class PublishDetails(
    val environment: String? = null,
    val locale: String? = null,
    val time: String? = null,
    val user: String? = null
)
