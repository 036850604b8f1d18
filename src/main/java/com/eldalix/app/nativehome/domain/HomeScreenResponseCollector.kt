/*
 * Handles one response for a home-screen curation with no ad lookup. A success is merged into
 * screenData by updateHomeScreenModel under the given mutex, and then screenData is emitted on the
 * producer channel. Any other response is converted by handleErrorOrException and sent instead.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

class HomeScreenResponseCollector(
    private val useCase: BffUseCaseImpl,
    private val curationType: BffResponseType,
    private val screenData: ScreenModel,
    private val brandFolderCdn: BrandFolderCdn,
    private val mutex: Mutex,
    private val channel: ProducerScope<Response<ScreenModel>>

) : suspend (Response<BffResponseDto>) -> Unit {

    override suspend fun invoke(response: Response<BffResponseDto>) {
        when (response) {
            is Response.Success -> useCase.updateHomeScreenModel(
                curationType,
                response.data,
                screenData,
                brandFolderCdn,
                mutex
            )

            else -> {
                channel.send(useCase.handleErrorOrException(response))
                // Returning keeps a Success from following the error on the channel.
                return
            }
        }
        channel.send(Response.Success(screenData))
    }
}
