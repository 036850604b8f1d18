/*
 * Serializable model that maps the JSON key mbox to mboxId, plus optional string params; keys that
 * are absent decode as null.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdobeTargetExtension(
    @SerialName("mbox") var mboxId: String? = null,
    val params: Map<String, String>? = null,
)
