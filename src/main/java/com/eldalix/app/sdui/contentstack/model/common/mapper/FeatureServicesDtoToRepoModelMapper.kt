/*
 * Flattens a FeaturedServicesDto into a FeaturedServicesRepoModel. The heading comes from the
 * entry's ad-set title, and each non-null category item becomes a CategoryItemRepoModel.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryItemRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.FeaturedServicesRepoModel

/**
 * Null items are dropped before mapping, and a missing categoryContent leaves categoryItems null.
 * Only the first icon's URL is kept, so an empty icon list gives a null iconUrl.
 */
fun FeaturedServicesDto.mapToRepoModel(): FeaturedServicesRepoModel {
    return FeaturedServicesRepoModel(
        heading = entry.adSetHeadingAndUrl?.title,
        categoryItems = entry.categoryContent?.categoryItems?.filterNotNull()?.map { categoryItem ->
            CategoryItemRepoModel(
                title = categoryItem.categoryUrl?.title,
                pageId = categoryItem.url,
                href = categoryItem.categoryUrl?.href,
                iconUrl = categoryItem.categoryIcon?.firstOrNull()?.url
            )
        }
    )
}
