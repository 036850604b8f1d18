package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.sdui.bff.model.CriteoPlacement
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.isEmpty
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.updateListItems
import com.eldalix.app.sdui.domain.usecase.isCriteoVideoAd
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.util.VastXMLParser
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class NativeSearchUseCaseImpl(
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val cookieUtil: CookieUtil,
    private val contentstackRepository: ContentstackRepository,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    private val vastParser: VastXMLParser,
    private val dataStorePrefManager: DataStorePrefManager,
) : NativeSearchUseCase {

    /**
     * This one lock per instance is handed to every screen-model mapping.
     */
    private val mutex = Mutex()

    private suspend fun fetchZeroSearchPageFromContentStack(storedResultState: NativeSearchViewModel.UiState, query: String) {
        // Runs once before collection starts, not again for each emission.
        clearDataForNewSearch()
        // collectLatest cancels the block still running for an older page emission when a newer
        // one arrives, so only the latest page reaches fetchRecentlyViewed. The CDN info is read
        // again for each emission.
        contentstackRepository.fetchZeroSearchPage().collectLatest { pageData ->
            val cdnInfo = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            val screenModel = pageData?.mapToScreenModel(brandFolderCdn = cdnInfo)

            // The list items are updated even when no screen model could be mapped.
            val componentModel = screenModel?.mapToScreenComponentModel(mutex)
                .updateListItems(cookieUtil.isPersonalizedAdvertisingOn())
            // An empty model falls back to the stored result state, but fetchRecentlyViewed below
            // still runs with that empty model.
            if (componentModel.isEmpty()) {
                getSearchScreenComponentModelFlow().value = storedResultState
            }
            fetchRecentlyViewed("cs-recently-viewed", componentModel, query)
        }
    }

    /**
     * For example, "tv.html" with keyword "oled" becomes "tv.html?keyword=oled". A null keyword, a
     * URL without a ".html" segment, or one already containing "keyword" anywhere is returned
     * unchanged.
     */
    private fun formatRedirectUrl(redirectUrl: String, keyword: String?): String =
        if (redirectUrl.isHtmlFormat() && keyword != null && !redirectUrl.contains("keyword")) "$redirectUrl?keyword=$keyword" else
            redirectUrl

    /**
     * Matches ".html" anywhere in the string if a letter, digit or hyphen comes before it.
     */
    private fun String.isHtmlFormat() = Regex("[a-zA-Z0-9-]+\\.html").containsMatchIn(this)

    private suspend fun getCriteoVideoComponentModel(
        placement: CriteoPlacement,
        cc: String?,
        rendering: Rendering,
    ): CriteoVideoContentModel? {
        val placementId = placement.placementId
        // Null unless the placement ID is in the search video mapping and cc is non-empty. Only
        // the parser's first emission is used.
        placementId?.let { id ->
            if (id.isCriteoVideoAd(criteoConfigProvider.getSearchCriteoMapping()) && !cc.isNullOrEmpty()) {
                return vastParser.fetchVideoDetails(cc, rendering).firstOrNull()
            }
        }
        return null
    }

    private suspend fun getDeliveryStateCode(): String {
        // The store read and the stored state-code lookup both run on the IO dispatcher.
        val stateCode = withContext(Dispatchers.IO) {
            val provinceCode = getStore().state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(provinceCode, "")
        }
        return stateCode
    }
}
