package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryItemRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeaturedServicesRepoModel

/**
 * Null category items are dropped before mapping. A null categoryContent gives a null list, not an
 * empty one. backgroundGradientId is filled from categoryItem.url. Only the first icon is used,
 * and an empty icon list gives a null categoryIcon.
 */
fun FeaturedServicesDto.mapToRepoModel(): FeaturedServicesRepoModel {
    return FeaturedServicesRepoModel(
        sectionTitle = entry.adSetHeadingAndUrl?.title,
        categoryItems = entry.categoryContent?.categoryItems?.filterNotNull()?.map { categoryItem ->
            CategoryItemRepoModel(
                categoryTitle = categoryItem.categoryUrl?.title,
                backgroundGradientId = categoryItem.url,
                navigationUrl = categoryItem.categoryUrl?.href,
                categoryIcon = categoryItem.categoryIcon?.firstOrNull()?.url
            )
        }
    )
}
