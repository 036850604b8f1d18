/*
 * Serializable ad parameters; every field defaults to null, so JSON missing any key still decodes.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdButlerRequestData(
    @SerialName("adbutler_id") val adButlerId: String? = null,
    @SerialName("adbutler_id_qa") val adButlerIdQa: String? = null,
    @SerialName("outputJSON_NativeTemplateMode") val outputJsonNativeTemplateMode: Int? = null,
    val ads: String? = null,
    var kw: String? = null
)
