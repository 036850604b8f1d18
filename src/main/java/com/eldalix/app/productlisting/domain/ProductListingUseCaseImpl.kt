package com.eldalix.app.productlisting.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.featurehelper.data.SortItemProvider
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.featuresearch.domain.usecase.SearchUseCase
import com.eldalix.app.grs.config.GrsFeatureFlagImpl
import com.eldalix.app.productlisting.data.model.CriteoFilterParameters
import com.eldalix.app.productlisting.data.repo.ProductListingRepository
import com.eldalix.app.productlisting.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.productlisting.util.MaxHeightRowUtil
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.component.filter.FilterUiState
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.StringResourceProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

class ProductListingUseCaseImpl @Inject constructor(
        sortItemProvider: SortItemProvider,
        private val bffUseCase: BffUseCase,
        private val repository: ProductListingRepository,
        private val logger: Logger,
        private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
        private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
        private val announcementBannerCache: AnnouncementBannerCache,
        private val searchPageCache: SearchPageCache,
        private val searchRulesCache: SearchRulesCache,
        private val store: Store<GlobalAppState>,
        private val cookieUtil: CookieUtil,
        private val maxHeightRowUtil: MaxHeightRowUtil,
        private val contentstackRepository: ContentstackRepository,
        private val searchUseCase: SearchUseCase,
        private val sdUiUseCase: SdUiUseCase,
        private val localeUtil: LocaleUtil,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
        private val crossLinkHelper: CrossLinkHelper,
        private val dataStorePrefManager: DataStorePrefManager,
        private val stringResourceProvider: StringResourceProvider,
        private val featureFlagImpl: GrsFeatureFlagImpl,
) : ProductListingUseCase {
    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
        private const val RECENTLY_VIEWED_MBOX_ID = "cs-recently-viewed"
        private const val WAREHOUSE_LOCATIONS = "/warehouse-locations"
        const val NATIVE_SEARCH_UID_SUFFICE = "_native_search"
        const val TITLE_RECENTLY_VIEWED_PRODUCTS = "Recently Viewed Products"

        /**
         * This lives in the companion object, so one flag is shared by every instance of this use
         * case rather than kept per search.
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }

    private var criteoFilterParameters: CriteoFilterParameters? = null
    private var criteoFilterQueryString: String? = null
    private var searchConfig: SearchConfig? = null
    /**
     * Screen state starts as Loading until a result is published.
     */
    private val searchScreenComponentModelFlow: MutableStateFlow<ProductListingViewModel.UiState> =
            MutableStateFlow(ProductListingViewModel.UiState.Loading)
    private val filterComponentModelFlow: MutableStateFlow<FilterUiState> =
            MutableStateFlow(FilterUiState.Idle)
    /**
     * Starts as an empty string before any performance event is recorded.
     */
    private val performanceStateEventFlow: MutableStateFlow<String> = MutableStateFlow("")
    private var stateObserverCount = 0
    /**
     * Seeded from a single read of the store at construction, so it starts with the login state as
     * of that moment.
     */
    private val loggedInFlow: MutableStateFlow<Boolean> =
            MutableStateFlow(store.getState().loginState.isLoggedIn)
    /**
     * The sort model is taken once from the provider when this object is built.
     */
    private val sortComponentModelState =
            mutableStateOf(sortItemProvider.getSortComponentModel())

    private val mutex = Mutex()
    private val criteoContentStackSearchResultsFlow:
            MutableStateFlow<ScreenSdUiComponentModel?> =
            MutableStateFlow(null)
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel?>  =
            MutableStateFlow(null)
    private val criteoSearchConfig: MutableStateFlow<SearchConfig?> =
            MutableStateFlow(null)
    private val searchRuleSdUiComponents: MutableStateFlow<ScreenSdUiComponentModel?> =
            MutableStateFlow(null)

    /**
     * Null means no search screen is currently held; clearDataForNewSearch sets it back to this.
     */
    private val searchScreenModel: MutableStateFlow<ScreenModel?> = MutableStateFlow(null)

    private val categoryUrlEntry = mutableStateOf<String?>(null)

    /**
     * Components are nulled on the current model before the flow is reset, so anything still
     * holding that same ScreenModel instance also loses the previous search's top, in-grid and
     * bottom components. With no current model the calls are skipped and only the flows are reset.
     */
    private fun clearDataForNewSearch() {
        searchScreenModel.value?.setTopComponents(null)
        searchScreenModel.value?.setIngridComponents(null)
        searchScreenModel.value?.setBottomComponents(null)
        searchScreenModel.value = null

        // Sponsored, search-rule and Criteo results are all reset together, so none of them
        // carries over from one search into the next.
        criteoSponsoredSearchResultsFlow.value = null
        searchRuleSdUiComponents.value = null
        criteoContentStackSearchResultsFlow.value = null
        criteoSearchConfig.value = null
    }

    /**
     * The beacon is sent only when personalized advertising is on. Otherwise the call returns
     * without doing anything and reports no error.
     */
    override suspend fun triggerCriteoBeacon(value: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.triggerCriteoBeacon(value)
        }
    }

    override suspend fun triggerCriteoBeacon(
            quantity: Int,
            productId: String,
            productName: String,
            brand: String
    ) {
        // This add-to-cart beacon uses the same consent check as the single-value beacon above.
        if (cookieUtil.isPersonalizedAdvertisingOn()) {
            bffUseCase.trigerAddToCartCriteoBecon(quantity, productId, productName, brand)
        }
    }
}
