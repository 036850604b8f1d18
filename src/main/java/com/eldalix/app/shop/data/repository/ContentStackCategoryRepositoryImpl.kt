/*
 * Turns the Contentstack featured-services stream into repository models, producing a mapped model
 * or null for each upstream emission.
 */
package com.eldalix.app.shop.data.repository

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToRepoModel
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentStackCategoryRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.FeaturedServicesRepoModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class ContentStackCategoryRepositoryImpl @Inject constructor(
    private val sduiContentStack: SdUiContentstack
) : ContentStackCategoryRepository {

    override fun fetchFeaturedServices(): Flow<FeaturedServicesRepoModel?> {
        return sduiContentStack.fetchFeaturedServices().map {
            var repoFeaturedService: FeaturedServicesRepoModel? = null
            // Any response that is not a Success maps to null, so each upstream value still yields
            // one downstream value.
            if (it is Response.Success) {
                repoFeaturedService = it.data.mapToRepoModel()

            }
            // The lambda's last expression is the emitted value: the mapped model, or null.
            repoFeaturedService
        }
    }
}
