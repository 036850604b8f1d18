package com.eldalix.app.nativesearch.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalyticsEventProvider
import com.eldalix.app.nativesearch.data.LocalizedStringProvider
import com.eldalix.app.nativesearch.presentation.NativeSearchUIClickHandler
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Reports native search clicks and add-to-cart actions to analytics. Special-product item events
 * can be suppressed by feature flags and session state.
 */
@HiltViewModel
class NativeSearchViewModel @Inject constructor(
    private val nativeSearchAnalyticsEventProvider: NativeSearchAnalyticsEventProvider,
    private val nativeSearchAnalytics: NativeSearchAnalytics,
    private val dataStorePrefManager: DataStorePrefManager,
    private val featureFlag: FeatureFlag,
    private val stringResourceProvider: StringResourceProvider
) : ViewModel(), NativeSearchUIClickHandler, FeatureFlagHandler,
    LocalizedStringProvider {
    /**
     * Assigned inside the report coroutines right before each event uses it.
     */
    private lateinit var responseHeaderName: String
    private lateinit var _breadCrumbName: MutableStateFlow<String>
    /**
     * Runs in viewModelScope, so the report is cancelled if the ViewModel is cleared first.
     */
    fun reportNativeSearchVideoComponentClick() {
        viewModelScope.launch {
            nativeSearchAnalytics.nativeSearchVideoComponentClick()
        }
    }


    fun reportOnSponseredCommerceDisplayItemClickAnalytics(
        data: ProductCardComponentModel,
        skipAnalytics: Boolean
    ) {
        // When skipAnalytics is true, nothing is sent and responseHeaderName is left as it was.
        if(!skipAnalytics){
            viewModelScope.launch {
                // The header type is read on each click so the event carries the current value.
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()
                nativeSearchAnalytics.sponsoredAndCommerceDisplayClick(
                    nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                        data,
                        SDUIComponentTypeEnum.SearchAdComponentAnalyticsEventType,
                        stringResourceProvider),
                    responseHeaderName
                )
            }
        }
    }


    /**
     * This method used to report product tile add to cart analytics event.
     * @param analyticsEventProvider :It is a common analytics event provider for ProductTile
     * @param item:It is a common model class of product tile
     * @param actionType :It is an enum class which shows the add to cart button actionType.
     * @param isFromSearch :It is a bool value, used differentiate the event is from search or not
     * @param isManual :It is a boolean value where add to cart manual button clicked
     */
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel,
        actionType: AddToCartActionType,
        isFromSearch: Boolean ,
        isManual: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider
    ) {
        // _breadCrumbName is lateinit and must be assigned before this runs, or reading it throws
        // UninitializedPropertyAccessException.
        val currentBreadCrumbName = this._breadCrumbName.value
        // Only the first "|" segment is kept and trimmed, e.g. "Electronics | TVs" becomes
        // "Electronics". Without "|", blank or empty input becomes "NA". split always yields at
        // least one element, so "|TVs" gives "" rather than "NA".
        val breadcrumbName = if (currentBreadCrumbName.contains("|"))
            currentBreadCrumbName.split("|").firstOrNull()?.trim() ?: "NA"
        else currentBreadCrumbName.trim().takeIf { it.isNotEmpty() } ?: "NA"

        // Both names are read before launch, so the event uses the breadcrumb as it was at click
        // time. The raw and the trimmed forms are both passed on.
        viewModelScope.launch {
            reportProductTileAddToCart(
                actionType = actionType,
                analyticsEventProvider = analyticsEventProvider,
                item = item,
                breadCrumbName = currentBreadCrumbName,
                updatedBreadcrumbName = breadcrumbName,
                isManual = isManual,
                isFromSearch = isFromSearch
            )
        }
    }

    fun reportSearchAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel,
        searchTerm: String,
        actionType: AddToCartActionType,
        isManuallyEntered: Boolean
    ) {
        viewModelScope.launch {
            // The header type is read again on every report, inside the coroutine, before any
            // event is built.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            when (actionType) {
                AddToCartActionType.ADDTOCART -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.INCREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartPlusClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.DECREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartMinusClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                AddToCartActionType.TRASH -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartTrashClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }

                // Both typed actions share one event. The last-but-one argument is true only for
                // TYPED_INCREASED.
                AddToCartActionType.TYPED_INCREASED,
                AddToCartActionType.TYPED_DECREASED -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.addToCartTypedClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm,
                            actionType == AddToCartActionType.TYPED_INCREASED,
                            isManuallyEntered
                        )
                    }
                }

                // No analytics event is sent for this action.
                AddToCartActionType.SEE_DETAILS -> {
                }

                // The error event is sent even for special products, since it skips
                // canBlockItemAnalytics and carries no item data.
                AddToCartActionType.ERROR_ADDTOCART -> {
                    nativeSearchAnalytics.addToCartErrorMessage(responseHeaderName)
                }

                // This case uses the sign-in event type and also reports the current search
                // provider flag.
                AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.signInForDetailsClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.SignInAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm,
                            featureFlag.searchProvider
                        )
                    }
                }

                // This case uses the see-options event type instead of the default one.
                AddToCartActionType.SELECT_OPTIONS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        nativeSearchAnalytics.selectOptionsClick(
                            nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType,
                                stringResourceProvider),
                            responseHeaderName,
                            searchTerm
                        )
                    }
                }
            }
        }
    }
    /**
     * Blocks only when all four conditions hold, so a non-special product is never blocked. The
     * session check comes last and is reached only when the three flag checks pass.
     */
    private suspend fun canBlockItemAnalytics(isSpecialProduct: Boolean): Boolean {
        return isSpecialProduct &&
                featureFlag.analyticsEvnetsForAemazePlusEnabled &&
                featureFlag.isProductTileMX_11930 &&
                dataStorePrefManager.isUserSessionValid()
    }
    companion object {
        const val SELECT_OPTIONS = "button_title_selectOptions"
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"
    }
}
