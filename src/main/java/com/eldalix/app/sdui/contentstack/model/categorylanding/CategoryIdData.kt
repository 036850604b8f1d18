/*
 * Serializable holder for a category's id and title, both nullable and defaulting to null when
 * their keys are absent.
 */
package com.eldalix.app.sdui.contentstack.model.categorylanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryIdData(
    @SerialName("category_id") var categoryId: String? = null,
    @SerialName("category_title") var categoryTitle: String? = null,
)
