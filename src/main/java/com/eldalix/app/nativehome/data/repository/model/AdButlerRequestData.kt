/*
 * Carries request settings that kotlinx.serialization reads and writes under the key names given
 * by each SerialName annotation.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input missing any key still decodes.
 */
@Serializable
data class AdButlerRequestData(
    @SerialName("adbutler_id") val adButlerId: String? = null,
    @SerialName("adbutler_id_qa") val adButlerIdQa: String? = null,
    @SerialName("outputJSON_NativeTemplateMode") val outputJsonNativeTemplateMode: Int? = null,
    @SerialName("ads") val ads: String? = null
)
