/*
 * Forwards each response that handleResponse emits for a scaffold page into a channel, then sends
 * the scaffold model itself last. Between those steps, product-landing and category-landing models
 * pass their search items container to updateIngridButterflyComponents, so the final send carries
 * the model after that call.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.updateIngridButterflyComponents
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.collectLatest

private suspend fun SdUiUseCaseImpl.collectScaffoldContentResponses(
    resProd: Pair<BffResponseType, ApiResponse<out Any?>>,
    scaffoldContent: SdUiScaffoldContentModel,
    currentPageId: String,
    url: BrandFolderCdn,
    channel: SendChannel<SdUiScaffoldContentModel?>
) {
    // collectLatest suspends until the handleResponse flow completes, so nothing below runs before
    // every response has been handled; a new emission cancels a send still suspended for the
    // previous one.
    handleResponse(resProd, scaffoldContent, currentPageId, url).collectLatest {
        channel.sendScaffoldContentResponse(it)
    }
    
    // Update Ingrid butterfly components before sending the scaffold content
    when (scaffoldContent) {
        is ProductLandingScaffoldContentModel -> {
            val ingridConfig = scaffoldContent.searchConfig?.getCriteoButterflyConfig()
            val placementPosition = ingridConfig?.placementPositionNth
            val searchItemsContainerComponent = scaffoldContent.searchItemsContainerComponent
            // If the search config, its butterfly config or placementPositionNth is null, or there
            // is no container, the update is skipped.
            if (placementPosition != null && searchItemsContainerComponent != null) {
                searchItemsContainerComponent.updateIngridButterflyComponents(
                    scaffoldContent.searchItemsContainerComponent?.searchItems,
                    scaffoldContent.criteoContentModel?.sduiSearchComponent,
                    placementPosition
                )
            }
        }
        is CategoryLandingScaffoldContentModel -> {
            // Same rule for category-landing models; other scaffold types go straight to the final
            // send.
            val ingridConfig = scaffoldContent.searchConfig?.getCriteoButterflyConfig()
            val placementPosition = ingridConfig?.placementPositionNth
            val searchItemsContainerComponent = scaffoldContent.searchItemsContainerComponent
            if (placementPosition != null && searchItemsContainerComponent != null) {
                searchItemsContainerComponent.updateIngridButterflyComponents(
                    scaffoldContent.searchItemsContainerComponent?.searchItems,
                    scaffoldContent.criteoContentModel?.sduiSearchComponent,
                    placementPosition
                )
            }
        }
        else -> { }
    }
    
    // This always comes after the collected responses, so the channel's last item from this
    // function is a non-null model.
    channel.send(scaffoldContent)
}
