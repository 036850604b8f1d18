/*
 * Picks which repository serves an ad content request, based on a remote config flag, and returns
 * that repository's flow unchanged.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.AdButlerRepository
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AdButlerUseCaseImpl @Inject constructor(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val bffLayerRepository: BffLayerRepository,
    private val adButlerRepository: AdButlerRepository
) :
    AdButlerUseCase {
    override fun fetchAdButlerContent(bffRequest: BffRequest): Flow<Response<BffResponseDto>> {
        // Only an explicit true routes to the BFF layer; false or a null flag goes to the direct
        // repository with the same request.
        return if (homeRemoteConfigProvider.getAdButlerRequestUseBff() == true) {
            bffLayerRepository.fetchAdButlerContent(bffRequest)
        } else {
            adButlerRepository.fetchAdButlerContent(bffRequest)
        }

    }
}
