/*
 * Models a serialized group of description lists plus a custom value; each field defaults to null,
 * so absent keys decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties use other serialized names: disclaimer reads disclaimerText, and link reads
 * links.
 */
@Serializable
data class Discounts(
    val shortDescriptions: List<Description>? = null,
    val longDescriptions: List<Description>? = null,
    @SerialName("disclaimerText")
    val disclaimer: List<Description>? = null,
    val custom: Custom? = null,
    @SerialName("links")
    val link: List<Description>? = null,
)
