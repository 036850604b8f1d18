/*
 * Holds an ad's serialized "mbox" value as mboxId plus optional string params; absent fields
 * default to null.
 */
package com.eldalix.app.sdui.presentation.model.adset.ad

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdobeTargetExtension(
    @SerialName("mbox")
    var mboxId: String? = null,
    val params: Map<String, String>? = null
)
