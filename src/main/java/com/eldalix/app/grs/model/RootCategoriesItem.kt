/*
 * Serializable record of one category's name, links and id; any missing field stays null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

@Serializable
data class RootCategoriesItem(
    val name: String? = null,
    val uri: String? = null,
    val url: String? = null,
    val categoryId: String? = null
)
