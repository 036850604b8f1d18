package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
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
import com.eldalix.app.sdui.contentstack.model.common.screen.removeEmptyComponents
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale

class NativeSearchUseCaseImpl(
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
    private val ioDispatcher: CoroutineDispatcher,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val warehouseConfigHandler: WarehouseConfigHandler,
    private val crossLinkHelper: CrossLinkHelper,
    private val vastParser: VastXMLParser,
    private val dataStorePrefManager: DataStorePrefManager,
    private val appHeaderScaffoldCache: AppHeaderScaffoldCache,
) : NativeSearchUseCase {

    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
        const val NATIVE_SEARCH_UID_SUFFICE = "_native_search"
        const val TITLE_RECENTLY_VIEWED_PRODUCTS = "Recently Viewed Products"
        private const val RECENTLY_VIEWED_MBOX_ID = "cs-recently-viewed"
        const val TITLE_COMMERCE_DISPLAY = "Commerce Display"
        const val TITLE_SPONSORED_PRODUCTS = "Sponsored Products"
        const val TITLE_TOP_DEAL_PRODUCTS = "Top Deals For You"
        private const val YOUR_TOP_DEALS = "cs-your-top-deals"
        const val INITIAL_PAGE_NUMBER = 1

        /**
         * This Compose state lives in the companion object, so it is shared by every instance of
         * this class rather than held per search.
         */
        val isLoadMoreProcessingState = mutableStateOf(false)
    }

    private val searchScreenComponentModelFlow = MutableStateFlow<NativeSearchViewModel.UiState?>(null)
    private val filterComponentModelFlow = MutableStateFlow<FilterUiState?>(null)
    private val performanceStateEventFlow = MutableStateFlow("")
    private val loggedInFlow = MutableStateFlow(false)

    /**
     * Both removeCriteoAdobeItems overloads share this one Mutex. Kotlin's Mutex is not reentrant,
     * so calling either overload from inside the other's withLock block would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Paging is 1-based and starts from INITIAL_PAGE_NUMBER.
     */
    private var pageNumber = INITIAL_PAGE_NUMBER

    private val announcementBanner = MutableStateFlow<AnnouncementAdComponentModel?>(null)
    private val appHeaderState = MutableStateFlow(ScreenSdUiComponentModel())
    private val criteoContentStackSearchResultsFlow = MutableStateFlow(ScreenSdUiComponentModel())
    private val criteoSponsoredSearchResultsFlow = MutableStateFlow<InGridSponsoredProductComponentModel?>(null)
    private val criteoContentResultsMap: MutableMap<String, CriteoContentModel> = mutableMapOf()

    private val criteoSearchConfig = MutableStateFlow<SearchConfig?>(null)

    private val searchRuleSdUiComponents = MutableStateFlow(ScreenSdUiComponentModel())
    private val searchScreenModel = MutableStateFlow<ScreenModel?>(null)
    private val userLocale: Locale = Locale.getDefault()
    private var deliveryStateCode: String = ""

    private var searchConfig: SearchConfig? = null

    private var stateObserverCount = 0
    private var criteoFilterParameters: CriteoFilterParameters? = null
    private var criteoFilterQueryString: String? = null

    override suspend fun removeCriteoAdobeItems(
        disableCriteoAndAdobe: Boolean,
        item: List<SearchItemComponentModel?>?,
    ): List<SearchItemComponentModel?>? {
        // A true flag returns the list exactly as given, without taking the mutex, so no filtering
        // happens on that path.
        if (disableCriteoAndAdobe) return item

        return mutex.withLock {
            // The result is a new list, and a null input list stays null. Null entries are kept
            // because a null item's type never matches either Criteo type. For example, [product,
            // CRITEO_BANNER, null, CRITEO_PRODUCT] becomes [product, null].
            item?.filter { searchItemComponentModel ->
                /*filters from the search items to remove the criteo items */
                !(
                    searchItemComponentModel?.itemType == ItemType.CRITEO_BANNER ||
                        searchItemComponentModel?.itemType == ItemType.CRITEO_PRODUCT
                )
            }
        }
    }

    override suspend fun triggerCriteoBeacon(url: String) {
        // The beacon is sent only while personalised advertising is on. Otherwise the call returns
        // without any request.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.triggerCriteoBeacon(url)
        }
    }

    override suspend fun triggerCriteoBeacon(
        positionIndex: Int,
        currentBeaconSet: String,
        currentDisplayBeacon: String,
        positionModel: String,
    ) {
        // This uses the same personalised-advertising gate as the URL beacon above.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.trigerAddToCartCriteoBecon(positionIndex, currentBeaconSet, currentDisplayBeacon, positionModel)
        }
    }

    private suspend fun removeCriteoAdobeItems(
        searchComponent: ScreenSdUiComponentModel?,
        removeCriteoAdobe: Boolean,
    ): ScreenSdUiComponentModel {
        // A null component gives a fresh empty model, so callers never receive null.
        searchComponent ?: return ScreenSdUiComponentModel()

        // The four lists are passed as iterators over searchComponent's own lists, not copies. The
        // lock serialises concurrent calls that work on the same model.
        mutex.withLock {
            removeEmptyComponents(
                searchComponent.homeComponents.listIterator(),
                removeCriteoAdobe,
            )

            removeEmptyComponents(
                searchComponent.topComponents.listIterator(),
                removeCriteoAdobe,
            )

            removeEmptyComponents(
                searchComponent.bottomComponents.listIterator(),
                removeCriteoAdobe,
            )

            removeEmptyComponents(
                searchComponent.ingridComponents.listIterator(),
                removeCriteoAdobe,
            )
        }

        // The same instance that was passed in is returned, not a copy.
        return searchComponent
    }

}
