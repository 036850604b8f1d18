/*
 * Pairs a nullable heading with a nullable list of category items.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class FeaturedServicesRepoModel(
    val heading: String? = null,
    val categoryItems: List<CategoryItemRepoModel>? = null
)
