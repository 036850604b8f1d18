/*
 * Holds one decoded card entry as plain data, with nested groups decoded into their own
 * serializable types; the class has no behaviour beyond what the data class and serialization
 * plugin generate.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes. A null list and
 * null entries inside featureIconGroup must both be handled. Properties without SerialName, such
 * as locale and uid, are read from keys matching their own names.
 */
@Serializable
data class FeatureHighlightCardDto(
    @SerialName("feature_title")
    val featureTitle: String? = null,
    @SerialName("hide_feature_icons")
    val hideFeatureIcons: Boolean? = null,
    @SerialName("feature_icon_group")
    val featureIconGroup: List<FeatureIconGroupItem?>? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("_in_progress")
    val inProgress: Boolean? = null,
    @SerialName("card_styling")
    val cardStyling: CardStyling? = null,
    val locale: String? = null,
    val title: String? = null,
    @SerialName("_content_type_uid")
    val contentTypeUid: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    val url: String? = null,
    @SerialName("button_group")
    val buttonGroup: ButtonGroup? = null,
    val uid: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("feature_caption")
    val featureCaption: String? = null,
    @SerialName("image_group")
    val imageGroup: ImageGroup? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    @SerialName("_version")
    val version: Int? = null,
    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null
)
