/*
 * Sends each response that handleResponse emits for the shop menu into the channel, with null for
 * any non-success, then sends the shop menu model itself last once that flow completes, with no
 * component update in between.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.collectLatest

private suspend fun SdUiUseCaseImpl.collectShopMenuScaffoldContentResponses(
    resProd: Pair<BffResponseType, ApiResponse<out Any?>>,
    shopMenuScaffoldContent: ShopMenuScaffoldContentModel,
    currentPageId: String,
    url: BrandFolderCdn,
    channel: SendChannel<SdUiScaffoldContentModel?>
) {
    handleResponse(resProd, shopMenuScaffoldContent, currentPageId, url).collectLatest {
        channel.sendShopMenuScaffoldContentResponse(it)
    }
    channel.send(shopMenuScaffoldContent)
}
