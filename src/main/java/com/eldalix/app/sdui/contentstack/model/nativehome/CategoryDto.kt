/*
 * Holds one category entry decoded with kotlinx.serialization; SerialName maps keys such as
 * "_version" and "category_icon" onto properties, and the icon goes through
 * ImageObjectToListSerializer.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.util.ImageObjectToListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode; uid alone starts as an empty string
 * and stays mutable.
 */
@Serializable
data class CategoryDto(
    var uid: String? = "",
    @SerialName("_version") val version: Int? = null,
    @SerialName("category_icon")
    @Serializable(with = ImageObjectToListSerializer::class)
    val categoryIcon: List<ImageItem>? = null,
    @SerialName("category_costco_url") val categoryUrl: CategoryUrl? = null,
    val locale: String? = null,
    val title: String? = null,
    val url: String? = null,
    @SerialName("privacy_toggle") val privacyToggle: PrivacyToggle? = null,
)
