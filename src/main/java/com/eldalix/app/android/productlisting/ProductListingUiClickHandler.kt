/*
 * Routes each click event raised by the server-driven listing screen to the right action. The
 * action is one of navigation, cart changes, save-to-list, a new search or analytics reporting. It
 * is written as a suspend extension on ProductListingHelper, so each branch can reach the helper's
 * view models, crossLinkHelper and navigation callbacks such as onLoadWebPageFromSearch,
 * handleRedirectState, redirectToClp and redirectToPLP. Many navigating branches share one order:
 * they ask crossLinkHelper for a CLP reference link and redirect there when it is non-empty,
 * otherwise they fall back to the component's own URL. Where a branch reports analytics, the
 * report comes before the navigation. Some branches also write shared state such as searchTerm,
 * filterComponentModelState and onUiClickEventState, which other code observes.
 */
package com.eldalix.app.android.productlisting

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
 * The when is used as a statement with one branch per event subtype. A subtype with no branch does
 * nothing, and branches listed with no body do nothing on purpose.
 */
internal suspend fun ProductListingHelper.handleUiClickEvent(event: OnUiClickEvent) {
    when (event) {
        is OnLoadWebPageEvent -> {
            // The result is null when the event has no URL or getRedirectUrl yields null, and in
            // both cases nothing is loaded.
            val url = event.url?.let { productListingViewModel.getRedirectUrl(it) }
            if (url != null) {
                // Only the first positional flag is true here. Most other web-page loads in this
                // handler pass all false, and the sign-in branches differ by setting the last
                // flag.
                onLoadWebPageFromSearch(url, true, false, false, false, false)
            }
        }

        is OnLoadProductDetailsWebPageEvent -> {
            // The details URL is built from the item and the swatch index carried by the event, so
            // the loaded page depends on which swatch was selected.
            val redirectUrl = productListingViewModel.getProductDetailsUrl(event.item, event.selectedSwatchIndex)
            // Whether back navigation returns to home is taken from the event instead of being
            // fixed as in the other web-page branches.
            onLoadWebPageFromSearch(
                redirectUrl,
                event.navigateBackToHome,
                false,
                false,
                false,
                false
            )
            // The web view is recorded as the last visited page only after the load is started.
            // The plain OnLoadWebPageEvent branch does not record it.
            analyticsDataHelper.setLastVisitedPage(
                AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW
            )
        }

        is OnLoadBffProductDetailsWebPageEvent -> {
            // The item's navigationUrl first gets the site domain added for this component type,
            // and convertToValidUrl then normalises the combined string before it is loaded.
            val redirectUrl = productListingViewModel.convertToValidUrl(
                productListingViewModel.appendCostcoDomain(
                    event.item,
                    event.item.navigationUrl,
                    SDUIComponentTypeEnum.IngridProductEventType
                )
            )
            onLoadWebPageFromSearch(
                redirectUrl,
                false,
                false,
                false,
                false,
                false
            )
            // Records the same last-visited page as the other product-details branch, so analytics
            // treat both detail routes alike.
            analyticsDataHelper.setLastVisitedPage(
                AnalyticsDataHelper.LastVisitedPage.PAGE_WEB_VIEW
            )
        }

        is OnLoadCategoryItemWebPageEvent -> {
            // The current term is read before the next line clears it. Reversing the two lines
            // would send an empty search key to fetchSearchResult.
            val searchTerm = productListingViewModel.searchTerm.value
            // Clearing the term means the category result is not shown under the previous
            // free-text search.
            productListingViewModel.searchTerm.value = ""
            // Category browsing searches by categoryUrl with the saved term and the event's filter
            // string, and does not record the query in search history.
            fetchSearchResult(
                searchKey = searchTerm,
                categoryUrl = event.url,
                criteoFilterString = event.criteoFilterString,
                shouldAddToSearchHistory = false
            )
            // A header term, when present, replaces the shown search term after the fetch has
            // started. Without one, the cleared term stays empty.
            event.headerTerm?.let { headerQuery ->
                updateSearchTerm(headerQuery)
            }
        }
        is OnFSAClickEvent -> {
            // Opening the bottom sheet is the only work done for this click.
            fsaViewModel.openFsaBottomSheet()
            // Writing OnResetEvent back into the shared click state stops observers of
            // onUiClickEventState from seeing a stale FSA click.
            onUiClickEventState.value = OnResetEvent
        }

        is On2DayDeliveryClickEvent -> {
            // The event's URL is treated as a path and appended to a fixed host prefix before
            // being loaded with all flags false.
            onLoadWebPageFromSearch(
                "https://www.shop.example" + event.url,
                false,
                false,
                false,
                false,
                false
            )
        }

        is OnProductFavoriteIconClickEvent -> {
            val item = event.item
            // The current breadcrumb name is passed as the page crumbs for the heart-icon handling
            // on this listing page.
            val searchBreadCrumb = productListingViewModel.breadCrumbName.value

            // The product id and UI product key are pulled out once because they go both to the
            // save-to-list view model and to the observer launched below.
            val requiredProductId = item.requiredProductId
            val uiProductKey = item.uiProductKey
            // Product details, id and key are set on the view model before
            // handleProductCarouselHeartIconClick runs, so that handler works on this item's
            // values.
            saveToListViewModel.apply {
                setProductDetails(
                    item.productName.orEmpty(),
                    item.imageUrl.orEmpty(),
                    item.title.orEmpty()
                )
                setProductId(requiredProductId)
                setUiProductKey(uiProductKey)
                handleProductCarouselHeartIconClick(
                    navigationSource = NavigationSource.isPLP,
                    pageCrumbs = searchBreadCrumb,
                    item = item
                )
            }
            // The observer runs in the save-to-list view model's scope, so it lives as long as
            // that view model and does not hold up this click handler.
            saveToListViewModel.viewModelScope.launch {
                FavoriteProductsObserver(this@handleUiClickEvent, uiProductKey, requiredProductId, item).run()
            }
        }

        is OnPillBadgeClickEvent -> {
            // Tapping a pill badge makes its label the new search term.
            updateSearchTerm(event.label)
        }

        is OnAnnouncementAdClickEvent -> {
            val announcementAdComponentModel = event.announcement
            // The click is reported before any redirect, whichever target is chosen below.
            productListingViewModel.onNativeSearchUIComponentClicked(event, announcementAdComponentModel)
            // The CLP reference link is resolved from the announcement's reference link, content
            // type and page id.
            val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                announcementAdComponentModel.referenceLink,
                announcementAdComponentModel.contentTypeUid,
                announcementAdComponentModel.pageId
            )
            // A non-empty CLP link wins, and only a null or empty result falls back to the
            // announcement's own navigation URL.
            if (!clpRedirectionLink.isNullOrEmpty()) {
                redirectToClp(clpRedirectionLink)
            } else {
                // The fallback URL is built like the product-details one: the domain is added for
                // the AnnouncementAd type, then the result is normalised.
                val url = productListingViewModel.convertToValidUrl(
                    productListingViewModel.appendCostcoDomain(
                        announcementAdComponentModel,
                        announcementAdComponentModel.navigationUrl.toString(),
                        SDUIComponentTypeEnum.AnnouncementAd
                    )
                )
                handleRedirectState(fullUrl = url)
            }
        }

        is OnAnnouncementExternalSiteAdClickEvent -> {
            val announcementAdComponentModel = event.announcement
            // External-site announcements are only reported here, and this branch starts no
            // navigation.
            productListingViewModel.onNativeSearchUIComponentClicked(event, announcementAdComponentModel)
        }

        is OnSignInClickEvent -> {
            val redirectUrl = productListingViewModel.getProductDetailsUrl(event.item)
            // The product-details URL is wrapped into a sign-in redirect URL, so the page opened
            // after sign-in points at that product.
            val signInRedirectUrl = productListingViewModel.getSignInRedirectProductDetailsUrl(redirectUrl)
            // Differs from a normal product load only by the last flag being true.
            onLoadWebPageFromSearch(
                signInRedirectUrl,
                false,
                false,
                false,
                false,
                true
            )
        }

        is OnWarehouseChangeButtonClickEvent -> {
            (productListingFragment.activity as? MainActivity)?.run {
                // Nothing happens when the hosting activity is not MainActivity. The fragment
                // itself must implement OpenWarehouseAndZipcode, because the hard cast throws
                // otherwise.
                onChangeWarehouse(productListingFragment as OpenWarehouseAndZipcode)
            }
        }

        is OnZipcodeChangeButtonClickEvent -> {
            (productListingFragment.activity as? MainActivity)?.run {
                // Same preconditions as the warehouse branch, but it opens the zipcode change
                // instead.
                onChangeZipcode(productListingFragment as OpenWarehouseAndZipcode)
            }
        }

        is OnAddToCartEvent -> {
            val parentPartNumber = event.parentPartNumber
            // Add and update share onAddOrUpdateCart, and the fourth argument is false here to
            // mark an add.
            onAddOrUpdateCart(
                parentPartNumber,
                event.itemPartNumber,
                event.quantity,
                false,
                event.isProductCardEvent
            )
        }

        is OnUpdateCartEvent -> {
            val parentPartNumber = event.parentPartNumber
            // Identical to the add branch except the fourth argument is true, which marks an
            // update of an existing cart line.
            onAddOrUpdateCart(
                parentPartNumber,
                event.itemPartNumber,
                event.quantity,
                true,
                event.isProductCardEvent
            )
        }

        is OnAddToCartEventForAnalytics -> {
            val actionType = event.actionType
            // The add-to-cart report is tied to whatever search term is current when the click
            // arrives.
            val searchTerm = productListingViewModel.searchTerm.value
            val searchItemModel = event.searchItemComponentModel
            productListingViewModel.reportSearchAddToCartAnalyticsEvent(
                searchItemComponentModel = searchItemModel,
                searchTerm,
                actionType,
                isManuallyEntered = event.isManuallyEntered
            )
        }

        is OnAddToCartProductTileEventForAnalytics -> {
            // The event's isQuantityIncreased value is passed as isTyped, together with the
            // helper's analyticsEventProvider.
            productListingViewModel.reportProductTileAddToCartAnalyticsEvent(
                event.productCardComponentModel,
                actionType = event.actionType,
                isManuallyEntered = event.isManuallyEntered,
                isTyped = event.isQuantityIncreased,
                analyticsEventProvider = analyticsEventProvider
            )
        }

        is OnProductUIClickEventForAnalytics -> {
            // Like the other search-item analytics branches, this one pairs the clicked item with
            // the current search term.
            val searchTerm = productListingViewModel.searchTerm.value
            val searchItemModel = event.searchItemComponentModel
            productListingViewModel.reportSearchProductUIClickAnalyticsEvent(
                searchItemComponentModel = searchItemModel,
                searchTerm
            )
        }

        is OnProductExcessSwatchClickEventForAnalytics -> {
            // Reports a click on the overflow swatch indicator for the item, using the same
            // search-term pairing.
            val searchTerm = productListingViewModel.searchTerm.value
            val searchItemModel = event.searchItemComponentModel
            productListingViewModel.reportSearchProductExcessSwatchClickAnalyticsEvent(
                searchItemComponentModel = searchItemModel,
                searchTerm
            )
        }

        is OnProductSwatchClickEventForAnalytics -> {
            // Reports a click on a single swatch, with the same arguments as the overflow-swatch
            // branch.
            val searchTerm = productListingViewModel.searchTerm.value
            val searchItemModel = event.searchItemComponentModel
            productListingViewModel.reportSearchProductSwatchClickAnalyticsEvent(
                searchItemComponentModel = searchItemModel,
                searchTerm
            )
        }

        is OnFilterClearAllClickEvent -> {
            // The term is saved first so the search can be rerun with it once the filters are
            // cleared.
            val searchTerm = productListingViewModel.searchTerm.value
            // The filter component state is cleared before clearAllFilters and the new fetch, so
            // no old filter model survives into the refreshed results.
            productListingViewModel.filterComponentModelState.value = null
            clearAllFilters()
            // Reruns the same search with no filters and does not add it to search history.
            fetchSearchResult(
                searchTerm,
                shouldAddToSearchHistory = false
            )
        }

        is OnSponseredCommerceProductCardClickEventForAnalytics -> {
            // The click is reported whether or not navigation follows, including for clicks coming
            // from the call-to-action.
            productListingViewModel.reportOnSponseredCommerceDisplayItemClickAnalytics(
                event.productCardComponentModel, event.isFromCTA
            )
            // A null navigationUrl skips navigation; the click is still reported.
            event.productCardComponentModel.navigationUrl?.let { navigationUrl ->
                onLoadWebPageFromSearch(
                    productListingViewModel.convertToValidUrl(
                        productListingViewModel.appendCostcoDomain(
                            event.productCardComponentModel,
                            navigationUrl,
                            SDUIComponentTypeEnum.DefaultAnalyticsEventType
                        )
                    ),
                    false,
                    false,
                    false,
                    false,
                    false
                )
            }
        }

        is OnCommerceBannerClickEvent -> {
            // Reports the banner click, then redirects only when the banner's image model has a
            // footer redirect URL.
            productListingViewModel.reportCommerceBannerClickAnalytics(event.productCarouselComponentModel)
            // The footer URL is passed to handleRedirectState as it is, with no domain added.
            event.productCarouselComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl?.let { redirectUrl ->
                handleRedirectState(redirectUrl)
            }
        }

        is OnCriteoVideoAnalyticsEvent -> {
            // A video click is only reported, with no navigation.
            productListingViewModel.reportNativeSearchVideoComponentClick()
        }

        is OnIngridproductsClickEventForAnalytics -> {
            val searchItemModel = event.searchItemComponentModel
            // Only reports the click for the item model, and the search term is not passed.
            productListingViewModel.reportSearchIngridproductClickAnalyticsEvent(searchItemComponentModel = searchItemModel)
        }

        is OnCriteoBannerClickEvent -> {
            // The order matches the commerce banner branch: report first, then redirect only when
            // a footer URL exists.
            productListingViewModel.reportSearchCriteoBannerClickAnalyticsEvent(event.searchItemComponentModel)
            event.searchItemComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl?.let { redirectUrl ->
                handleRedirectState(redirectUrl)
            }
        }

        is OnResetEvent -> {
            // Reset events need no action and are only logged.
            Timber.d(event.toString())
        }

        is OnDefaultUiClickEvent -> {
            // Default events are only logged, which keeps unconfigured components harmless.
            Timber.d(event.toString())
        }

        is OnFocusResults -> {
            // The focus event is written back into onUiClickEventState so observers of that state
            // can act on it.
            onUiClickEventState.value = OnFocusResults
        }

        is OnFocusFilterResults -> {
            // Same as the focus branch, but for the filter results target.
            onUiClickEventState.value = OnFocusFilterResults
        }

        is OnMarketingLinkClickEvent -> {
            // Marketing URLs are used as given, with no domain added, unlike OnLinkClickEvent.
            handleRedirectState(fullUrl = event.url)
        }

        is OnLinkClickEvent -> {
            // Plain link URLs get the site domain added before the redirect.
            val fullUrl = productListingViewModel.appendCostcoDomain(event.url)
            handleRedirectState(fullUrl = fullUrl)
        }

        is OnLinkClickEventFeatureCard -> {
            // Nothing happens when the feature card button has no nav URL.
            val buttonNavUrl = event.buttonConfigComponentModel.buttonNavUrl
            buttonNavUrl?.let {
                handleRedirectState(fullUrl = productListingViewModel.appendCostcoDomain(buttonNavUrl))
            }
        }

        is OnReportAnalyticsButtonClick -> {
            // The clicked button and its parent set come separately on the event.
            val buttonSetComponentModel = event.clickedItem
            val parentButtonSetComponentModel = event.parentItem
            // A new set is built that copies every listed parent field but holds only the clicked
            // button. A parent with three buttons is therefore reported as a one-button set
            // containing just the tapped one.
            val actionButtonsComponentModel = ButtonSetComponentModel(
                parentButtonSetComponentModel.uId,
                parentButtonSetComponentModel.isInprogress,
                parentButtonSetComponentModel.textColor,
                parentButtonSetComponentModel.enableDynamicButtonSetBasedOnSearchResult,
                parentButtonSetComponentModel.backgroundColor,
                parentButtonSetComponentModel.backgroundGradientColor1,
                parentButtonSetComponentModel.backgroundGradientColor2,
                parentButtonSetComponentModel.gradientType,
                listOf(buttonSetComponentModel),
                parentButtonSetComponentModel.sectionHeadingComponentModel
            )
            // The single-button copy is what gets reported, so analytics see the clicked button in
            // its parent's context.
            productListingViewModel.onNativeSearchUIComponentClicked(event, actionButtonsComponentModel)
        }

        is OnSduiComponentClick -> {
            // The inner when picks the handling by the concrete type of the clicked component
            // model. Each branch re-reads the model through an as? cast of the same type.
            when (event.sdUiComponentType) {
                is BulletDetailCardComponentModel -> {
                    val bulletDetailCard = event.sdUiComponentType as? BulletDetailCardComponentModel
                    // Bullet detail cards try the CLP reference link first, the same as the
                    // announcement branch.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        bulletDetailCard?.referenceLink,
                        bulletDetailCard?.contentTypeUid,
                        bulletDetailCard?.pageId
                    )
                    // The click is reported only on the fallback path. A card that resolves to a
                    // CLP link navigates without this report.
                    if (!clpRedirectionLink.isNullOrEmpty()) {
                        redirectToClp(clpRedirectionLink)
                    } else {
                        // A missing nav URL skips the redirect, but the click report on the next
                        // step still runs.
                        bulletDetailCard?.navigationModel?.navUrl?.let { url ->
                            handleRedirectState(
                                productListingViewModel.appendCostcoDomain(
                                    url
                                )
                            )
                        }
                        productListingViewModel.reportBulletDetailCardClick(event.sdUiComponentType)
                    }
                }

                is BulletDetailCardButtonComponentModel -> {
                    val button = event.sdUiComponentType as? BulletDetailCardButtonComponentModel
                    // Card buttons follow the card's rule: CLP link first, otherwise their own nav
                    // URL, with the report only on the fallback path.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        button?.referenceLink,
                        button?.contentTypeUid,
                        button?.pageId
                    )
                    if (!clpRedirectionLink.isNullOrEmpty()) {
                        redirectToClp(clpRedirectionLink)
                    } else {
                        button?.navigationModel?.navUrl?.let { url ->
                            handleRedirectState(
                                productListingViewModel.appendCostcoDomain(
                                    url
                                )
                            )
                        }
                        productListingViewModel.reportBulletDetailCardClick(event.sdUiComponentType)
                    }
                }

                is BulletDetailCardMarkdownTextComponentModel -> {
                    val text = event.sdUiComponentType as? BulletDetailCardMarkdownTextComponentModel
                    // Markdown text links only redirect, with the domain added, and report
                    // nothing.
                    text?.navigationUrl?.let { url ->
                        handleRedirectState(
                            productListingViewModel.appendCostcoDomain(
                                url
                            )
                        )
                    }
                }

                is AdSetAdComponentModel -> {
                    val adSetAdComponentModel = event.sdUiComponentType as? AdSetAdComponentModel
                    // Campaign banners report a slider banner click, and every other source
                    // reports a generic ad component click. The report happens before the CLP
                    // lookup, so it runs on both paths.
                    if (event.bannerType == SourceUiType.CampaignBanner) {
                        productListingViewModel.reportCampaignSliderBannerClickEvent(
                            event.sdUiComponentType
                        )
                    } else {
                        productListingViewModel.reportAdComponentClickAnalyticsEvent(
                            event.sdUiComponentType
                        )
                    }
                    // Uses the ad's own reference link, content type and page id for the CLP
                    // lookup.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        adSetAdComponentModel?.referenceLink,
                        adSetAdComponentModel?.contentTypeUid,
                        adSetAdComponentModel?.pageId
                    )
                    if (!clpRedirectionLink.isNullOrEmpty()) {
                        redirectToClp(clpRedirectionLink)
                    } else {
                        // With no CLP link and no destination URL, the click is reported but
                        // causes no navigation.
                        adSetAdComponentModel?.destinationUrl?.let {
                            handleRedirectState(
                                productListingViewModel.appendCostcoDomain(it)
                            )
                        }
                    }
                }

                is AdComponentModel -> {
                    val adComponentModel = event.sdUiComponentType as? AdComponentModel
                    // The source UI type chooses which of four reports is sent, and it runs before
                    // any redirect logic.
                    when (event.bannerType) {
                        SourceUiType.CampaignBanner -> {
                            productListingViewModel.reportCampaignSliderBannerClickEvent(
                                event.sdUiComponentType
                            )
                        }

                        SourceUiType.CampaignButton -> {
                            productListingViewModel.reportCampaignButtonClickEvent(
                                event.sdUiComponentType
                            )
                        }

                        SourceUiType.CampaignCarouselItem -> {
                            productListingViewModel.reportCampaignSliderItemClickEvent(
                                event.sdUiComponentType
                            )
                        }

                        else -> {
                            productListingViewModel.reportAdComponentClickAnalyticsEvent(
                                event.sdUiComponentType
                            )
                        }
                    }
                    // The CLP link is looked up after reporting, so the report is sent even when
                    // the CLP path is taken.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        adComponentModel?.referenceLink,
                        adComponentModel?.contentTypeUid,
                        adComponentModel?.pageId
                    )
                    if (!clpRedirectionLink.isNullOrEmpty()) {
                        redirectToClp(clpRedirectionLink)
                    } else {
                        // destinationURL is preferred and navigationUrl is used only when it is
                        // null. An empty destinationURL does not fall back, so the check below
                        // then skips navigation completely.
                        val destinationUrl =
                            adComponentModel?.destinationURL ?: adComponentModel?.navigationUrl
                        if (!destinationUrl.isNullOrEmpty()) {
                            // Warehouse-location URLs open the native warehouse detail instead of
                            // a redirect.
                            if (destinationUrl.contains("/warehouse-locations")) {
                                // When no store id can be read from the URL, "-1" is passed as the
                                // store number.
                                val storeId = getStoreIdFromUrl(destinationUrl) ?: "-1"
                                onOpenWarehouseDetail(mapOf("storenumber" to storeId))
                            } else {
                                // Unlike most redirects here, this one passes explicit flags true
                                // and false after the domain-prefixed URL.
                                handleRedirectState(
                                    productListingViewModel.appendCostcoDomain(destinationUrl),
                                    true,
                                    false
                                )
                            }
                        }
                    }
                }

                is AdSetCategoryItemComponentModel -> {
                    val adSetCategoryItemComponentModel =
                        event.sdUiComponentType as? AdSetCategoryItemComponentModel
                    // Category items follow the same rule of CLP link first, then their own URL.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        adSetCategoryItemComponentModel?.referenceLink,
                        adSetCategoryItemComponentModel?.contentTypeUid,
                        adSetCategoryItemComponentModel?.pageId
                    )
                    // The category click is reported only when no CLP link is found, as with the
                    // bullet detail cards.
                    if (!clpRedirectionLink.isNullOrEmpty()) redirectToClp(clpRedirectionLink)
                    else {
                        // A null or empty navigation URL skips the redirect but still lets the
                        // report run.
                        adSetCategoryItemComponentModel?.navigationUrl?.let { navigationUrl ->
                            if (navigationUrl.isNotEmpty()) {
                                handleRedirectState(
                                    productListingViewModel.appendCostcoDomain(
                                        navigationUrl
                                    )
                                )
                            }
                        }
                        productListingViewModel.reportAdSetCategoryClickAnalytics(event.sdUiComponentType)
                    }
                }

                is ProgramCardComponentModel -> {
                    val programCardComponentModel =
                        event.sdUiComponentType as? ProgramCardComponentModel
                    // The CLP link is picked from one of two sources below, depending on whether a
                    // tile matches.
                    var clpRedirectionLink: String? = null
                    // The tile block whose link matches the card's selected tile URL
                    val tileBlockUrl = programCardComponentModel?.tileBlock?.find {
                        it.tileLink?.url.equals(programCardComponentModel.tileBlockUrl)
                    }
                    // A selected tile URL wins over the card's own link. For example, tileBlockUrl
                    // "" is empty, so programCardLink.url is used.
                    val redirectUrl: String? =
                        if (programCardComponentModel?.tileBlockUrl.isNullOrEmpty()) {
                            programCardComponentModel?.programCardLink?.url
                        } else {
                            programCardComponentModel?.tileBlockUrl
                        }
                    // The CLP lookup uses the matched tile's link fields when a tile was found,
                    // otherwise the program card link's fields.
                    if (tileBlockUrl != null) {
                        clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                            tileBlockUrl.tileLink?.referenceLink,
                            tileBlockUrl.tileLink?.contentTypeUid,
                            tileBlockUrl.tileLink?.pageID
                        )
                    } else {
                        clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                            programCardComponentModel?.programCardLink?.referenceLink,
                            programCardComponentModel?.programCardLink?.contentTypeUid,
                            programCardComponentModel?.programCardLink?.pageID
                        )
                    }
                    // With no CLP link, redirectUrl chosen above is used with the domain added,
                    // and a null redirectUrl means no navigation.
                    if (!clpRedirectionLink.isNullOrEmpty()) {
                        redirectToClp(clpRedirectionLink)
                    } else {
                        redirectUrl?.let { url ->
                            handleRedirectState(
                                productListingViewModel.appendCostcoDomain(
                                    url
                                )
                            )
                        }
                    }
                }

                is TieredOfferCardComponentModel -> {
                    // Tiered offer cards report before the CLP lookup, so the click is counted on
                    // both paths.
                    productListingViewModel.reportTieredOfferCardClick(event.sdUiComponentType)
                    val tieredOfferCardComponentModel =
                        event.sdUiComponentType as? TieredOfferCardComponentModel
                    // The CLP lookup and the fallback URL both come from the card's cardLink.
                    val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                        tieredOfferCardComponentModel?.cardLink?.referenceLink,
                        tieredOfferCardComponentModel?.cardLink?.contentTypeUid,
                        tieredOfferCardComponentModel?.cardLink?.pageId
                    )
                    if (!clpRedirectionLink.isNullOrEmpty()) redirectToClp(clpRedirectionLink)
                    else {
                        tieredOfferCardComponentModel?.cardLink?.url?.let {
                            handleRedirectState(
                                productListingViewModel.appendCostcoDomain(
                                    it
                                )
                            )
                        }
                    }
                }

                is CriteoVideoContentModel -> {
                    val criteoVideoContentModel =
                        event.sdUiComponentType as? CriteoVideoContentModel
                    // A missing click URL returns from the whole handler, which is safe here
                    // because nothing follows the outer when.
                    val redirectUrl: String = criteoVideoContentModel?.clickUrl ?: return

                    // The click URL is redirected as given with the second argument false, and no
                    // domain is added.
                    handleRedirectState(redirectUrl, false)
                }
                // Component types not handled here are ignored.
                else -> {}
            }
        }

        is OnButtonSetClickEvent -> {
            // The whole button set's own reference fields decide the CLP target.
            val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                event.buttonSetComponentModel.referenceLink,
                event.buttonSetComponentModel.contentTypeUid,
                event.buttonSetComponentModel.pageId
            )

            if (!clpRedirectionLink.isNullOrEmpty()) {
                redirectToClp(clpRedirectionLink)
            } else {
                // The fallback is the section heading's navigation URL, used without adding the
                // domain.
                event.buttonSetComponentModel.sectionHeadingComponentModel?.navigationUrl?.let {
                    handleRedirectState(it)
                }
            }
        }

        is OnButtonSetButtonClickEvent -> {
            // A single button in a set resolves CLP from its own fields, not from its parent set.
            val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                event.buttonComponentModel.referenceLink,
                event.buttonComponentModel.contentTypeUid,
                event.buttonComponentModel.pageId
            )
            if (!clpRedirectionLink.isNullOrEmpty()) {
                redirectToClp(clpRedirectionLink)
            } else {
                event.buttonComponentModel.url?.let {
                    // The button URL is redirected as given, or nothing happens when it is null.
                    handleRedirectState(it)
                }
            }
        }

        is OnButtonSetDynamicButtonEnabledClickEvent -> {
            // The event URL goes in as the page id with a null keyword, so the CLP lookup is keyed
            // only on that URL.
            val clpRedirectionLink = crossLinkHelper.fetchClpReferenceLink(
                pageId = event.url,
                keyword = null
            )
            if (!clpRedirectionLink.isNullOrEmpty()) {
                // This CLP redirect passes false as a second argument, unlike the other CLP
                // redirects in this handler.
                redirectToClp(clpRedirectionLink, false)
            } else {
                // getFilterQuery runs before tempFilterQuery.value is read for the PLP redirect
                // below.
                productListingViewModel.getFilterQuery(event.filterGroupComponentsList)
                // A null URL skips the PLP redirect. A null title is sent as an empty string.
                event.url?.let { redirectUrl ->
                    redirectToPLP(
                        redirectUrl,
                        productListingViewModel.searchTerm.value,
                        event.title.orEmpty(),
                        productListingViewModel.tempFilterQuery.value
                    )
                }
            }
        }

        is CarouselSignInEvent -> {
            // A null navigation URL becomes an empty string before the domain is added and the
            // result is normalised.
            val redirectUrl = productListingViewModel.convertToValidUrl(
                productListingViewModel.appendCostcoDomain(
                    event.item,
                    event.item.navigationUrl?.toString() ?: "",
                    SDUIComponentTypeEnum.DefaultAnalyticsEventType
                )
            )
            // Like OnSignInClickEvent, the product URL is wrapped into a sign-in redirect before
            // loading.
            val signInRedirectUrl =
                productListingViewModel.getSignInRedirectProductDetailsUrl(redirectUrl)
            // The last flag is true, the same as in the other sign-in branch.
            onLoadWebPageFromSearch(
                signInRedirectUrl,
                false,
                false,
                false,
                false,
                true
            )
        }

        is OnProductCardFulfillmentDisclaimerAnalyticsEvent -> {
            // The fulfillment info icon click is only reported, with no navigation or state
            // change.
            productListingViewModel.reportFulfillmentInfoIconClick()
        }

        is OnTextComponentLinkClickEvent -> {
            // No action needed here
        }

        is OnLoadMoreCLpClickEvent -> {
            // No action needed here
        }

        is OnImageWithLegendItemClickEvent -> {
            // No action needed here
        }

        is OnCouponSaveToListClickEvent -> {
            // No action needed here
        }
    }
}
