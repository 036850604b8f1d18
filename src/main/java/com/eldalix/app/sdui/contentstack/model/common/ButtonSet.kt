/*
 * Holds one button set decoded from JSON, with its label-and-URL, privacy toggle and metadata
 * parts.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode without error.
 */
@Serializable
data class ButtonSet(
    @SerialName("button_label_and_url")
    val buttonLabelAndUrl: LabelAndUrlModel? = null,
    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null,
    @SerialName("_metadata")
    val metadata: Metadata? = null)
