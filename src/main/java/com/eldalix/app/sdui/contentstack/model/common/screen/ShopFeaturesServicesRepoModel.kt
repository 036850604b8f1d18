/*
 * Groups a featured-services model with a list of SDUI components; the defaults are a
 * default-constructed FeaturedServicesRepoModel and an empty list, so neither is null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType

data class ShopFeaturesServicesRepoModel(
    val topFeaturesServices: FeaturedServicesRepoModel = FeaturedServicesRepoModel(),
    val bottomComponents: List<SdUiComponentType> = emptyList()
)
