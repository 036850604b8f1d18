/*
 * Routes each UI click event from the native search screen to the action it needs, all through one
 * injected NativeSearchHelper and its view models. The single suspend invoke matches on the
 * event's type and either loads a web page, redirects, refetches search results, changes the cart,
 * reports analytics, or only logs the event. Most navigation branches follow one pattern: first
 * ask crossLinkHelper for a CLP reference link, then call redirectToClp when one comes back, and
 * otherwise build a URL with the domain added and pass it to handleRedirectState. State shared
 * with other code goes through the helper: the view model's searchTerm, filterComponentModelState
 * and categoryUrlTerm, and the onUiClickEventState holder, which some branches write back to.
 */
package com.eldalix.app.android.nativesearch

import androidx.lifecycle.viewModelScope
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.common.util.OpenWarehouseAndZipcode
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.SourceUiType
import com.eldalix.app.sdui.presentation.model.CarouselSignInEvent
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnAddToCartProductTileEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnAnnouncementAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnAnnouncementExternalSiteAdClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetDynamicButtonEnabledClickEvent
import com.eldalix.app.sdui.presentation.model.OnCommerceBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnCouponSaveToListClickEvent
import com.eldalix.app.sdui.presentation.model.OnCriteoBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnCriteoVideoAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnFSAClickEvent
import com.eldalix.app.sdui.presentation.model.OnFilterClearAllClickEvent
import com.eldalix.app.sdui.presentation.model.OnFocusFilterResults
import com.eldalix.app.sdui.presentation.model.OnFocusResults
import com.eldalix.app.sdui.presentation.model.OnImageWithLegendItemClickEvent
import com.eldalix.app.sdui.presentation.model.OnIngridproductsClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEventFeatureCard
import com.eldalix.app.sdui.presentation.model.OnLoadBffProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadMoreCLpClickEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnMarketingLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductCardFulfillmentDisclaimerAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnProductExcessSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductUIClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnReportAnalyticsButtonClick
import com.eldalix.app.sdui.presentation.model.OnResetEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSignInClickEvent
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.OnWarehouseChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnZipcodeChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.clearAllFilters
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles various click events for search results and associated SDUI components.
 */
internal class ClickEventHandler(
    private val helper: NativeSearchHelper,
) {

   /**
    * Entry point, written as an operator so callers can run handler(event). It suspends because
    * fetchSearchResult, productFavoriteIconAction and the other helper calls it makes may suspend.
    * Each call handles exactly one event and holds no state between calls, so every value it needs
    * is read fresh from the helper.
    */
   operator suspend fun invoke(clickEvent: OnUiClickEvent) {
        // Only the first matching branch runs. Event types that match no branch, and the branches
        // with empty bodies, do nothing.
        when (clickEvent) {
            is OnLoadWebPageEvent -> {
                // A null url ends the branch. So does a null result from getRedirectUrl, and then
                // no page is loaded.
                val webUrl = clickEvent.url
                webUrl?.let { url ->
                    val validUrl = helper.nativeSearchViewModel.getRedirectUrl(url)
                    validUrl?.let {
                        // This is the only call here that passes true as the second flag on its
                        // own. The other four flags are false.
                        helper.onLoadWebPageFromSearch.invoke(it, true, false, false, false, false)
                    }
                }
            }

            is OnLoadProductDetailsWebPageEvent -> {
                // The selected swatch index from the event picks the product URL variant. The
                // sign-in branch passes -1 here instead.
                val productDetailsUrl =
                    helper.nativeSearchViewModel.getProductDetailsUrl(clickEvent.item, clickEvent.selectedSwatchIndex)
                // navigateBackToHome fills both the second and the fifth flag, so those two always
                // match. For example, true gives (url, true, false, false, true, false).
                helper.onLoadWebPageFromSearch.invoke(
                    productDetailsUrl,
                    clickEvent.navigateBackToHome,
                    false,
                     false,
                    clickEvent.navigateBackToHome,
                    false
                )
                // The last visited page is set to web view only after the load has been invoked.
                helper.analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW)
            }

            is OnLoadBffProductDetailsWebPageEvent -> {
                // The item's navigationUrl gets the domain added with the ingrid product event
                // type and is then made valid, in that order: the domain comes first, then the
                // validity step.
                val baseUrl =
                    helper.nativeSearchViewModel.convertToValidUrl(
                        helper.nativeSearchViewModel.appendCostcoDomain(
                            clickEvent.item,
                            clickEvent.item.navigationUrl,
                            SDUIComponentTypeEnum.IngridProductEventType
                        )
                    )

                // This loads with all five flags false, like the sponsored card branch.
                helper.onLoadWebPageFromSearch.invoke(baseUrl, false, false, false, false, false)
                // Both product detail branches record the web view as the last visited page, so
                // analytics sees the same page type for either one.
                helper.analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW)
            }

            is OnLoadCategoryItemWebPageEvent -> {
                // Handle category item web page loading
                val term = helper.nativeSearchViewModel.searchTerm.value
                // The current term is saved in term before the shared value is cleared, so the
                // fetch below still uses the old term. Without that, clearing first would send an
                // empty search term.
                helper.nativeSearchViewModel.searchTerm.value = ""
                // This is a category fetch, not a new search. criteoFilterString is passed through
                // unchanged, and isCategoryNav is false even though a category URL is given.
                helper.fetchSearchResult(
                    searchTerm = term,
                    categoryUrl = clickEvent.url,
                    criteoFilterString = clickEvent.criteoFilterString,
                    isCategoryNav = false,
                    isNewSearch = false
                )
                // A header term, when present, replaces the term shown to the user after the fetch
                // has been started. A null header leaves the shared term empty.
                clickEvent.headerTerm?.let {
                    helper.updateSearchTerm.invoke(it)
                }
            }

            is OnFSAClickEvent -> {
                // The bottom sheet opens first. After that, the shared event state is replaced
                // with OnResetEvent, which this handler only logs when it gets it.
                helper.fsaViewModel.openFsaBottomSheet()
                // Overwriting the shared state means that observers of onUiClickEventState see a
                // reset rather than the FSA event.
                helper.onUiClickEventState.value = OnResetEvent
            }

            is On2DayDeliveryClickEvent -> {
                // The event's url is joined directly onto a fixed host string, so it is expected
                // to be a path starting with a slash. There is no domain helper and no redirect
                // lookup here.
                helper.onLoadWebPageFromSearch.invoke(
                    "https://www.shop.example${clickEvent.url}",
                    false,
                    false,
                    false,
                    false,
                    false
                )
            }

            is OnPillBadgeClickEvent -> {
                // The pill's label becomes the new search term as it is, without other changes.
                helper.updateSearchTerm.invoke(clickEvent.label)
            }

            is OnAnnouncementAdClickEvent -> {
                // Handle announcement ad click event
                val announcementModel = clickEvent.announcement
                // The click is reported before any link is resolved, so analytics runs whether the
                // link goes to a CLP or to a plain URL.
                helper.nativeSearchViewModel.onNativeSearchUIComponentClicked(clickEvent, announcementModel)
                // A CLP reference link is resolved from the announcement's reference link, content
                // type and page id.
                val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                    announcementModel.referenceLink, announcementModel.contentTypeUid, announcementModel.pageId
                )
                // Both null and "" count as no reference link, and then the announcement's
                // navigationUrl is used.
                if (referenceLink.isNullOrEmpty()) {
                    val baseUrl =
                        helper.nativeSearchViewModel.convertToValidUrl(
                            helper.nativeSearchViewModel.appendCostcoDomain(
                                clickEvent.announcement,
                                clickEvent.announcement.navigationUrl.toString(),
                                SDUIComponentTypeEnum.AnnouncementAd
                            )
                        )

                    // This is the one-argument form of handleRedirectState, so the helper's
                    // default extra arguments apply.
                    helper.handleRedirectState(baseUrl)
                } else {
                    // When a reference link exists it takes priority, and navigationUrl is
                    // ignored.
                    helper.redirectToClp(referenceLink)
                }
            }

            is OnAnnouncementExternalSiteAdClickEvent -> {
                // Handle external site announcement ad click event
                val siteModel = clickEvent.announcement
                // External site ads are only reported through the view model here. This branch
                // does no navigation of its own.
                helper.nativeSearchViewModel.onNativeSearchUIComponentClicked(clickEvent, siteModel)
            }

            is OnSignInClickEvent -> {
                // Handle sign-in click event

                val signInUpdatedUrl =
                    helper.nativeSearchViewModel.getProductDetailsUrl(clickEvent.item, -1)
                        .replace(")", "")
                        .replace("(", "")
                        .replace("'", "")
                        .replace("$", "")
                // Before this step the product URL has every ')', '(', '\'' and '$' removed. For
                // example, "a(b)'c$" becomes "abc". Only then is it wrapped into a sign-in
                // redirect URL.
                val redirectSignInUrl =
                    helper.nativeSearchViewModel.getSignInRedirectProductDetailsUrl(signInUpdatedUrl)
                // The last flag is true only in the two sign-in branches (this one and
                // CarouselSignInEvent). All other flags are false.
                helper.onLoadWebPageFromSearch.invoke(redirectSignInUrl, false, false, false, false, true)
            }

            is OnWarehouseChangeButtonClickEvent -> {
                // Handle warehouse change button click event
                val activity = helper.plpFragment.activity
                // The warehouse picker opens only when the fragment's host is a MainActivity. A
                // null or different activity fails the is check, and nothing happens.
                if (activity is MainActivity) {
                    // The fragment itself is passed as the OpenWarehouseAndZipcode target for the
                    // change.
                    activity.onChangeWarehouse(helper.plpFragment as OpenWarehouseAndZipcode)
                }
            }

            is OnZipcodeChangeButtonClickEvent -> {
                // Handle zipcode change button click event
                val activity = helper.plpFragment.activity
                // This mirrors the warehouse branch. The same MainActivity check applies and the
                // fragment is passed in the same way, but onChangeZipcode is called.
                if (activity is MainActivity) {
                    activity.onChangeZipcode(helper.plpFragment as OpenWarehouseAndZipcode)
                }

            }

            is OnAddToCartEvent -> {
                // Handle add to cart event
                helper.onAddOrUpdateCart(
                    parentPartNumber = clickEvent.parentPartNumber,
                    itemPartNumber = clickEvent.itemPartNumber,
                    quantity = clickEvent.quantity,
                    isUpdateCartAction = false,
                    isFromProductCarousel = clickEvent.isProductCardEvent
                )
            }

            is OnProductFavoriteIconClickEvent -> {
                // Handle favorite icon click event

                val item = clickEvent.item
                // The current breadcrumb name is read once here and used as the title for the
                // heart click handling.
                val title = helper.nativeSearchViewModel.getBreadCrumbName().value
                // The id and key are copied into locals so the view model setters and the launched
                // action below get the same values.
                val requiredProductId = item.requiredProductId
                val uiProductKey = item.uiProductKey
                // Null name, image or title fields are passed as "" so the setter always gets
                // non-null strings.
                helper.saveToListViewModel.setProductDetails(
                    item.productName ?: "", item.imageUrl ?: "", item.title ?: ""
                )
                // The product id and UI key are set before the heart click handler runs, so that
                // handler can use them.
                helper.saveToListViewModel.setProductId(requiredProductId)
                helper.saveToListViewModel.setUiProductKey(uiProductKey)

                // The PLP navigation source marks the heart click as coming from the search
                // listing.
                helper.saveToListViewModel.handleProductCarouselHeartIconClick(
                    NavigationSource.isPLP, title, item
                )

                // The favorite action runs in the save-to-list view model's scope, so invoke
                // returns without waiting for it. As with any viewModelScope, the work is
                // cancelled when that view model is cleared.
                helper.saveToListViewModel.viewModelScope.launch {
                    // uiProductKey is passed by name and the other two arguments by position.
                    helper.productFavoriteIconAction(uiProductKey = uiProductKey, requiredProductId, item)
                }

            }

            is OnUpdateCartEvent -> {
                // Handle update cart event
                helper.onAddOrUpdateCart(
                    parentPartNumber = clickEvent.parentPartNumber,
                    itemPartNumber = clickEvent.itemPartNumber,
                    quantity = clickEvent.quantity,
                    isUpdateCartAction = true,
                    isFromProductCarousel = clickEvent.isProductCardEvent
                )
            }

            is OnAddToCartEventForAnalytics -> {
                // Handle add to cart event for analytics
                val actionType = clickEvent.actionType
                // The search term is read when the event arrives, so the report has the term as it
                // is right now.
                val searchTerm = helper.nativeSearchViewModel.searchTerm.value
                // isManuallyEntered is passed through so the report can tell typed quantity
                // changes from other ones.
                helper.nativeSearchViewModel.reportSearchAddToCartAnalyticsEvent(
                    clickEvent.searchItemComponentModel,
                    searchTerm,
                    actionType,
                    clickEvent.isManuallyEntered
                )
            }

            is OnAddToCartProductTileEventForAnalytics -> {
                // Product tile reports get the helper's analyticsEventProvider, which the search
                // item report above does not get.
                helper.nativeSearchViewModel.reportProductTileAddToCartAnalyticsEvent(
                    clickEvent.productCardComponentModel,
                    clickEvent.actionType,
                    clickEvent.isManuallyEntered,
                    clickEvent.isQuantityIncreased,
                    helper.analyticsEventProvider
                )
            }

            is OnProductUIClickEventForAnalytics -> {
                // Handle product UI click event for analytics
                val searchTerm = helper.nativeSearchViewModel.searchTerm.value
                // Product, excess swatch and swatch clicks all use the same pattern: the search
                // item model plus the current search term.
                helper.nativeSearchViewModel.reportSearchProductUIClickAnalyticsEvent(
                    clickEvent.searchItemComponentModel, searchTerm
                )
            }

            is OnProductExcessSwatchClickEventForAnalytics -> {
                // Handle product excess swatch click event for analytics
                val searchTerm = helper.nativeSearchViewModel.searchTerm.value
                // Clicks on the extra swatch indicator are reported separately from single swatch
                // clicks.
                helper.nativeSearchViewModel.reportSearchProductExcessSwatchClickAnalyticsEvent(
                    clickEvent.searchItemComponentModel, searchTerm
                )
            }

            is OnProductSwatchClickEventForAnalytics -> {
                // Handle product swatch click event for analytics
                val searchTerm = helper.nativeSearchViewModel.searchTerm.value
                // The same as the excess swatch branch, but the swatch report method is called.
                helper.nativeSearchViewModel.reportSearchProductSwatchClickAnalyticsEvent(
                    clickEvent.searchItemComponentModel, searchTerm
                )
            }

            is OnFilterClearAllClickEvent -> {
                // Handle filter clear all click event
                val searchTerm = helper.nativeSearchViewModel.searchTerm.value
                // The filter model state is cleared first, then clearAllFilters runs, then the
                // category URL is reset. Only after these three steps does the fetch run.
                helper.nativeSearchViewModel.filterComponentModelState.value = null
                // clearAllFilters is a top-level function from the filter component package. It
                // takes no arguments and needs no helper.
                clearAllFilters()
                // categoryUrlTerm is set to null just before it is read as the fetch's
                // categoryUrl, so the refetch always has a null category. For example, a search
                // for "tv" inside a category is rerun as a plain "tv" search.
                helper.nativeSearchViewModel.categoryUrlTerm = null
                // This is not marked as a new search. The search term saved before the clears is
                // reused.
                helper.fetchSearchResult(
                    searchTerm = searchTerm,
                    categoryUrl = helper.nativeSearchViewModel.categoryUrlTerm,
                    isNewSearch = false
                )
            }

            is OnSponseredCommerceProductCardClickEventForAnalytics -> {
                // The click is reported whether or not the card has a navigationUrl. isFromCTA
                // tells a call-to-action tap apart from a tap on the card.
                helper.nativeSearchViewModel.reportOnSponseredCommerceDisplayItemClickAnalytics(
                    clickEvent.productCardComponentModel,
                    clickEvent.isFromCTA
                )
                // A null navigationUrl skips navigation; the click is still reported.
                clickEvent.productCardComponentModel.navigationUrl?.let { navigationUrl ->
                    val url =
                        helper.nativeSearchViewModel.convertToValidUrl(
                            helper.nativeSearchViewModel.appendCostcoDomain(
                                clickEvent.productCardComponentModel,
                                navigationUrl,
                                SDUIComponentTypeEnum.DefaultAnalyticsEventType
                            )
                        )
                    // The sponsored product URL gets the domain with the default analytics type,
                    // is made valid, and then loads with all flags false.
                    helper.onLoadWebPageFromSearch.invoke(url, false, false, false, false, false)
                }

            }

            is OnCommerceBannerClickEvent -> {
                // The carousel model holds both the analytics data and the optional footer
                // redirect.
                val commerceBannerInfo = clickEvent.productCarouselComponentModel
                // The analytics report always runs before any redirect.
                helper.nativeSearchViewModel.reportCommerceBannerClickAnalytics(commerceBannerInfo)
                // A redirect happens only when both the image model and its footer URL are
                // present. Otherwise the click is only reported.
                commerceBannerInfo.criteoImageComponentModel?.optionalFooterRedirectUrl?.let {
                    // The footer URL is passed as it is, with no domain added.
                    helper.handleRedirectState(it)
                }
            }

            is OnCriteoVideoAnalyticsEvent -> {
                // Video clicks are only reported. The click URL for video content is handled in
                // the CriteoVideoContentModel branch below.
                helper.nativeSearchViewModel.reportNativeSearchVideoComponentClick()
            }

            is OnIngridproductsClickEventForAnalytics -> {
                // Ingrid product clicks are only reported, with the search item model.
                helper.nativeSearchViewModel.reportSearchIngridproductClickAnalyticsEvent(clickEvent.searchItemComponentModel)
            }

            is OnCriteoBannerClickEvent -> {
                // Handle Criteo banner click event for analytics
                val bannerInformation = clickEvent.searchItemComponentModel
                // This follows the same report-then-optional-footer-redirect pattern as the
                // commerce banner branch, but uses the search item model.
                helper.nativeSearchViewModel.reportSearchCriteoBannerClickAnalyticsEvent(bannerInformation)
                // No footer redirect URL means the banner click is only reported.
                bannerInformation.criteoImageComponentModel?.optionalFooterRedirectUrl?.let {
                    helper.handleRedirectState(it)
                }
            }

            is OnResetEvent -> {
                // OnResetEvent is only written to the debug log, which makes the reset set by the
                // FSA branch have no further effect here.
                Timber.d("$clickEvent")
            }

            is OnDefaultUiClickEvent -> {
                // The default event is only logged.
                Timber.d("$clickEvent")
            }

            is OnFocusResults -> {
                // The event is written back into the shared state so that observers of
                // onUiClickEventState can move focus to the results.
                helper.onUiClickEventState.value = OnFocusResults
            }

            is OnFocusFilterResults -> {
                // The same as OnFocusResults, but for the filtered results.
                helper.onUiClickEventState.value = OnFocusFilterResults
            }

            is OnCouponSaveToListClickEvent -> {
                // No action for this event
            }

            is OnMarketingLinkClickEvent -> {
                // Marketing links are redirected as they are. Unlike OnLinkClickEvent, no domain
                // is added.
                helper.handleRedirectState(clickEvent.url)

            }

            is OnLinkClickEvent -> {
                // The one-argument overload adds the domain to a bare URL, which needs no model or
                // event type.
                val redirectionUrl =
                    helper.nativeSearchViewModel.appendCostcoDomain(clickEvent.url)
                // This uses the default handleRedirectState arguments, like most plain link
                // branches.
                helper.handleRedirectState(redirectionUrl)

            }

            is OnLinkClickEventFeatureCard -> {
                // A feature card button with no buttonNavUrl does nothing.
                clickEvent.buttonConfigComponentModel.buttonNavUrl?.let { url ->
                    val redirectionUrl = helper.nativeSearchViewModel.appendCostcoDomain(url)
                    // The URL with the domain added is redirected using the default arguments.
                    helper.handleRedirectState(redirectionUrl)
                }
            }

            is OnReportAnalyticsButtonClick -> {
                // The parent button set supplies the styling and heading that are copied into the
                // model built for the report.
                val parentItem = clickEvent.parentItem
                // The clicked button becomes the only entry of the copied list.
                val clickedItem = clickEvent.clickedItem

                // Report the parent button set with only the clicked button
                val parentButtonSetModel = ButtonSetComponentModel(
                    uId = parentItem.uId,
                    isInprogress = parentItem.isInprogress,
                    textColor = parentItem.textColor,
                    enableDynamicButtonSetBasedOnSearchResult = parentItem.enableDynamicButtonSetBasedOnSearchResult,
                    backgroundColor = parentItem.backgroundColor,
                    backgroundGradientColor1 = parentItem.backgroundGradientColor1,
                    backgroundGradientColor2 = parentItem.backgroundGradientColor2,
                    gradientType = parentItem.gradientType,
                    buttonsList = listOf(clickedItem),
                    sectionHeadingComponentModel = parentItem.sectionHeadingComponentModel,

                    )

                // The reduced copy is reported in place of the parent, so analytics sees just the
                // clicked button under the parent's id and heading. Fields that are not copied
                // keep the ButtonSetComponentModel constructor defaults.
                helper.nativeSearchViewModel.onNativeSearchUIComponentClicked(
                    clickEvent,
                    parentButtonSetModel
                )
            }

            is OnSduiComponentClick -> {
                // This second match picks the behavior from the model carried by the generic SDUI
                // click. Models that match no branch fall into the empty else.
                when (clickEvent.sdUiComponentType) {
                    is BulletDetailCardComponentModel -> {
                        // The model is cast from the property again inside the branch. Each field
                        // read after this uses null-safe calls.
                        val model = clickEvent.sdUiComponentType as? BulletDetailCardComponentModel

                        // Check referenceLink for explicit CLP redirection
                        val clpReferenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            model?.referenceLink,
                            model?.contentTypeUid,
                            model?.pageId
                        )

                        // A non-empty CLP reference link wins over navUrl.
                        if (!clpReferenceLink.isNullOrEmpty()) {
                            // In this case the bullet card click is not reported. Only the
                            // fallback path calls reportBulletDetailCardClick.
                            helper.redirectToClp(clpReferenceLink)
                        } else {
                            // Fallback to navigationUrl if no CLP redirection
                            model?.navigationModel?.navUrl?.let { navUrl ->
                                helper.handleRedirectState(
                                    helper.nativeSearchViewModel.appendCostcoDomain(navUrl),
                                )
                            }
                            // The report runs on the fallback path even when navUrl is null and no
                            // redirect happens.
                            helper.nativeSearchViewModel.reportBulletDetailCardClick(clickEvent.sdUiComponentType)
                        }
                    }

                    is BulletDetailCardButtonComponentModel -> {
                        // The button variant goes through the same resolve, redirect and report
                        // steps as the card branch above.
                        val model = clickEvent.sdUiComponentType as? BulletDetailCardButtonComponentModel

                        // Check referenceLink for explicit CLP redirection
                        val clpReferenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            model?.referenceLink,
                            model?.contentTypeUid,
                            model?.pageId
                        )

                        // As in the card branch, a CLP redirect skips the analytics report.
                        if (!clpReferenceLink.isNullOrEmpty()) {
                            helper.redirectToClp(clpReferenceLink)
                        } else {
                            // Fallback to navigationUrl if no CLP redirection
                            model?.navigationModel?.navUrl?.let { navUrl ->
                                helper.handleRedirectState(
                                    helper.nativeSearchViewModel.appendCostcoDomain(navUrl),
                                )
                            }
                            // The button click is reported as a bullet detail card click through
                            // the same method as the card.
                            helper.nativeSearchViewModel.reportBulletDetailCardClick(clickEvent.sdUiComponentType)
                        }
                    }

                    is BulletDetailCardMarkdownTextComponentModel -> {
                        // The inner match binds the model with its type so navigationUrl can be
                        // read. Its else branch does nothing.
                        when (val item = clickEvent.sdUiComponentType) {
                            is BulletDetailCardMarkdownTextComponentModel -> {
                                // A markdown text with no navigationUrl does nothing. Otherwise
                                // its URL gets the domain added and is redirected.
                                item.navigationUrl?.let {
                                    val redirectionUrl =
                                        helper.nativeSearchViewModel.appendCostcoDomain(it)
                                    helper.handleRedirectState(redirectionUrl)
                                }
                            }
                            else -> {}
                        }

                    }

                    is AdSetAdComponentModel -> {
                        // Handle ad set ad click event
                        val item = clickEvent.sdUiComponentType as? AdSetAdComponentModel

                        // Analytics runs before any navigation. Only CampaignBanner gets the
                        // slider banner report, and every other banner type gets the generic ad
                        // report.
                        when (clickEvent.bannerType) {
                            SourceUiType.CampaignBanner -> {
                                helper.nativeSearchViewModel.reportCampaignSliderBannerClickEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }

                            else -> {
                                helper.nativeSearchViewModel.reportAdComponentClickAnalyticsEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }

                        }
                        // The CLP link is resolved after the report, so both the CLP path and the
                        // URL path are reported.
                        val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            item?.referenceLink,
                            item?.contentTypeUid,
                            item?.pageId
                        )
                        // With no reference link this falls back to destinationUrl. If that is
                        // also null, only the analytics is sent.
                        if (referenceLink.isNullOrEmpty()) {
                            item?.destinationUrl?.let {
                                val updatedUrl = helper.nativeSearchViewModel.appendCostcoDomain(it)
                                helper.handleRedirectState(updatedUrl)
                            }

                        } else {
                            // The reference link is passed as it is. Only the category item branch
                            // adds the HTML extension.
                            helper.redirectToClp(referenceLink)
                        }
                    }

                    is AdComponentModel -> {
                        // Handle ad click event
                        val item = clickEvent.sdUiComponentType as? AdComponentModel

                        // Report analytics based on banner type
                        when (clickEvent.bannerType) {
                            // Each of the three campaign source types has its own report method,
                            // and any other type gets the generic ad report.
                            SourceUiType.CampaignBanner -> {
                                helper.nativeSearchViewModel.reportCampaignSliderBannerClickEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }

                            // Campaign buttons are reported separately from campaign banners.
                            SourceUiType.CampaignButton -> {
                                helper.nativeSearchViewModel.reportCampaignButtonClickEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }

                            // Carousel items inside a campaign slider use the slider item report.
                            SourceUiType.CampaignCarouselItem -> {
                                helper.nativeSearchViewModel.reportCampaignSliderItemClickEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }

                            else -> {
                                // Non-campaign ads, including a null banner type, get the generic
                                // ad report.
                                helper.nativeSearchViewModel.reportAdComponentClickAnalyticsEvent(
                                    clickEvent.sdUiComponentType
                                )
                            }
                        }

                        // The reference link is resolved from the ad's own referenceLink,
                        // contentTypeUid and pageId.
                        val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            item?.referenceLink,
                            item?.contentTypeUid,
                            item?.pageId
                        )
                        // A non-empty reference link goes straight to the CLP, and the URL fields
                        // are ignored.
                        if (!referenceLink.isNullOrEmpty()) {
                            helper.redirectToClp(referenceLink)
                        } else {
                            // Without a CLP reference link, use the destination URL, falling back to the navigation URL
                            val destinationUrl = item?.destinationURL?.takeIf { it.isNotEmpty() }
                                ?: item?.navigationUrl?.takeIf { it.isNotEmpty() }
                            // null here means that both destinationURL and navigationUrl were null
                            // or empty, and then no navigation happens.
                            if (destinationUrl != null) {
                                // Special handling for warehouse-locations path
                                if (destinationUrl.contains("/warehouse-locations")) {
                                    // Warehouse location links open the native warehouse detail
                                    // instead of a web page. For example, if getStoreIdFromUrl
                                    // gives null, the map sent is storenumber to "-1".
                                    val storeId = helper.getStoreIdFromUrl(destinationUrl)
                                    // "-1" is the value sent when no store id can be taken from
                                    // the URL.
                                    val warehouseId = storeId ?: "-1"
                                    // The detail opener gets a single-entry map whose key is
                                    // "storenumber".
                                    helper.onOpenWarehouseDetail.invoke(mapOf("storenumber" to warehouseId))
                                } else {
                                    // Unlike the calls that take the host's defaults, this passes
                                    // true, false positionally. The same applies to the category
                                    // item and tiered offer branches.
                                    helper.handleRedirectState(
                                        helper.nativeSearchViewModel.appendCostcoDomain(destinationUrl),
                                        true,
                                        false
                                    )
                                }
                            }
                        }
                    }

                    is AdSetCategoryItemComponentModel -> {
                        // Handle ad set category item click event
                        val item = clickEvent.sdUiComponentType as? AdSetCategoryItemComponentModel

                        // Category items use the same CLP lookup fields as the ad set ad.
                        val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            item?.referenceLink,
                            item?.contentTypeUid,
                            item?.pageId
                        )
                        // Empty and null reference links both lead to the navigation URL path.
                        if (referenceLink.isNullOrEmpty()) {
                            // An empty navigationUrl is treated like null, so nothing is
                            // redirected.
                            item?.navigationUrl?.takeIf { it.isNotEmpty() }?.let {
                                val updatedUrl = helper.nativeSearchViewModel.appendCostcoDomain(it)
                                // true and false are passed positionally, as in the ad and tiered
                                // offer branches.
                                helper.handleRedirectState(updatedUrl, true, false)
                            }

                            // The category click is reported only on the non-CLP path, even when
                            // no navigation URL exists.
                            helper.nativeSearchViewModel.reportAdSetCategoryClickAnalytics(clickEvent.sdUiComponentType)
                        } else {
                            // Only this branch passes the reference link through
                            // appendHtmlExtension before the CLP redirect.
                            helper.redirectToClp(helper.appendHtmlExtension(referenceLink))
                        }
                    }

                    is ProgramCardComponentModel -> {

                        // The program card can link through a matching tile or through its own
                        // card link.
                        val model = clickEvent.sdUiComponentType as? ProgramCardComponentModel
                        // This finds the first tile whose link URL equals tileBlockUrl. Because ==
                        // on nullable values is used, a null tileBlockUrl also matches a tile
                        // whose link or URL is null.
                        val tileBlockItem = model?.tileBlock?.find { it.tileLink?.url == model.tileBlockUrl }
                        // The clicked URL prefers a non-empty tileBlockUrl. For example,
                        // tileBlockUrl "" and card link "/p" give "/p".
                        val clickableUrl = if (!model?.tileBlockUrl.isNullOrEmpty()) {
                            model?.tileBlockUrl
                        } else model?.programCardLink?.url

                        // When a matching tile is found, its link data is used for the CLP lookup.
                        // Otherwise the program card link is used.
                        val referenceLink = if (tileBlockItem != null) {

                            // The tile link supplies pageID, spelled differently from the pageId
                            // used in the other branches.
                            helper.crossLinkHelper.fetchClpReferenceLink(
                                tileBlockItem.tileLink?.referenceLink,
                                tileBlockItem.tileLink?.contentTypeUid,
                                tileBlockItem.tileLink?.pageID
                            )

                        } else {
                            // With no matching tile, the card link's fields are used, and a null
                            // model sends all three as null.
                            helper.crossLinkHelper.fetchClpReferenceLink(
                                model?.programCardLink?.referenceLink,
                                model?.programCardLink?.contentTypeUid,
                                model?.programCardLink?.pageID
                            )

                        }

                        // With no reference link, the chosen clickable URL gets the domain added
                        // and is redirected using default arguments.
                        if (referenceLink.isNullOrEmpty()) {
                            clickableUrl?.let {
                                val url = helper.nativeSearchViewModel.appendCostcoDomain(it)
                                helper.handleRedirectState(url)
                            }


                        } else {
                            // The CLP redirect uses the link from whichever source was chosen
                            // above.
                            helper.redirectToClp(referenceLink)
                        }

                    }

                    is TieredOfferCardComponentModel -> {
                        // The tiered offer click is reported first, so it is counted whichever way
                        // the card then navigates.
                        helper.nativeSearchViewModel.reportTieredOfferCardClick(clickEvent.sdUiComponentType)
                        val item = clickEvent.sdUiComponentType as? TieredOfferCardComponentModel
                        // All link data comes from cardLink. A null cardLink makes every lookup
                        // argument null.
                        val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                            item?.cardLink?.referenceLink,
                            item?.cardLink?.contentTypeUid,
                            item?.cardLink?.pageId
                        )
                        // With no reference link, cardLink.url is used if it is present.
                        if (referenceLink.isNullOrEmpty()) {
                            item?.cardLink?.url?.let {
                                val url = helper.nativeSearchViewModel.appendCostcoDomain(it)
                                // true and false are passed positionally, the same as the ad and
                                // category item branches.
                                helper.handleRedirectState(url, true, false)
                            }


                        } else {
                            // A reference link found for the card goes to the CLP with default
                            // arguments.
                            helper.redirectToClp(referenceLink)
                        }
                    }

                    is CriteoVideoContentModel -> {
                        //Handle criteo video
                        (clickEvent.sdUiComponentType as? CriteoVideoContentModel)?.let {
                            // The video click URL is redirected with no domain added and with
                            // false as the second argument. A null clickUrl does nothing.
                            it.clickUrl?.let { clickUrl ->
                                helper.handleRedirectState(clickUrl, false)
                            }
                        }
                    }

                    else -> {}
                }
            }

            is OnButtonSetClickEvent -> {
                // Handle button set click event
                val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                    clickEvent.buttonSetComponentModel.referenceLink,
                    clickEvent.buttonSetComponentModel.contentTypeUid,
                    clickEvent.buttonSetComponentModel.pageId
                )

                // Button sets with no reference link use the section heading's navigationUrl, not
                // a URL on the set itself.
                if (referenceLink.isNullOrEmpty()) {
                    val url =
                        clickEvent.buttonSetComponentModel.sectionHeadingComponentModel?.navigationUrl
                    url?.let {
                        // The heading URL is redirected as it is, with no domain added.
                        helper.handleRedirectState(it)
                    }
                } else {
                    // The CLP link comes from the button set's own reference fields.
                    helper.redirectToClp(referenceLink)
                }
            }

            is OnImageWithLegendItemClickEvent -> {
                // No action for this event
            }

            is OnButtonSetButtonClickEvent -> {
                // Handle button set button click event
                val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                    clickEvent.buttonComponentModel.referenceLink,
                    clickEvent.buttonComponentModel.contentTypeUid,
                    clickEvent.buttonComponentModel.pageId
                )

                // Each button's own url is used as the fallback, here with no domain added either.
                if (referenceLink.isNullOrEmpty()) {
                    val url =
                        clickEvent.buttonComponentModel.url
                    url?.let {
                        helper.handleRedirectState(it)
                    }
                } else {
                    // A single button inside a set can go to its own CLP, separately from the set.
                    helper.redirectToClp(referenceLink)
                }
            }

            is OnButtonSetDynamicButtonEnabledClickEvent -> {
                // This lookup uses the event's url as the page id with a null keyword, a different
                // argument form from the other branches.
                val referenceLink = helper.crossLinkHelper.fetchClpReferenceLink(
                    pageId = clickEvent.url,
                    keyword = null
                )

                // With no CLP match, the url opens a PLP instead of a web redirect.
                if (referenceLink.isNullOrEmpty()) {
                    val url =
                        clickEvent.url
                    url?.let {
                        // The PLP gets the current search term, the button title, and "" as the
                        // last argument.
                        helper.redirectToPLP(it, helper.nativeSearchViewModel.searchTerm.value, clickEvent.title, "")
                    }
                } else {
                    // Only this branch calls redirectToClp with false as an explicit second
                    // argument.
                    helper.redirectToClp(referenceLink, false)
                }
            }

            is CarouselSignInEvent -> {
                // A null navigationUrl becomes "" before the domain is added, so the URL builder
                // always gets a string.
                val initialUrl =
                    helper.nativeSearchViewModel.convertToValidUrl(
                        helper.nativeSearchViewModel.appendCostcoDomain(
                            clickEvent.item,
                            clickEvent.item.navigationUrl ?: "",
                            SDUIComponentTypeEnum.DefaultAnalyticsEventType
                        )
                    )

                // The valid product URL is wrapped into a sign-in redirect. Unlike the
                // OnSignInClickEvent branch, no characters are stripped first.
                val redirectSignInUrl = helper.nativeSearchViewModel.getSignInRedirectProductDetailsUrl(initialUrl)
                // The load flags match the other sign-in branch: only the last one is true.
                helper.onLoadWebPageFromSearch.invoke(redirectSignInUrl, false, false, false, false, true)
            }

            is OnProductCardFulfillmentDisclaimerAnalyticsEvent -> {
                // The fulfillment info icon click is only reported, with no arguments taken from
                // the event.
                helper.nativeSearchViewModel.reportFulfillmentInfoIconClick()
            }

            is OnTextComponentLinkClickEvent -> {

            }

            is OnTextBuilderLinkClickEvent -> {

            }

            is OnLoadMoreCLpClickEvent -> {

            }
        }
    }
}
