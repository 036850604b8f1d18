package com.eldalix.app.nativesearch.presentation.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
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
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val stringResourceProvider: StringResourceProvider,
    var searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val featureFlag: FeatureFlag
) : ViewModel(),
    LocalizedStringProvider, NativeSearchUIClickHandler, FeatureFlagHandler {

    lateinit var pageLoadAnalyticsReportState: MutableState<PageLoadAnalyticsReportState>
    var searchPerformedReported: Boolean = false
    private lateinit var responseHeaderName: String
    var isPersonalizedAdvertisingOn: Boolean = false
    var categoryUrlTerm: String? = null
    /**
     * The setter writes to this directly. It must be assigned before setBreadCrumbName runs, or
     * that call throws.
     */
    private lateinit var _breadCrumbName: MutableStateFlow<String>
    var criteoCategoryFilterTerm = ""
    private lateinit var _searchScreenFlow: MutableStateFlow<UiState>
    var ListStateIndex = mutableStateOf(0)
    var ListStateOffset = mutableStateOf(0)

    var criteoFilterDelimiter: String? = null

    lateinit var sortComponentModelState: MutableState<SortComponentModel>

    /**
     * Reports are launched in viewModelScope, so a click whose coroutine has not finished when the
     * ViewModel is cleared is cancelled and never reported.
     */
    fun reportSearchProductExcessSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct()
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            // When canBlockItemAnalytics is true for this item, no event is sent and the stored
            // header type is not read.
            if (canBlockItemAnalytics) {
                return@launch
            }
            // The header type is read again on every click, so each event carries the value stored
            // at that moment.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            nativeSearchAnalytics.productExcessSwatchItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        clickEvent = searchItemComponentModel,
                        analyticsType = SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm
            )
        }
    }

    fun reportSearchProductSwatchClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct()
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            if (canBlockItemAnalytics) {
                return@launch
            }
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            nativeSearchAnalytics.productSwatchItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        clickEvent = searchItemComponentModel,
                        analyticsType = SDUIComponentTypeEnum.SwatchAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm
            )
        }
    }

    fun reportSearchProductUIClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String
    ) {
        viewModelScope.launch {
            val isSpecialProduct = searchItemComponentModel.isSpecialProduct()
            val canBlockItemAnalytics = canBlockItemAnalytics(isSpecialProduct)
            if (canBlockItemAnalytics) {
                return@launch
            }
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            // Only the plain product click also sends the search provider from the feature flag.
            // The swatch reports do not.
            nativeSearchAnalytics.productItemUIClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        clickEvent = searchItemComponentModel,
                        analyticsType = SDUIComponentTypeEnum.ProductUIAnalyticsEventType,
                        stringResourceProvider = stringResourceProvider
                    ),
                responseHeaderName,
                searchTerm,
                featureFlag.getSearchProvider()
            )
        }
    }

    fun reportTieredOfferCardClick(data: SdUiComponentType) {
        // Unlike the item reports, this one has no special-product check, so every tiered offer
        // click is reported.
        viewModelScope.launch {
            nativeSearchAnalytics.tieredOfferCardComponentClick(
                nativeSearchAnalyticsEventProvider
                    .processAnalyticsInfo(
                        clickEvent = data,
                        analyticsType = SDUIComponentTypeEnum.TieredOfferCardComponentType,
                        stringResourceProvider = stringResourceProvider
                    )
            )
        }
    }

    /**
     * If the state is not Ready, the breadcrumb name is left as it was.
     */
    fun setBreadCrumbName(uiState: NativeSearchViewModel.UiState) {
        when (uiState) {
            is NativeSearchViewModel.UiState.Ready -> {
                // The last breadcrumb entry names the current page. A null fusionModel, a null or
                // empty list, or a null name keeps the previous value.
                uiState.searchScreenComponentModel.fusionModel?.breadcrumb?.let {
                    it.lastOrNull()?.name?.let { it1 ->
                        _breadCrumbName.value = it1
                    }
                }
            }

            else -> {}
        }
    }

    fun setHeartIconState(saveToListProductModel: SaveToListProductModel, isLoading: Boolean) {
        // Reading _searchScreenFlow before it is assigned throws
        // UninitializedPropertyAccessException. When the screen is not Ready, the update is
        // dropped.
        when (val uiState = _searchScreenFlow.value) {
            is UiState.Ready -> {
                Log.i("ProductCardCTAButton", "NativeSearchViewModel setHeartIconState")
                // The heart state is matched to a card by uiProductKey.
                uiState.searchScreenComponentModel.updateProductUIState(
                    productUIState = ProductUIState.HeartIconState(
                        isLoading = isLoading,
                        productKey = saveToListProductModel.uiProductKey
                    )
                )
            }

            else -> {}
        }
    }

    fun setProductCartUIState(data: CartUiState) {
        Log.i(
            "ProductCardCTAButton",
            "NativeSearchViewModel Product cartAction-> setCartUIState: $data"
        )
        // As with the heart icon, nothing is applied until the screen state is Ready.
        when (val uiState = _searchScreenFlow.value) {
            is NativeSearchViewModel.UiState.Ready -> {
                // Cart updates are keyed by the parent part number, so they reach the card that
                // carries that parent number.
                uiState.searchScreenComponentModel.updateProductUIState(
                    productUIState = ProductUIState.CartUpdateState(
                        cartUIState = data,
                        productKey = data.cartParentPartNumber
                    )
                )
            }

            else -> {}
        }
    }
}
