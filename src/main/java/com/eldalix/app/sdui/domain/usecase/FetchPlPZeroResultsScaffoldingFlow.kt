/*
 * Builds zero-results product-landing content for a producer channel, but only when the
 * scaffolding is a ProductLandingScaffoldContentModel. It first assembles three components from
 * caches: a screen component from the first zero-search page entry, an announcement banner, and an
 * app header from the first header entry. Each one is null when its cache or mapping yields
 * nothing. It then collects the Adobe results flow for the recently viewed id and search term. For
 * each response it sends the result of getProductsOnPl, which combines that response with the
 * prebuilt components.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.announcementbanner.mapper.mapToAnnouncementBannerComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SdUiUseCaseImpl.FetchPlPZeroResultsScaffoldingFlow(
    producerScope: ProducerScope<SdUiScaffoldContentModel?>,
    sduiScaffolding: SdUiScaffoldContentModel,
    isPersonalizedAdvertisingOn: Boolean,
    recentlyViewedMboxId: String,
    searchTerm: String,
    sufficeUid: String,
    recentlyViewedTitle: String,
) {
    // Any other scaffolding type returns without sending, so the channel gets no value from this
    // call.
    if (sduiScaffolding is ProductLandingScaffoldContentModel) {

        //Zero results page content
        val zeroSearchCache = zeroSearchPageCache.getCache()

        //PLP Component Creation for the Screen
        val zeroSearchPageEntries = zeroSearchCache?.pageEntries?.firstOrNull()
        // Each step of this chain is null-safe, so a missing cache, page entry or mapping result
        // leaves screenModel null.
        val screenModel = zeroSearchPageEntries?.mapToRepoModel(
            homeRemoteConfigProvider.brandFolderConfig
        )?.mapToScreenModel(updatedCdnInfo = brandFolderCdnRemoteConfigProvider.updatedCdnInfo)
        // The same mutex is passed to the app header mapping below.
        val screenComponent = screenModel?.mapToScreenComponentModel(mutex)
        // List items are updated even when no screen component was built
        val plpComponent: ScreenSdUiComponentModel? = screenComponent.updateListItems(isPersonalizedAdvertisingOn)

        //Announcement Component creation
        val announcementCache = announcementBannerCache.getCache()
        val announcementComponent: AnnouncementAdComponentModel? =
            announcementCache?.mapToAnnouncementBannerComponentModel(homeRemoteConfigProvider)
        // Read once here and reused for the header mapping, while the screen model above reads the
        // provider on its own.
        val updatedCdnInfo = brandFolderCdnRemoteConfigProvider.updatedCdnInfo

        //App Header Component Creation
        val appHeaderCache = appHeaderScaffoldCache.getCache()
        // Stays null when the header cache has no entries or the repo mapping returns null.
        var appHeaderComponent: ScreenSdUiComponentModel? = null
        val appHeaderScaffoldEntries = appHeaderCache?.entries?.firstOrNull()
        if (appHeaderScaffoldEntries != null) {
            val headerScaffoldRepoModel = appHeaderScaffoldEntries.mapToAppHeaderRepoModel(homeRemoteConfigProvider)
            appHeaderComponent = headerScaffoldRepoModel?.mapToAppHeaderComponentModel(
                updatedCdnInfo,
                mutex = mutex
            )
        }

        // The components are built once before this call, so every Adobe response is combined with
        // the same instances. The recently viewed id is passed as criteoSku and the search term as
        // category. collectLatest cancels a send still suspended when a newer response arrives.
        bffUseCase.fetchPlPAdobeResults(
            criteoSku = recentlyViewedMboxId,
            category = searchTerm,
        ).collectLatest { adobeResponse ->
            producerScope.send(
                getProductsOnPl(
                    response = adobeResponse,
                    scaffoldingModel = sduiScaffolding,
                    plpComponent = plpComponent,
                    announcementComponent = announcementComponent,
                    appHeaderScaffoldComponentModel = appHeaderComponent,
                    recentlyViewedMboxId = recentlyViewedMboxId,
                    sufficeUid = sufficeUid,
                    recentlyViewedTitle = recentlyViewedTitle,
                )
            )
        }
    }
}
