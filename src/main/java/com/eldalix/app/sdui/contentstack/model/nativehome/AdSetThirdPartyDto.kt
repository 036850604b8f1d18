/*
 * Holds one ad set entry as decoded by kotlinx.serialization, with each property bound to a
 * snake_case JSON key through SerialName. Nested sections are typed by their own classes, while
 * curation, type and style values stay raw strings. Some properties are var, so they can be
 * reassigned after decoding.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks any key still decodes. Missing keys become
 * null, except uid, which becomes an empty string and is never null.
 */
@Serializable
data class AdSetThirdPartyDto(
  @SerialName("ad_set_heading_and_costco_url")
  var adSetHeadingAndUrl: AdSetHeadingAndUrl? = null,
  @SerialName("item_curation")
  var itemCuration: String? = null,
  @SerialName("item_type")
  var itemType: String? = null,
  @SerialName("locale")
  val locale: String? = null,
  @SerialName("product_display_style")
  val productDisplayStyle: ProductDisplayStyle? = null,
  @SerialName("title")
  val title: String? = null,
  @SerialName("uid")
  val uid: String = "",
  @SerialName("third_party_curation")
  var thirdPartyCuration: ThirdPartyCuration? = null,
  @SerialName("ad_set_style")
  var adSetStyle: String? = null,
  @SerialName("_version")
  val version: Int? = null,
  @SerialName("_in_progress")
  val inProgress: Boolean? = null,
  @SerialName("caption")
  val caption: String? = null,
  @SerialName("created_by")
  val createdBy: String? = null,
  @SerialName("created_at")
  val createdAt: String? = null,
  @SerialName("tags")
  val tags: List<String>? = null,
  @SerialName("updated_at")
  val updatedAt: String? = null,
  @SerialName("updated_by")
  val updatedBy: String? = null,
  @SerialName("product_content")
  val productContent: ProductContent? = null,
  @SerialName("category_content")
  var categoryContent: CategoryContent? = null,
  @SerialName("rotating_options")
  var rotatingOptions: RotatingOptions? = null,
  @SerialName("custom_background")
  val customBackground: Boolean? = null,
  @SerialName("ad_set_background")
  val adSetBackground: AdSetBackground? = null,
  @SerialName("privacy_toggle")
  val privacyToggle: PrivacyToggle? = null
)
