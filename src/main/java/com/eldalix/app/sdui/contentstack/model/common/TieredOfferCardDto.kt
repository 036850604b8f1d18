/*
 * Holds one tiered offer card entry as decoded from JSON by kotlinx.serialization. It bundles
 * entry metadata, banner and link blocks, content items and configuration objects into one value.
 * Nested types decode through their own serializers, so this class only maps keys to properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so JSON lacking any of these keys still decodes
 * and leaves that property null. SerialName binds the snake_case and underscore-prefixed keys.
 * Only tags is a var, so it alone can be reassigned after decoding.
 */
@Serializable
data class TieredOfferCardDto(
    @SerialName("_version")
    val version: Long? = null,

    @SerialName("locale")
    val locale: String?  = null,

    @SerialName("uid")
    val uid: String?  = null,

    @SerialName("_in_progress")
    val inProgress: Boolean? = null,

    @SerialName("banner_reference")
    val bannerReference: List<AdBuilderDto>? = null,

    @SerialName("top_left_banner")
    val topLeftBanner: TopLeftBanner? = null,

    @SerialName("card_link")
    val cardLink: TieredOfferCardLink? = null,

    @SerialName("content")
    val content: List<TieredOfferCardContent>? = null,

    @SerialName("content_config")
    val contentConfig: ContentConfig? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("created_by")
    val createdBy: String? = null,

    @SerialName("enable_card_link")
    val enableCardLink: Boolean? = null,

    @SerialName("privacy_toggle")
    val privacyToggle: PrivacyToggle? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("updated_by")
    val updatedBy: String? = null,

    @SerialName("url")
    val url: String? = null,

    @SerialName("tags")
    var tags: List<String>? = null,

    @SerialName("platform_config_block")
    val platformConfigBlock: PlatformConfigBlock? = null
)
