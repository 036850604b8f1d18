/*
 * Holds a referenced button set entry that kotlinx.serialization decodes, mapping each snake_case
 * JSON key onto a Kotlin property through its SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding still succeeds when a key is absent
 * or explicitly null, and readers must handle null.
 */
@Serializable
data class ButtonSetRef(
    @SerialName("uid") val uId: String? = null,
    @SerialName("_content_type_uid") val contentTypeUid: String? = null,
    @SerialName("_in_progress") val isInProgress: Boolean? = null,
    @SerialName("button_background_color") val buttonBackgroundColor: Background? = null,
    @SerialName("button_text_color") val buttonTextColor: TextColor? = null,
    @SerialName("button_set") val buttonsList: List<ButtonSet>? = null,
    @SerialName("enable_dynamic_button_set_based_on_search_result") val enableDynamicButtonSetBasedOnSearchResult: Boolean? = null,
    @SerialName("costco_url") val sectionHeading: LabelAndUrlModel? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null,
)
