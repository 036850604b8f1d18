/*
 * Describes a content category decoded with kotlinx.serialization, where SerialName maps the
 * snake_case JSON keys onto the properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import com.eldalix.app.sdui.contentstack.model.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error: uid falls back to an empty
 * string and the rest to null, while categoryIcon goes through ImageObjectToListSerializer instead
 * of the generated list serializer.
 */
@Serializable
data class CategoryDto(
    var uid: String? = "",
    @SerialName("_version")
    val version: Int? = null,
    @SerialName("category_icon")
// Custom serializer maps the icon payload to List<ImageItem>
@Serializable(with = ImageObjectToListSerializer::class)
    val categoryIcon: List<ImageItem>? = null,
    @SerialName("category_costco_url")
    val categoryUrl: CategoryUrl? = null,
    @SerialName("category_sub_title")
    val categorySubTitle: String? = null,
    val locale: String? = null,
    val title: String? = null,
    val url: String? = null,
    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null,
    @SerialName("content_type_uid")
    val contentTypeUid: String? = null,
    @SerialName("page_id")
    val pageID: String? = null,
    @SerialName("reference_link")
    val referenceLink: Boolean? = null,
    @SerialName("platform_config_block")
    val platformConfigBlock: PlatformConfigBlock? = null
)
