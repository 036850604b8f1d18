/*
 * Describes the JSON shape of one entry for kotlinx.serialization, mapping snake_case and
 * underscore-prefixed keys onto Kotlin properties through SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a missing key decodes to null instead of
 * failing. The banner list also allows null elements, so callers must check both the list and each
 * item.
 */
@Serializable
data class AppHeaderEntriesDto(

    @SerialName("publish_details")
    val publishDetails: PublishDetails? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("_in_progress")
    val inProgress: Boolean? = null,

    @SerialName("locale")
    val locale: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("created_by")
    val createdBy: String? = null,

    @SerialName("uid")
    val uid: String? = null,

    @SerialName("page_id")
    val pageId: String? = null,

    @SerialName("updated_at")
    val updatedAt: String? = null,

    @SerialName("_embedded_items")
    val embeddedItems: EmbeddedItems? = null,

    @SerialName("updated_by")
    val updatedBy: String? = null,

    @SerialName("_version")
    val version: Int? = null,

    @SerialName("top_announcement_banners")
    val topAnnouncementBanners: List<TopAnnouncementBannersDto?>? = null
)
