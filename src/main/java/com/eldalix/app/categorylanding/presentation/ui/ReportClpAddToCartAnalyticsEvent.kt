/*
 * Turns one add-to-cart action on a category landing item into at most one analytics call, chosen
 * by the action type. Most branches first call canBlockItemAnalytics with the item's
 * isSpecialProduct value and report only when it returns false. Branches differ in how much shared
 * view-model context they send: some pass the attribution token, experience ids, entity, filter
 * and sort, and others send only the page data, facet names and search provider.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel

suspend fun CategoryLandingAnalyticsViewModel.reportClpAddToCartAnalyticsEvent(
    actionType: AddToCartActionType,
    searchItemComponentModel: SearchItemComponentModel,
    clpAnalytics: String,
    map: Map<String, String>
) {
    // The when is used as a statement, so each action runs only its own branch and nothing is
    // returned.
    when (actionType) {
        AddToCartActionType.ADDTOCART -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                // The plain add sends the full context: attribution token, experience ids, entity,
                // analytics filter and sort.
                categoryLandingAnalytics.reportAddToCartClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp(),
                    attributionToken,
                    experienceIds,
                    entity,
                    analyticsFilter,
                    analyticsSortBy
                )
        }

        AddToCartActionType.INCREMENT -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                categoryLandingAnalytics.reportAddToCartPlusClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp(),
                    attributionToken,
                    experienceIds,
                    entity,
                    analyticsFilter,
                    analyticsSortBy
                )
        }

        AddToCartActionType.DECREMENT -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                // Decrement sends only the page data, facet names and search provider, not the
                // attribution, filter or sort fields.
                categoryLandingAnalytics.reportAddToCartMinusClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp()
                )
        }

        AddToCartActionType.TRASH -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                // Trash is gated like the other clicks and sends the same short argument set as
                // decrement.
                categoryLandingAnalytics.reportAddToCartTrashClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp()
                )
        }

        // Both typed-quantity actions share one event; the boolean tells them apart, so
        // TYPED_INCREASED sends true and TYPED_DECREASED sends false.
        AddToCartActionType.TYPED_INCREASED, AddToCartActionType.TYPED_DECREASED -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                categoryLandingAnalytics.reportAddToCartTypedClick(
                    clpAnalytics,
                    map,
                    actionType == AddToCartActionType.TYPED_INCREASED,
                    facetNames,
                    featureFlag.getSearchProviderForClp(),
                    attributionToken,
                    experienceIds,
                    entity,
                    analyticsFilter,
                    analyticsSortBy
                )
        }

        AddToCartActionType.ERROR_ADDTOCART -> {
            // The error message is reported with only the map and skips the special-product check,
            // so it is sent for every item.
            categoryLandingAnalytics.reportAddToCartErrorMsg(map)
        }

        AddToCartActionType.SEE_DETAILS -> {
            // No analytics are reported for this action
        }

        AddToCartActionType.SIGN_IN_FOR_DETAILS -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                // Sign-in-for-details sends the short argument set, with no attribution or sort
                // context.
                categoryLandingAnalytics.reportSignInForDetailsClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp()
                )
        }

        AddToCartActionType.SELECT_OPTIONS -> {
            if (canBlockItemAnalytics(searchItemComponentModel.isSpecialProduct).not())
                // Select-options sends the same full context as add, increment and typed changes.
                categoryLandingAnalytics.reportSelectOptionsClick(
                    clpAnalytics,
                    map,
                    facetNames,
                    featureFlag.getSearchProviderForClp(),
                    attributionToken,
                    experienceIds,
                    entity,
                    analyticsFilter,
                    analyticsSortBy
                )
        }
    }
}
