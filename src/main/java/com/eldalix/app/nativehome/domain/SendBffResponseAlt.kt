/*
 * Handles a BFF response like sendBffResponse but accepts a nullable brandFolderCdn, which is
 * passed to updateHomeScreenModel as is. Non-success responses are converted by
 * handleErrorOrException and sent, and screenModel is not updated.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

suspend fun BffUseCaseImpl.sendBffResponseAlt(
    response: Response<BffResponseDto>,
    channel: ProducerScope<Response<ScreenModel>>,
    curationType: BffResponseType,
    screenModel: ScreenModel,
    brandFolderCdn: BrandFolderCdn?,
    mutex: Mutex
) {
    when (response) {
        is Response.Success -> {
            updateHomeScreenModel(
                curationType,
                response.data,
                screenModel,
                brandFolderCdn,
                mutex
            )
            // The model is sent only after updateHomeScreenModel returns, so the emission carries
            // the update.
            channel.send(Response.Success(screenModel))
        }
        else -> channel.send(handleErrorOrException(response))
    }
}
