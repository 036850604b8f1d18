/*
 * Holds optional publish metadata strings for kotlinx.serialization; each field defaults to null
 * when its JSON key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.coupon

import kotlinx.serialization.Serializable

@Serializable
data class PublishDetails(
    val environment: String? = null,
    val locale: String? = null,
    val time: String? = null,
    val user: String? = null,
)
