/*
 * Builds the zero-results product listing state and sends it once on the channel. It optionally
 * derives a recently viewed carousel from the BFF response. It rebuilds the component model from
 * the screen model's lists plus the given banner and header. It copies all of this into the
 * scaffold with loading cleared.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapHeaderComponent
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingSduiComponentModel
import java.util.ArrayList
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun fetchPlpZeroResultsContent(
    scope: ProducerScope<SdUiScaffoldContentModel?>,
    sduiScaffolding: SdUiScaffoldContentModel,
    sdUiComponentModel: ScreenSdUiComponentModel?,
    announcementBanner: AnnouncementAdComponentModel?,
    appHeader: ScreenSdUiComponentModel?,
    impl: SdUiUseCaseImpl,
    mboxId: String,
    mboxSuffix: String,
    recentViewTitle: String,
    response: Response<BffResponseDto>?,
) {

    // The carousel stays null if the response is null or getAdobeProductCarousel returns null.
    // Otherwise the suffix is appended to its mbox id, so "abc" with "_rv" gives "abc_rv", and the
    // title becomes its header.
    val newRecentlyViewedCarousel = response?.let {
        val carousel = impl.getAdobeProductCarousel(it, mboxId)
        carousel?.copy(
            mboxId = mboxId + mboxSuffix,
            headerDetails = recentViewTitle.mapHeaderComponent()
        )
    }

    // A missing screen model yields empty lists for all three sections rather than nulls.
    val newTopComponents = sdUiComponentModel?.topComponents ?: ArrayList()
    val newBottomComponents = sdUiComponentModel?.bottomComponents ?: ArrayList()
    val newIngridComponents = sdUiComponentModel?.ingridComponents ?: ArrayList()

    val newSduiComponentModel = ProductLandingSduiComponentModel(
        announcementBanner = announcementBanner,
        appHeaderComponent = appHeader,
        topHeaderComponents = newTopComponents,
        bottomFooterComponents = newBottomComponents,
        ingridContentComponents = newIngridComponents
    )

    // The cast throws ClassCastException unless the scaffold is a
    // ProductLandingScaffoldContentModel, so callers must pass that type.
    val updatedModel = (sduiScaffolding as ProductLandingScaffoldContentModel).copy(
        sduiComponent = newSduiComponentModel,
        zeroResultProductCarouselModel = newRecentlyViewedCarousel,
        isLoading = false
    )

    scope.send(updatedModel)
}
