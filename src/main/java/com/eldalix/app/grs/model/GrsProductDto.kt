/*
 * Holds one product record for kotlinx.serialization; every field is nullable and defaults to
 * null, so a key missing from the input leaves that field null instead of failing decoding.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates this class's serializer, so each nested type used here also
 * needs its own serializer.
 */
@Serializable
data class GrsProductDto(
    val rating: Rating? = null,
    val description: String? = null,
    val availability: String? = null,
    val variants: List<VariantsItem?>? = null,
    val type: String? = null,
    val title: String? = null,
    val id: String? = null,
    val categories: List<String?>? = null,
    val gtin: String? = null,
    val images: List<ImagesItem?>? = null,
    val languageCode: String? = null,
    val uri: String? = null,
    val primaryProductId: String? = null,
    val name: String? = null,
    val attributes: Attributes? = null
)
