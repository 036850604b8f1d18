/*
 * Holds one fetched list record, with its items and its creation and update details, as a kotlinx
 * serializable class.
 */
package com.eldalix.app.sdui.presentation.model

import kotlinx.serialization.Serializable

/**
 * By default, decoding needs every property without a default, nullable ones included.
 */
@Serializable
data class FetchListModel(
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val items: List<Item>?,
    val createdOnClientId: String,
    val created: String,
    val createdBy: String,
    val updated: String?,
    val updatedBy: String?,

)
