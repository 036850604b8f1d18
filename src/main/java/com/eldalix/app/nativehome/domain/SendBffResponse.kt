/*
 * Turns one BFF response into a screen-model emission. A success updates the given screen model
 * with its data for the curation type and sends it, while any other response is converted by
 * handleErrorOrException and sent instead.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

suspend fun BffUseCaseImpl.sendBffResponse(
    response: Response<BffResponseDto>,
    channel: ProducerScope<Response<ScreenModel>>,
    curationType: BffResponseType,
    screenModel: ScreenModel,
    brandFolderCdn: BrandFolderCdn,
    mutex: Mutex
) {
    when (response) {
        is Response.Success -> {
            // The arguments are positional, so their order must match updateHomeScreenModel's
            // parameter order.
            updateHomeScreenModel(
                curationType,
                response.data,
                screenModel,
                brandFolderCdn,
                mutex
            )
            // The model is sent only after the update returns, so collectors receive the updated
            // model.
            channel.send(Response.Success(screenModel))
        }

        else -> channel.send(handleErrorOrException(response))
    }
}
