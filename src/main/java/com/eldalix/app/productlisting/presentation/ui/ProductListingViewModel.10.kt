package com.eldalix.app.productlisting.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState
import com.eldalix.app.sdui.presentation.model.SaveToListProductModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.updateProductUIState
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Handles clicks from product listing cards. It sends analytics events and pushes cart and heart
 * icon changes into the current screen model.
 */
@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingAnalytics: ProductListingAnalytics,
    private val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    var grsConfigProvider: GrsConfigProvider,
) : ViewModel(),
    ProductListingUIClickHandler, FeatureFlagHandler, LocalizedStringProvider {

    private var categoryUrlTerm: String? = null

    private var criteoFilterDelimiter: String? = null

    /**
     * These three lateinit states must be assigned before their first read. Reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var sortComponentModelState: MutableState<SortComponentModel>
    lateinit var ListStateIndex: MutableState<Int>
    lateinit var ListStateOffset: MutableState<Int>

    /**
     * This is one shared field that each item click overwrites just before sending its event. It
     * has no value until the first reported click.
     */
    private lateinit var responseHeaderName: String

    /**
     * Holds an empty string until a Ready state with a named breadcrumb arrives.
     */
    private var _breadCrumbName = MutableStateFlow("")
    /**
     * Starts as Loading. The cart and heart icon updates below do nothing until this holds a Ready
     * state.
     */
    private val _searchScreenFlow = MutableStateFlow<UiState>(UiState.Loading)

    fun setCategoryUrlTerm(categoryUrlTerm: String?) {
        this.categoryUrlTerm = categoryUrlTerm
    }

    fun setCriteoFilterDelimiter(criteoFilterDelimiter: String?) {
        this.criteoFilterDelimiter = criteoFilterDelimiter
    }

    override fun reportSearchProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        // Launched in viewModelScope, so an event still pending when the ViewModel is cleared is
        // cancelled and never sent.
        viewModelScope.launch {
            // When canBlockItemAnalytics returns true for this item's isSpecialProduct, no event
            // is sent.
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                // The header type is read again on every click, so each event carries the value
                // stored at that moment.
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.productExcessSwatchItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName,
                    searchTerm

                )
            }
        }
    }

    override fun reportSearchProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                productListingAnalytics.productSwatchItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.SwatchAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName, searchTerm
                )
            }
        }
    }

    var isPageLoadAnalyticsReported = false

    override fun reportSearchProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                // Only the plain item click also passes searchProvider; the swatch events do not.
                productListingAnalytics.productItemUIClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider
                    ),
                    responseHeaderName, searchTerm, searchProvider
                )

            }
        }
    }

    /**
     * Report tiered offer card click analytics event.
     * 
     * @param data The SdUiComponentType containing tiered offer card data
     */
    override fun reportTieredOfferCardClick(data: SdUiComponentType) {
        // Unlike item clicks, this event is not gated by canBlockItemAnalytics.
        viewModelScope.launch {
            productListingAnalytics.tieredOfferCardComponentClick(
                productListingAnalyticsEventProvider.processAnalyticsInfo(
                    data,
                    SDUIComponentTypeEnum.TieredOfferCardComponentType,
                    stringResourceProvider
                )
            )
        }
    }

    /**
     * This is Compose state, so composables that read it recompose when it changes. The plain
     * Boolean flags here do not trigger that.
     */
    var isAnalyticsReportedForPageLoad = mutableStateOf(false)

    var searchPerformedReported = false

    /**
     * Uses the last breadcrumb entry: for breadcrumbs [Home, Food, Snacks] the name becomes
     * "Snacks". A non-Ready state, a null link or a null name keeps the previous value.
     */
    fun setBreadCrumbName(uiState: UiState) {
        if (uiState is UiState.Ready) {
            val lastBreadcrumb = uiState
                .searchScreenComponentModel
                ?.searchItemsContainerComponent
                ?.fusionModel
                ?.breadcrumb
                ?.lastOrNull()

            val name = lastBreadcrumb?.name
            if (name != null) {
                _breadCrumbName.value = name
            }
        }

    }

    var isPersonalizedAdvertisingOn = false

    fun setProductUICartState(data: CartUiState) {
        Log.i("ProductCardCTAButton", "ProductListingViewModel--- setProductUICartState")
        val uiState = _searchScreenFlow.value
        if (uiState is UiState.Ready) {
            // The update targets the product matched by cartParentPartNumber.
            uiState.searchScreenComponentModel.updateProductUIState(
                    ProductUIState.CartUpdateState(
                        data,
                        data.cartParentPartNumber,
                    )
            )
        }
    }

    fun setHeartIconState(
        saveToListProductModel: SaveToListProductModel,
        isLike: Boolean
    ) {
        Log.i("ProductCardCTAButton", "ProductListingViewModel--- setHeartIconState")
        val uiState = _searchScreenFlow.value
        if (uiState is UiState.Ready) {
            // The heart icon update targets the product matched by uiProductKey.
            uiState.searchScreenComponentModel.updateProductUIState(
                ProductUIState.HeartIconState(
                    isLike, saveToListProductModel.uiProductKey
                )
            )
        }
    }

}
