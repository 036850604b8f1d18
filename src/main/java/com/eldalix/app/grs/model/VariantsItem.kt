/*
 * Holds one product variant decoded from JSON by kotlinx.serialization, matching each JSON key to
 * a property through @SerialName, with nested PriceInfo, ImagesItem, Attributes and ColorInfo
 * objects for the structured parts.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * instead of failing, and the images list may also contain null entries.
 */
@Serializable
data class VariantsItem(

	@SerialName("description")
	val description: String? = null,

	@SerialName("availability")
	val availability: String? = null,

	@SerialName("type")
	val type: String? = null,

	@SerialName("title")
	val title: String? = null,

	@SerialName("priceInfo")
	val priceInfo: PriceInfo? = null,

	@SerialName("id")
	val id: String? = null,

	@SerialName("gtin")
	val gtin: String? = null,

	@SerialName("images")
	val images: List<ImagesItem?>? = null,

	@SerialName("languageCode")
	val languageCode: String? = null,

	@SerialName("uri")
	val uri: String? = null,

	@SerialName("primaryProductId")
	val primaryProductId: String? = null,

	@SerialName("name")
	val name: String? = null,

	@SerialName("attributes")
	val attributes: Attributes? = null,

	@SerialName("colorInfo")
	val colorInfo: ColorInfo? = null,
)
