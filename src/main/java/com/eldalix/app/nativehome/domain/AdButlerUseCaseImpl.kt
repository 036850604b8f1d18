/*
 * Implements the home AdButlerUseCase by delegation. The BFF request comes from the ContentStack
 * repository, and the ad content fetch is passed to the shared SDUI AdButlerUseCase. A non-null
 * result of fetchAdButlerRequest is the input fetchAdButlerContent expects.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.domain.usecase.AdButlerUseCase as SdUiAdButlerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class AdButlerUseCaseImpl @Inject constructor(
    private val contentstackRepository: ContentStackRepository,
    private val sdUiAdButlerUseCase: SdUiAdButlerUseCase
) : AdButlerUseCase {
    override fun fetchAdButlerContent(bffRequest: BffRequest): Flow<Response<BffResponseDto?>> {
        return sdUiAdButlerUseCase.fetchAdButlerContent(bffRequest)
    }

    /**
     * May return null, which has to be checked before the value can go to fetchAdButlerContent.
     */
    override suspend fun fetchAdButlerRequest(): BffRequest? {
        return contentstackRepository.fetchBffAdButlerRequest()
    }
}
