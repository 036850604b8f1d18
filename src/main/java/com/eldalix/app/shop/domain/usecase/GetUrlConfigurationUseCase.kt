/*
 * Supplies URL configuration as a flow by mapping each remote repository emission to a single
 * ConfigUrlItem that ShopFeatureUtil selects.
 */
package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.shop.data.model.ConfigUrlItem
import com.eldalix.app.shop.data.repository.ShopRemoteRepository
import com.eldalix.app.shop.util.ShopFeatureUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class GetUrlConfigurationUseCase @Inject constructor(
    private val remoteRepository: ShopRemoteRepository,
    private val shopFeatureUtil: ShopFeatureUtil,
) : UrlConfigurationUseCase {
    override fun getUrlConfiguration(): Flow<ConfigUrlItem> {
        // A plain map, unlike mapLatest, transforms every upstream emission in order and to
        // completion, giving one ConfigUrlItem per emission.
        return remoteRepository.fetchConfigurationUrlItems().map {
            shopFeatureUtil.getLucidDepartmentObject(it)
        }
    }
}
