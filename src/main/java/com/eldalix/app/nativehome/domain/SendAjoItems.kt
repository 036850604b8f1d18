/*
 * Applies AJO-based segment ids to an existing home screen model and pushes the updated model to a
 * producer channel as a success.
 */
package com.eldalix.app.nativehome.domain

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

suspend fun BffUseCaseImpl.sendAjoItems(
    channel: ProducerScope<Response<ScreenModel>>,
    screenModel: ScreenModel?,
    brandFolderCdn: BrandFolderCdn,
    mutex: Mutex,
    ajoSegmentIdList: List<String>
) {
    // When screenModel is null, nothing is updated and nothing is sent.
    screenModel?.apply {
        updateHomeScreenModel(
            bffResponseType = BffResponseType.AJO_BASED_SEGMENTS,
            bffResponseDto = null,
            model = this,
            homepageResponse = brandFolderCdn,
            mutex = mutex,
            segmentKey = ajoSegmentIdList
        )
        // The same instance passed to updateHomeScreenModel is sent, and send suspends until the
        // channel accepts it.
        channel.send(Response.Success(screenModel))
    }
}
