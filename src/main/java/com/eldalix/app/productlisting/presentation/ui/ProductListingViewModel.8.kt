package com.eldalix.app.productlisting.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.productlisting.analytics.ProductListingAnalytics
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider
import com.eldalix.app.productlisting.data.LocalizedStringProvider
import com.eldalix.app.productlisting.presentation.ProductListingUIClickHandler
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.StringResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * All reporting runs in viewModelScope. Events still pending when the ViewModel is cleared are
 * cancelled with it and never sent.
 */
@HiltViewModel
class ProductListingViewModel @Inject constructor(
    private val productListingAnalytics: ProductListingAnalytics,
    private val productListingAnalyticsEventProvider: ProductListingAnalyticsEventProvider,
    private val dataStorePrefManager: DataStorePrefManager, private val stringResourceProvider: StringResourceProvider
) : ViewModel(), ProductListingUIClickHandler, FeatureFlagHandler,
    LocalizedStringProvider {
    //analytics
    private var responseHeaderName: String = ""
    private var attributionToken: String = ""
    private var experienceIds: String = ""
    private var analyticsFilter: String = ""
    private var analyticsSortBy: String = ""
    private var entity: String = ""
    private var _breadCrumbName: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * This function helps to report analytics for Add To Cart click in product tile.
     *
     * @param item , Product item
     * @param actionType , Add To Cart Action types
     * */
    fun reportProductTileAddToCartAnalyticsEvent(
        item: ProductCardComponentModel, actionType: AddToCartActionType,
        isManuallyEntered: Boolean, isTyped: Boolean,
        analyticsEventProvider: ProductTileAnalyticsEventProvider
    ) {
        // The breadcrumb is read once, before launching. The event therefore uses the trail as it
        // was at click time, even if the flow changes before the coroutine runs. Both the raw
        // trail and the derived name are passed on.
        val value = _breadCrumbName.value
        // A pipe-separated trail reports only its first segment, so "Grocery | Snacks" gives
        // "Grocery". Splitting always yields at least one element, so "NA" on this branch is never
        // used. A leading pipe, as in "| Snacks", gives an empty name. "NA" replaces an empty or
        // blank value only when the text has no pipe.
        val bcName = if (value.contains("|")) {
            value.split("|").firstOrNull()?.trim() ?: "NA"
        } else {
            value.trim().takeIf { it.isNotEmpty() } ?: "NA"
        }
        // Tracking is launched rather than awaited, so the click handler returns at once. The
        // event may be sent after this method has returned.
        viewModelScope.launch {
            trackProductTileAddToCart(
                actionType,
                analyticsEventProvider,
                item,
                value,
                bcName,
                isTyped,
                isManuallyEntered
            )
        }
    }

    /**
     * This function helps to report analytics for Add To Cart click in search item.
     *
     * @param searchItemComponentModel , SearchItem Component model
     * @param searchTerm, Search Term
     * @param actionType , Add To Cart Action types
     * */
    fun reportSearchAddToCartAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel, searchTerm: String,
        actionType: AddToCartActionType, isManuallyEntered: Boolean

    ) {
        viewModelScope.launch {
            // The header type is read again on every report, before any branch runs. It is stored
            // in a shared field, so every event from this call, the error event included, carries
            // the latest stored value.
            responseHeaderName = dataStorePrefManager.getResponseHeaderType()
            when (actionType) {
                AddToCartActionType.ADDTOCART -> {
                    // Special products are kept out of item-level events. Every branch that sends
                    // item data checks this first.
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                AddToCartActionType.INCREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartPlusClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                // Minus and trash events carry only the item, header type, search term and
                // provider. Attribution token, experience ids, entity, filter and sort are not
                // sent for them.
                AddToCartActionType.DECREMENT -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartMinusClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                AddToCartActionType.TRASH -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartTrashClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                // Both typed directions share one event. The direction is carried by
                // isQuantityIncreased, with the manual-entry flag alongside.
                AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.addToCartTypedClick(
                            analyticsEventData = productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType, stringResourceProvider
                            ),
                            responseHeaderType = responseHeaderName,
                            searchTerm,
                            isQuantityIncreased = actionType == AddToCartActionType.TYPED_INCREASED,
                            isManuallyEntered = isManuallyEntered,
                            searchProvider, attributionToken,
                            experienceIds, entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                // The error event is not gated by the special-product check and sends no item
                // data. It is sent for every item, special products included.
                AddToCartActionType.ERROR_ADDTOCART -> {
                    productListingAnalytics.addToCartErrorMessage(
                        responseHeaderType = responseHeaderName
                    )
                }

                // Sign-in and select-options use their own event types when the analytics info is
                // built, not the default type used by cart actions.
                AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.signInForDetailsClick(
                            productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel, SDUIComponentTypeEnum.SignInAnalyticsEventType, stringResourceProvider
                            ), responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider
                        )
                    }
                }

                AddToCartActionType.SELECT_OPTIONS -> {
                    if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                        productListingAnalytics.selectOptionsClick(
                            analyticsEventData = productListingAnalyticsEventProvider.processAnalyticsInfo(
                                searchItemComponentModel, SDUIComponentTypeEnum.SeeOptionsAnalyticsEventType, stringResourceProvider
                            ), responseHeaderType = responseHeaderName,
                            searchTerm, searchProvider,
                            attributionToken, experienceIds,
                            entity, analyticsFilter, analyticsSortBy
                        )
                    }
                }

                // See-details sends no event from this method.
                AddToCartActionType.SEE_DETAILS -> {

                }
            }
        }
    }

    /**
     * This function helps to report analytics for Criteo banner click in search item.
     *
     * @param searchItemComponentModel , SearchItem Component model
     * */
    fun reportSearchCriteoBannerClickAnalyticsEvent(
        searchItemComponentModel: SearchItemComponentModel
    ) {
        viewModelScope.launch {
            // The special-product check comes before the header read. Blocked items therefore skip
            // both the datastore access and the event.
            if (!canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct)) {
                responseHeaderName = dataStorePrefManager.getResponseHeaderType()

                productListingAnalytics.criteoBannerClick(
                    productListingAnalyticsEventProvider.processAnalyticsInfo(
                        searchItemComponentModel,
                        SDUIComponentTypeEnum.CriteoBannerEventType, stringResourceProvider
                    ),
                    responseHeaderType = responseHeaderName
                )
            }
        }
    }

    companion object {
        const val SELECT_OPTIONS = "button_title_selectOptions"
        const val SIGN_IN_FOR_DETAILS = "button_title_signInForDetails"
    }
}
