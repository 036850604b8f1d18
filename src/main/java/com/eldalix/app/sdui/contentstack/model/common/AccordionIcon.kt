/*
 * Holds the fields of an accordion icon asset, including its nested timestamps, dimensions and API
 * data, for decoding with kotlinx.serialization.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer decodes input that lacks any key,
 * leaving that field null.
 */
@Serializable
data class AccordionIcon(
    val id: String?=null,
    val name: String?=null,
    val createdAt : Header?=null,
    val updatedAt : Header?=null,
    val position: Int?=null,
    val type: String?=null,
    val assetId: String?=null,
    val url: String?=null,
    val filename: String?=null,
    val thumbnailUrl: String?=null,
    val dimensions: Dimensions?=null,
    val sizeInBytes: Int?=null,
    val isProcessing : Boolean?=null,
    val supported: Boolean?=null,
    val apiDto: ApiDto? = null
)
