/*
 * Holds a category link decoded with kotlinx.serialization; SerialName maps JSON keys such as url
 * onto properties.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent external_site key decodes as false, while every other absent key decodes as null.
 */
@Serializable
data class CategoryUrl(
  val title: String? = null,
  @SerialName("url")
  val href: String? = null,
  @SerialName("external_site")
  val externalSite: Boolean? = false,
  @SerialName("content_type_uid")
  val contentTypeUid: String? = null,
  @SerialName("page_id")
  val pageID: String? = null,
  @SerialName("reference_link")
  val referenceLink: Boolean? = null,
  @SerialName("open_as_pop_up")
  val openAsPopUp: Boolean? = null,
)
