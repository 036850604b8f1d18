package com.eldalix.app.nativesearch.domain

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.nativesearch.data.repo.SearchRepository
import com.eldalix.app.nativesearch.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel
import com.eldalix.app.nativesearch.util.MaxHeightRowUtil
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.VastXMLParser
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex

class NativeSearchUseCaseImpl @Inject constructor(
    private val bffUseCase: BffUseCase,
    private val repository: SearchRepository,
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val announcementBannerCache: AnnouncementBannerCache,
    private val searchPageCache: SearchPageCache,
    private val searchRulesCache: SearchRulesCache,
    private val store: Store<GlobalAppState>,
    private val cookieUtil: CookieUtil,
    private val adobeTarget: AdobeTarget,
    private val maxHeightRowUtil: MaxHeightRowUtil,
    private val contentstackRepository: ContentstackRepository,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    localeUtil: LocaleUtil,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val crossLinkHelper: CrossLinkHelper,
    private val vastParser: VastXMLParser,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appHeaderScaffoldCache: AppHeaderScaffoldCache,
) : NativeSearchUseCase {
    /**
     * Starts in Loading so collectors get a state before any search result is emitted.
     */
    private val searchScreenComponentModelFlow =
        MutableStateFlow<NativeSearchViewModel.UiState>(NativeSearchViewModel.UiState.Loading)

    private val filterComponentModelFlow = MutableStateFlow<FilterUiState>(FilterUiState.Idle)

    private val performanceStateEventFlow = MutableStateFlow("")

    /**
     * Seeded once from the store's login state when this use case is constructed.
     */
    private val loggedInFlow = MutableStateFlow(store.state.loginState.isLoggedIn)

    private val mutex = Mutex()
    /**
     * Page numbering starts at 1.
     */
    private var pageNumber = 1

    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)
    private val appHeaderState = MutableStateFlow<ScreenSdUiComponentModel?>(null)
    private val criteoContentStackSearchResultsFlow =
        MutableStateFlow<ScreenSdUiComponentModel?>(null)
    private val criteoSponsoredSearchResultsFlow =
        MutableStateFlow<InGridSponsoredProductComponentModel?>(null)
    private val criteoContentResultsMap = mutableMapOf<String, CriteoContentModel>()
    private val criteoSearchConfig = MutableStateFlow<SearchConfig?>(null)
    private val searchRuleSdUiComponents = MutableStateFlow<ScreenSdUiComponentModel?>(null)
    private val searchScreenModel = MutableStateFlow<ScreenModel?>(null)

    /**
     * The user locale is read once at construction and kept for the lifetime of this instance.
     */
    private val userLocale: Locale = localeUtil.getUserLocale()
    /**
     * Empty until a delivery state code is assigned.
     */
    private var deliveryStateCode = ""

    /**
     * Fetches Criteo results for the updated filters when personalized advertising is on,
     * the item is not an FSA/CDH item and the search key is not blocked.
     * */
    private suspend fun callCriteoWithUpdatedFilters(
        searchKey: String?,
        criteoFilterQuery: String?,
        isFsaCdhItem: Boolean = false,
        groupIds: String?,
        listSize: Int,
    ) {
        // firstOrNull on a StateFlow returns its current value at once, so a null screen model
        // ends the call without any Criteo request.
        val data = searchScreenModel.firstOrNull() ?: return
        // supervisorScope suspends until the launched fetch completes, and a failure in that child
        // does not cancel this scope's parent.
        supervisorScope {
            // Both conditions must hold: personalized advertising on and not an FSA/CDH item,
            // otherwise no fetch is started.
            if (cookieUtil.isPersonalizedAdvertisingOn() && !isFsaCdhItem) {
                searchKey?.let {
                    // A blocked keyword skips only the launch; the function still returns normally
                    // with nothing fetched.
                    if (isBlockedKeyword(it)) return@let

                    launch(ioDispatcher) {
                        fetchCriteoResults(it, criteoFilterQuery, groupIds, listSize, data)
                    }
                }
            }
        }
    }

    /**
     * Call this function to clear all data
     **/
    private fun clearDataForNewSearch() {
        // The component lists are nulled on the current instance before the flow is reset, so
        // anything still holding that same ScreenModel also sees them emptied.
        searchScreenModel.value?.topComponents = null
        searchScreenModel.value?.ingridComponents = null
        searchScreenModel.value?.bottomComponents = null
        searchScreenModel.value = null
        criteoSponsoredSearchResultsFlow.value = null
        searchRuleSdUiComponents.value = null
        criteoContentStackSearchResultsFlow.value = null
        criteoSearchConfig.value = null
        // This map is not a flow, so it is cleared in place rather than reassigned.
        criteoContentResultsMap.clear()
    }

}
