/*
 * Exposes featured services as a flow. Each department list fetched from the remote repository is
 * passed through ShopFeatureUtil's filter before it reaches collectors.
 */
package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.data.repository.ShopRemoteRepository
import com.eldalix.app.shop.util.ShopFeatureUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

@Singleton
class GetFeatureServiceDataUseCase @Inject constructor(
    private val remoteRepository: ShopRemoteRepository,
    private val shopFeatureUtil: ShopFeatureUtil
) :
    FeatureServicesUseCase {
    /**
     * mapLatest cancels an unfinished transform when the repository emits again, so a stale
     * filtered result is dropped in favour of the newest list.
     */
    override operator fun invoke(): Flow<List<Department>> =
        remoteRepository.fetchFeaturedServices().mapLatest { featureServices ->
            shopFeatureUtil.filterFeatureServices(featureServices)
        }
}
