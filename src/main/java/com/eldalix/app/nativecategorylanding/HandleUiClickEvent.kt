/*
 * Routes every click event raised by the category landing screen's server-driven UI to navigation,
 * cart, save-to-list or analytics work. It is an extension on the landing helper, so it reads and
 * writes that helper's members directly: the category landing, FSA and save-to-list view models,
 * the cross-link helper, breadcrumbList, favoriteCollectors and onUiClickEventState. Many branches
 * follow one pattern. First a reference link is resolved through fetchClpReferenceLink. A
 * non-empty path opens a new category landing instance, and a null or empty path falls back to a
 * plain URL, usually with the site domain prefixed, passed to loadUrl or handleRedirectState.
 * Analytics calls sit beside that navigation, some before it and some after it.
 */
package com.eldalix.app.nativecategorylanding

import androidx.lifecycle.viewModelScope
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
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
import com.eldalix.app.sdui.presentation.model.OnCouponCardNavigationClickEvent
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
import com.eldalix.app.sdui.presentation.model.OnProductExcessSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductSwatchClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnProductUIClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnReportAnalyticsButtonClick
import com.eldalix.app.sdui.presentation.model.OnResetEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSignInClickEvent
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnTabSectionSingleItemCarouselComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabAdMultiItemCarouselComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabAdSetAdComponentModelEvent
import com.eldalix.app.sdui.presentation.model.OnTabSectionTabEvent
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.OnWarehouseChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnZipcodeChangeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import kotlinx.coroutines.launch

/**
 * Takes one event and returns nothing; all effects go through the helper's members and view
 * models, so it can be called repeatedly with the same event and will repeat its navigation and
 * reporting each time.
 */
internal fun NativeCategoryLandingHelperImpl.handleUiClickEvent(clickEvent: OnUiClickEvent) {
    // Branches match by runtime type for classes and by equality for singleton events such as
    // OnResetEvent; the first matching branch wins, and any event type not listed reaches the
    // final else and is ignored.
    when (clickEvent) {


        is OnLoadWebPageEvent -> {
        }

        is OnLoadProductDetailsWebPageEvent -> {
            // The selected swatch index goes into the URL lookup so the page opened matches the
            // variant the user picked, not just the base item.
            val url = categoryLandingViewModel.getProductDetailsUrl(
                clickEvent.item,
                clickEvent.selectedSwatchIndex
            )
            // The path from getProductDetailsUrl gets the site domain prefixed before loading, and
            // the loading dialog is turned off for this navigation.
            loadUrl(categoryLandingViewModel.appendCostcoDomain(url), isShowDialog = false)
        }

        is OnLoadBffProductDetailsWebPageEvent -> {
            // Order matters here: appendNAE runs on the raw navigation URL first, then the domain
            // is prefixed, and only then is convertToValidUrl given the fixed shop domain as its
            // base; loadUrl keeps its default dialog setting.
            val url = categoryLandingViewModel.appendNAE(clickEvent.item.navigationUrl)
            val validUrl = categoryLandingViewModel.appendCostcoDomain(url)
            loadUrl(
                url = categoryLandingViewModel.convertToValidUrl(
                    validUrl,
                    domainUrl = "https://www.shop.example"
                ),
            )
        }

        is OnLoadCategoryItemWebPageEvent -> {
            // The event's URL is handed over unchanged, with no domain prefix, because a new
            // landing instance takes the category URL itself.
            launchNewClpInstance(clickEvent.url)
        }

        is OnFSAClickEvent -> {
            // After the bottom sheet opens, the shared click state is put back to OnResetEvent,
            // which this function treats as a no-op when dispatched.
            fsaViewModel.openFsaBottomSheet()
            onUiClickEventState.value = OnResetEvent
        }

        is On2DayDeliveryClickEvent -> {
            // Same as the marketing link branch except the domain is prefixed first, and loadUrl
            // keeps its default arguments.
            val url = categoryLandingViewModel.appendCostcoDomain(clickEvent.url)
            loadUrl(url)
        }

        is OnProductFavoriteIconClickEvent -> {
            // Null name, image URL and title are replaced with empty strings before being stored;
            // the product id and uiProductKey are stored as they are.
            val bffResponse = clickEvent.item
            val productId = bffResponse.requiredProductId
            val itemNumber = bffResponse.uiProductKey
            saveToListViewModel.setProductDetails(
                bffResponse.productName ?: "",
                bffResponse.imageUrl ?: "",
                bffResponse.title ?: ""
            )
            // These setters all run before handleProductCarouselHeartIconClick is called, so the
            // view model already holds this product's details, id and key when the heart click is
            // handled.
            saveToListViewModel.setProductId(productId)
            saveToListViewModel.setUiProductKey(itemNumber)
            // Breadcrumbs are derived from the helper's breadcrumbList on every click, so they
            // reflect the page's navigation path at the moment of the click.
            val bredCrumbs = categoryLandingViewModel.getBreadCrumbs(breadcrumbList)
            saveToListViewModel.handleProductCarouselHeartIconClick(
                NavigationSource.isCLP,
                bredCrumbs,
                bffResponse,
                categoryTitle = categoryLandingViewModel.getCategoryTitle(),
                fullUrl = categoryLandingViewModel.categoryUrl
            )
            // Runs in the save-to-list view model's scope, so this work lives as long as that view
            // model, not this helper. It starts only after the heart-click handler above has
            // received the same product id, item number and response, and replaces the earlier
            // collector for the same product.
            val collectorKey = itemNumber ?: productId
            // The key is the item number when it is non-null, otherwise the product id; for
            // example a tile with item number null and product id P keys its job under P. This
            // branch stores jobs in favoriteCollectors but never removes them, so a finished job's
            // entry stays until the next click on that key cancels it.
            favoriteCollectors[collectorKey]?.cancel()
            favoriteCollectors[collectorKey] = saveToListViewModel.viewModelScope.launch {
                handleClickEventsFavoriteProducts(itemNumber, productId, bffResponse)
            }
        }

        is OnPillBadgeClickEvent -> {
            // The pill label is passed as the first argument and every other option is a fixed
            // false or null. The last argument is the inbox module's NavigationSource, not the
            // analytics NavigationSource imported at the top of the file.
            navigateToNativeSearch(
                clickEvent.label,
                false,
                null,
                null,
                null,
                false,
                null,
                null,
                com.eldalix.app.common.inbox.NavigationSource.OTHER
            )
            // Analytics are reported only after the search navigation call returns, using the same
            // label and the current breadcrumbs.
            categoryLandingViewModel.reportClpPillBadgeAnalyticsEvent(
                clickEvent.label,
                breadcrumbList
            )
        }

        is OnAnnouncementAdClickEvent -> {
            // The announcement's title, null becoming an empty string, goes along as the section
            // title for the redirect.
            val redirectUrl = clickEvent.announcement.navigationUrl
            handleRedirectState(redirectUrl, sectionTitle = clickEvent.announcement.title.orEmpty())
        }

        is OnAnnouncementExternalSiteAdClickEvent -> {
            clickEvent.announcement
        }

        is OnSignInClickEvent -> {
            // The sign-in flow builds the item's product details URL first and then wraps it in a
            // sign-in redirect, so after signing in the user lands back on that product.
            val productDetailsUrl =
                categoryLandingViewModel.getProductDetailsUrl(item = clickEvent.item)

            val signInRedirectUrl =
                categoryLandingViewModel.getSignInRedirectProductDetailsUrl(productDetailsUrl)

            loadUrl(signInRedirectUrl)
        }

        is OnWarehouseChangeButtonClickEvent -> {
            // Warehouse and zip code buttons share one handler and differ only in the action
            // constant passed.
            onWareHouseSelectedOption(WAREHOUSE_SELECTED_ACTION.WAREHOUSE_CHANGE)
        }

        is OnZipcodeChangeButtonClickEvent -> {
            onWareHouseSelectedOption(WAREHOUSE_SELECTED_ACTION.ZIPCODE_CHANGE)
        }

        is OnAddToCartEvent -> {
            // The fourth argument is false here and true in the update branch below; it is the
            // only thing that separates adding from updating.
            onAddOrUpdateCart(
                clickEvent.parentPartNumber,
                clickEvent.itemPartNumber,
                clickEvent.quantity,
                false,
                clickEvent.isProductCardEvent
            )
        }

        is OnUpdateCartEvent -> {
            onAddOrUpdateCart(
                clickEvent.parentPartNumber,
                clickEvent.itemPartNumber,
                clickEvent.quantity,
                true,
                clickEvent.isProductCardEvent
            )
        }

        is OnAddToCartEventForAnalytics -> {
            // This and the next several branches only report analytics; they do not navigate or
            // change cart state, and they all pass the current breadcrumbList.
            categoryLandingViewModel.reportClpAddToCartAnalyticsEvent(
                clickEvent.searchItemComponentModel,
                clickEvent.actionType,
                breadcrumbList
            )
        }

        is OnAddToCartProductTileEventForAnalytics -> {
            // Unlike the other add-to-cart report, this one also passes whether the quantity was
            // typed in or increased, the analytics event provider and the category title.
            categoryLandingViewModel.reportProductTileAddToCartAnalyticsEvent(
                clickEvent.productCardComponentModel,
                clickEvent.actionType,
                clickEvent.isManuallyEntered,
                clickEvent.isQuantityIncreased,
                analyticsEventProvider,
                breadcrumbList, categoryLandingViewModel.getCategoryTitle()
            )
        }

        is OnProductUIClickEventForAnalytics -> {
            categoryLandingViewModel.reportClpProductUIClickAnalyticsEvent(
                clickEvent.searchItemComponentModel,
                breadcrumbList
            )
        }

        is OnProductExcessSwatchClickEventForAnalytics -> {
            categoryLandingViewModel.reportClpProductExcessSwatchClickAnalyticsEvent(
                clickEvent.searchItemComponentModel,
                breadcrumbList
            )
        }

        is OnProductSwatchClickEventForAnalytics -> {
            categoryLandingViewModel.reportClpProductSwatchClickAnalyticsEvent(
                clickEvent.searchItemComponentModel,
                breadcrumbList
            )
        }

        is OnFilterClearAllClickEvent -> {
            // Clear-all does not edit the filters locally; it asks the view model to fetch results
            // again with its default filters.
            categoryLandingViewModel.fetchResultsWithDefaultFilters()
        }

        is OnSponseredCommerceProductCardClickEventForAnalytics -> {
            // A null navigation URL skips navigation; otherwise the domain is prefixed.
            clickEvent.productCardComponentModel.navigationUrl?.let { navigationUrl ->
                val url = categoryLandingViewModel.appendCostcoDomain(navigationUrl)
                // Arguments are passed by name in a different order from the product details
                // branch, but the call is the same. The domain-prefixed URL is made valid against
                // the fixed shop domain and loaded without a dialog.
                loadUrl(
                    categoryLandingViewModel.convertToValidUrl(
                        domainUrl = "https://www.shop.example",
                        url = url
                    ),
                    isShowDialog = false
                )
            }
            // Tab-section clicks report tab analytics. Other clicks report display-item analytics
            // only when they did not come from a CTA, so a CTA click outside a tab section reports
            // nothing here.
            if (clickEvent.fromTabSection) {
                categoryLandingViewModel.reportTabSectionSponseredCommerceProductCardClickEvent(
                    clickEvent.productCardComponentModel,
                    breadcrumbList
                )
            } else if (!clickEvent.isFromCTA) {
                categoryLandingViewModel.reportOnSponseredCommerceDisplayItemClickAnalytics(
                    clickEvent.productCardComponentModel,
                    breadcrumbList
                )
            }
        }


        is OnCommerceBannerClickEvent -> {
            // Analytics are reported before the redirect. The redirect URL is null when the
            // carousel has no image model or the footer URL is unset, and that null goes to
            // handleRedirectState unchanged.
            categoryLandingViewModel.reportCommerceBannerClickAnalytics(clickEvent.productCarouselComponentModel)
            handleRedirectState(clickEvent.productCarouselComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl)
        }

        is OnIngridproductsClickEventForAnalytics -> {
        }

        is OnCriteoBannerClickEvent -> {
            // Same redirect source as the commerce banner branch but taken from a search item, and
            // no analytics are reported.
            handleRedirectState(clickEvent.searchItemComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl)
        }

        // A reset event is dispatched as a value when the state is cleared, so it must match here
        // and fall through without effect.
        OnResetEvent -> {
            // do nothing
        }

        // The default event also matches by equality and is ignored on purpose.
        OnDefaultUiClickEvent -> {
            // do nothing
        }

        // The focus event is written back into onUiClickEventState so observers of that state can
        // move focus to the results.
        OnFocusResults -> {
            onUiClickEventState.value = OnFocusResults
        }

        // Same as the results focus branch, but for the filter results.
        OnFocusFilterResults -> {
            onUiClickEventState.value = OnFocusFilterResults
        }

        is OnMarketingLinkClickEvent -> {
            // The marketing URL is loaded exactly as received, with no domain prefix and the
            // default dialog setting.
            loadUrl(clickEvent.url)
        }

        is OnLinkClickEvent -> {
            // Plain links are domain-prefixed and then go through handleRedirectState rather than
            // loadUrl.
            val url = categoryLandingViewModel.appendCostcoDomain(clickEvent.url)
            handleRedirectState(url)
        }

        is OnLinkClickEventFeatureCard -> {
            // The card's reference link, content type and page id are resolved to a category
            // landing path. For example, a non-empty path opens a new instance, while a null or
            // empty path with buttonNavUrl set loads that URL as is.
            val path = crossLinkHelper.fetchClpReferenceLink(
                clickEvent.buttonConfigComponentModel.referenceLink,
                clickEvent.buttonConfigComponentModel.contentTypeUid,
                clickEvent.buttonConfigComponentModel.pageId
            )
            // isNullOrEmpty treats a null path and an empty path the same way, so both fall back
            // to the button's own URL; if that URL is also null nothing happens.
            if (path.isNullOrEmpty()) {
                clickEvent.buttonConfigComponentModel.buttonNavUrl?.let {
                    loadUrl(it)
                }
            } else {
                launchNewClpInstance(path)
            }
        }

        is OnReportAnalyticsButtonClick -> {
            // Reports both the slider and the specific button tapped inside it.
            categoryLandingViewModel.reportButtonSliderClickAnalytics(
                clickEvent.parentItem,
                clickEvent.clickedItem
            )
        }

        is OnButtonSetClickEvent -> {
            // A button set as a whole falls back to its section heading's navigation URL; a null
            // heading or null URL means no navigation.
            val path = crossLinkHelper.fetchClpReferenceLink(
                clickEvent.buttonSetComponentModel.referenceLink,
                clickEvent.buttonSetComponentModel.contentTypeUid,
                clickEvent.buttonSetComponentModel.pageId
            )
            if (path.isNullOrEmpty()) {
                clickEvent.buttonSetComponentModel.sectionHeadingComponentModel?.navigationUrl?.let {
                    loadUrl(it)
                }
            } else {
                launchNewClpInstance(path)
            }
        }

        is OnButtonSetButtonClickEvent -> {
            // Unlike the other reference-link branches, a resolved path here is first reduced to a
            // page id by getCategoryPageId, and that id is what opens the new instance.
            val path = crossLinkHelper.fetchClpReferenceLink(
                clickEvent.buttonComponentModel.referenceLink,
                clickEvent.buttonComponentModel.contentTypeUid,
                clickEvent.buttonComponentModel.pageId
            )
            if (path.isNullOrEmpty()) {
                clickEvent.buttonComponentModel.url?.let {
                    // The domain-prefixed result is checked for null here, so a null from the
                    // prefixing call skips the redirect as well as a null button URL.
                    categoryLandingViewModel.appendCostcoDomain(it)?.let {
                        handleRedirectState(it)
                    }
                }
            } else {
                val pageId = crossLinkHelper.getCategoryPageId(path)
                launchNewClpInstance(pageId)
            }
        }

        is OnButtonSetDynamicButtonEnabledClickEvent -> {
            // The dynamic button opens its URL directly as a new landing instance; a null URL does
            // nothing.
            clickEvent.url?.let {
                launchNewClpInstance(it)
            }

        }

        is OnCriteoVideoAnalyticsEvent -> {
            // The video click reports analytics only, with the breadcrumbs, and does not navigate.
            categoryLandingViewModel.reportCLPVideoComponentClick(breadcrumbList)
        }

        is OnSduiComponentClick -> {
            // This inner branch chooses by the component model carried by the event; each case
            // resolves its own reference link and fallback URL, and unknown models are ignored.
            when (clickEvent.sdUiComponentType) {
                is BulletDetailCardComponentModel -> {
                    // The safe cast repeats the type check above, so the model reads below go
                    // through null-safe calls.
                    val bulletDetailCardComponentModel =
                        clickEvent.sdUiComponentType as? BulletDetailCardComponentModel
                    val path = crossLinkHelper.fetchClpReferenceLink(
                        bulletDetailCardComponentModel?.referenceLink,
                        bulletDetailCardComponentModel?.contentTypeUid,
                        bulletDetailCardComponentModel?.pageId
                    )
                    if (path.isNullOrEmpty()) {
                        bulletDetailCardComponentModel?.navigationModel?.navUrl?.let {
                            // Only this branch skips an empty nav URL before loading; the bullet
                            // card button branch below loads whatever non-null URL it gets.
                            if (it.isNotEmpty()) {
                                loadUrl(categoryLandingViewModel.appendCostcoDomain(it))
                            }
                        }
                    } else {
                        launchNewClpInstance(path)
                    }
                    // The card click is reported after navigation on both the path and the
                    // fallback route, including when no fallback URL exists.
                    categoryLandingViewModel.reportBulletDetailCardClick(clickEvent.sdUiComponentType)
                }

                is BulletDetailCardButtonComponentModel -> {
                    val bulletDetailCardButtonComponentModel =
                        clickEvent.sdUiComponentType as? BulletDetailCardButtonComponentModel
                    val path = crossLinkHelper.fetchClpReferenceLink(
                        bulletDetailCardButtonComponentModel?.referenceLink,
                        bulletDetailCardButtonComponentModel?.contentTypeUid,
                        bulletDetailCardButtonComponentModel?.pageId
                    )
                    if (path.isNullOrEmpty()) {
                        bulletDetailCardButtonComponentModel?.navigationModel?.navUrl?.let {
                            loadUrl(categoryLandingViewModel.appendCostcoDomain(it))
                        }
                    } else {
                        launchNewClpInstance(path)
                    }
                    categoryLandingViewModel.reportBulletDetailCardClick(clickEvent.sdUiComponentType)
                }

                is BulletDetailCardMarkdownTextComponentModel -> {
                    (clickEvent.sdUiComponentType as? BulletDetailCardMarkdownTextComponentModel)
                        ?.navigationUrl
                        ?.let {
                            // Markdown text inside a bullet card has no reference link lookup and
                            // reports no analytics; it only loads its URL, domain-prefixed, when
                            // one is present.
                            loadUrl(categoryLandingViewModel.appendCostcoDomain(it))
                        }
                }

                is AdComponentModel -> {
                    // The banner type picks which analytics report runs, but the redirect after it
                    // is the same for every banner type.
                    val adComponentModel = clickEvent.sdUiComponentType as? AdComponentModel
                    // For example, a tab section ad reports a tab ad click with breadcrumbs, a
                    // campaign banner reports a slider banner click, and any other source,
                    // including null, reports a generic ad click without breadcrumbs.
                    when (clickEvent.bannerType) {
                        SourceUiType.TabSection -> {
                            categoryLandingViewModel.reportTabAdComponentClicked(
                                clickEvent.sdUiComponentType,
                                breadcrumbList
                            )
                        }

                        SourceUiType.CampaignButton -> {
                            categoryLandingViewModel.reportCampaignButtonClickEvent(
                                clickEvent.sdUiComponentType, breadcrumbList
                            )
                        }

                        SourceUiType.CampaignBanner -> {
                            categoryLandingViewModel.reportCampaignSliderBannerClickEvent(
                                clickEvent.sdUiComponentType, breadcrumbList
                            )
                        }

                        else -> {
                            categoryLandingViewModel.reportAdComponentClickAnalyticsEvent(
                                clickEvent.sdUiComponentType
                            )
                        }
                    }

                    // The destination URL is preferred and the navigation URL is used only when it
                    // is null. An ad with only a navigation URL redirects there, and the title,
                    // null becoming empty, goes along as the section title.
                    handleRedirectState(
                        adComponentModel?.destinationURL ?: adComponentModel?.navigationUrl,
                        sectionTitle = adComponentModel?.title.orEmpty()
                    )
                }

                is AdSetCategoryItemComponentModel -> {
                    // Analytics run before the cast and lookup and include the view model's
                    // categoryMap along with the breadcrumbs.
                    categoryLandingViewModel.reportAdSetCategoryClickAnalytics(
                        clickEvent.sdUiComponentType,
                        breadcrumbList, categoryLandingViewModel.categoryMap
                    )
                    val adSetCategoryItemComponentModel =
                        clickEvent.sdUiComponentType as? AdSetCategoryItemComponentModel
                    val path = crossLinkHelper.fetchClpReferenceLink(
                        adSetCategoryItemComponentModel?.referenceLink,
                        adSetCategoryItemComponentModel?.contentTypeUid,
                        adSetCategoryItemComponentModel?.navigationUrl
                    )
                    if (path.isNullOrEmpty()) {
                        // With no resolved path, the item redirects through handleRedirectState
                        // with its category title rather than loading a URL directly.
                        handleRedirectState(
                            adSetCategoryItemComponentModel?.navigationUrl,
                            sectionTitle = adSetCategoryItemComponentModel?.categoryTitle.orEmpty()
                        )
                    } else {
                        launchNewClpInstance(path)
                    }
                }

                is AdSetCategoryComponentModel -> {
                    // The whole category ad set's fallback is its see-all URL, domain-prefixed;
                    // the see-all analytics run after navigation on either route.
                    val adSetCategoryComponentModel =
                        clickEvent.sdUiComponentType as? AdSetCategoryComponentModel
                    val path = crossLinkHelper.fetchClpReferenceLink(
                        adSetCategoryComponentModel?.referenceLink,
                        adSetCategoryComponentModel?.contentTypeUid,
                        adSetCategoryComponentModel?.pageId
                    )
                    if (path.isNullOrEmpty()) {
                        adSetCategoryComponentModel?.seeAllUrl?.let {
                            loadUrl(
                                categoryLandingViewModel.appendCostcoDomain(it),
                            )
                        }

                    } else {
                        launchNewClpInstance(path)
                    }
                    categoryLandingViewModel.reportAdSetCategorySeeAllClickAnalytics(
                        clickEvent.sdUiComponentType,
                        breadcrumbList
                    )
                }

                is AdSetAdComponentModel -> {
                    val adSetAdComponentModel = clickEvent.sdUiComponentType as? AdSetAdComponentModel
                    // Only a campaign banner source gets the slider banner report with
                    // breadcrumbs; every other source reports a generic ad click.
                    if (clickEvent.bannerType == SourceUiType.CampaignBanner) {
                        categoryLandingViewModel.reportCampaignSliderBannerClickEvent(
                            clickEvent.sdUiComponentType, breadcrumbList
                        )
                    } else {
                        categoryLandingViewModel.reportAdComponentClickAnalyticsEvent(
                            clickEvent.sdUiComponentType
                        )
                    }

                    val path = crossLinkHelper.fetchClpReferenceLink(
                        adSetAdComponentModel?.referenceLink,
                        adSetAdComponentModel?.contentTypeUid,
                        adSetAdComponentModel?.pageId
                    )
                    if (path.isNullOrEmpty()) {
                        adSetAdComponentModel?.header?.navigationUrl?.let {
                            // The header's external-site flag decides whether the URL opens in the
                            // browser, and a null flag or header counts as false.
                            loadUrl(categoryLandingViewModel.appendCostcoDomain(it), isOpenInBrowserData = adSetAdComponentModel?.header?.isExternalSite == true)
                        }
                    } else {
                        launchNewClpInstance(path)
                    }
                }

                is ProgramCardComponentModel -> {
                    val programCardComponentModel =
                        clickEvent.sdUiComponentType as? ProgramCardComponentModel


                    // The tile block is the first one whose link URL equals the card's
                    // tileBlockUrl, or null if none match or the card has no tile blocks.
                    val tileBlock = programCardComponentModel?.tileBlock?.let { tileBlocks ->
                        tileBlocks.find {
                            it.tileLink?.url == programCardComponentModel.tileBlockUrl
                        }
                    }
                    // The URL falls back to the program card's own link when tileBlockUrl is null
                    // or empty. For example, tileBlockUrl "/a.html" gives "/a.html", while a null
                    // tileBlockUrl gives programCardLink.url.
                    val url = if (programCardComponentModel?.tileBlockUrl.isNullOrEmpty()) {
                        programCardComponentModel?.programCardLink?.url
                    } else {
                        programCardComponentModel?.tileBlockUrl
                    }


                    // The reference link is taken from the matched tile's link when a tile
                    // matched, otherwise from the program card's link, so the path and the
                    // fallback URL come from the same link.
                    val path = if (tileBlock != null) {
                        crossLinkHelper.fetchClpReferenceLink(
                            tileBlock.tileLink?.referenceLink,
                            tileBlock.tileLink?.contentTypeUid,
                            tileBlock.tileLink?.pageID
                        )
                    } else {
                        crossLinkHelper.fetchClpReferenceLink(
                            programCardComponentModel?.programCardLink?.referenceLink,
                            programCardComponentModel?.programCardLink?.contentTypeUid,
                            programCardComponentModel?.programCardLink?.pageID
                        )
                    }

                    // A null URL or a null domain-prefixed result skips the redirect entirely.
                    if (path.isNullOrEmpty()) {
                        url?.let {
                            categoryLandingViewModel.appendCostcoDomain(it)?.let {
                                handleRedirectState(it)
                            }
                        }
                    } else {
                        launchNewClpInstance(path)
                    }
                }

                is TieredOfferCardComponentType -> {
                    // Analytics are reported for any TieredOfferCardComponentType. If the object
                    // is not a TieredOfferCardComponentModel, the cast yields null and every
                    // argument to the reference lookup below is null.
                    categoryLandingViewModel.reportTieredOfferCardClickAnalyticsEvent(
                        clickEvent.sdUiComponentType
                    )
                    val componentModel = clickEvent.sdUiComponentType as? TieredOfferCardComponentModel
                    val path = crossLinkHelper.fetchClpReferenceLink(
                        componentModel?.cardLink?.referenceLink,
                        componentModel?.cardLink?.contentTypeUid,
                        componentModel?.cardLink?.pageId
                    )
                    if (path.isNullOrEmpty()) {
                        componentModel?.cardLink?.url?.let {
                            // Card links are domain-prefixed and always load in the app, never in
                            // the browser, regardless of the link's content.
                            loadUrl(categoryLandingViewModel.appendCostcoDomain(it), isOpenInBrowserData = false)
                        }
                    } else {
                        launchNewClpInstance(path)
                    }

                }

                is CriteoVideoContentModel -> {
                    (clickEvent.sdUiComponentType as? CriteoVideoContentModel)?.let {
                        // The video click URL goes to handleRedirectState unchanged, with no
                        // domain prefix and no analytics.
                        it.clickUrl?.let {
                            handleRedirectState(it)
                        }
                    }
                }
                else -> {}
            }
        }

        is OnTextComponentLinkClickEvent -> {
            // The link is loaded before the text section click is reported.
            loadUrl(clickEvent.link)
            categoryLandingViewModel.reportTextSectionLinkClicked(clickEvent.textSectionComponentModel)
        }

        is OnTextBuilderLinkClickEvent -> {
            // External-site links are not loaded here at all; only the analytics call after this
            // block runs for them.
            if (clickEvent.isExternalSite.not()) {
                // For example, "/tvs.html" opens a new landing instance, while a link without
                // ".html" is loaded in place without a dialog.
                if (clickEvent.hyperlinkUrl.isNotEmpty() && clickEvent.hyperlinkUrl.contains(
                        ".html"
                    )
                ) {
                    launchNewClpInstance(clickEvent.hyperlinkUrl)
                } else {
                    loadUrl(clickEvent.hyperlinkUrl, isShowDialog = false)
                }

            }
            categoryLandingViewModel.reportTextBuilderLinkClicked(
                clickEvent.hyperlinkText,
                clickEvent.textBuilderComponentModel
            )
        }

        is OnTabSectionTabEvent -> {
            // This and the following tab section branches only report analytics, each with the
            // current breadcrumbs, and never navigate.
            categoryLandingViewModel.reportTabSectionTabClicked(
                clickEvent.scrollableTabModel,
                breadcrumbList
            )
        }

        is OnTabSectionTabAdSetAdComponentModelEvent -> {
            categoryLandingViewModel.reportTabAdSetAdComponentClicked(
                clickEvent.adSetAdComponentModel,
                breadcrumbList
            )
        }

        is OnTabSectionSingleItemCarouselComponentModelEvent -> {
            categoryLandingViewModel.reportTabSingleItemCarouselComponentClicked(
                clickEvent.singleItemCarouselComponentModel,
                breadcrumbList
            )
        }

        is OnTabSectionTabAdMultiItemCarouselComponentModelEvent -> {
            categoryLandingViewModel.reportTabAdMultiItemCarouselComponentClicked(
                clickEvent.adMultiItemCarouselComponentModel,
                breadcrumbList
            )
        }

        is OnLoadMoreCLpClickEvent -> {
            // Load more asks the view model for the next results, reports it, and then resets the
            // shared click state the same way the FSA branch does.
            categoryLandingViewModel.loadMoreNavigationResults()
            categoryLandingViewModel.reportCategoryLandingLoadMoreAnalytics()
            onUiClickEventState.value = OnResetEvent
        }

        is OnImageWithLegendItemClickEvent -> {
            // A null tile URL skips both navigation and analytics, so only tiles with a URL are
            // ever reported.
            clickEvent.legendTile.tileNavUrl?.let {
                loadUrl(it)
                categoryLandingViewModel.reportImageWithLegendItemClickAnalytics(
                    clickEvent.legendTile,
                    clickEvent.categoryPageTitle
                )
            }
        }
        is CarouselSignInEvent -> {
            // A null navigation URL becomes an empty string before the domain is prefixed; the
            // result is made valid against the fixed shop domain and then wrapped in the sign-in
            // redirect.
            val productDetailsUrl =
                categoryLandingViewModel.convertToValidUrl(
                    domainUrl = "https://www.shop.example",
                    url = categoryLandingViewModel.appendCostcoDomain(clickEvent.item.navigationUrl.orEmpty())
                )

            val signInRedirectUrl =
                categoryLandingViewModel.getSignInRedirectProductDetailsUrl(productDetailsUrl)

            // Unlike the other sign-in branch, this one builds the URL from the item's navigation
            // URL rather than getProductDetailsUrl, and it loads without a dialog.
            loadUrl(signInRedirectUrl, isShowDialog = false)
        }

        is OnCouponSaveToListClickEvent -> {

        }

        is OnCouponCardNavigationClickEvent -> {
        }

        else -> Unit
    }
}
