/*
 * Routes the category landing page's click events to navigation and analytics. A single coroutine
 * in the category landing view model's scope collects the shared click-event StateFlow. Each event
 * type goes to the navigation listener, to a reporting method on the view model, or to both. Most
 * link clicks try a cross-link lookup first: a non-empty reference link opens a new category
 * landing instance, and otherwise the component's own URL is loaded or redirected, often after the
 * domain-prefix helper has run on it. Favorite-icon clicks also start a long-lived collector in
 * the save-to-list view model's scope, and the handler tracks those collectors per product key.
 * Some branches write OnResetEvent back into the flow so that an equal event can be emitted again.
 */
package com.eldalix.app.categorylanding.presentation.ui.handler

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel
import com.eldalix.app.common.util.WAREHOUSE_SELECTED_ACTION
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.SourceUiType
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.component.ui.FsaViewModel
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
import com.eldalix.app.ui.search.model.Breadcrumb
import com.eldalix.app.ui.util.appendURL
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Maps each click event to navigation through the listener and to analytics through the view
 * model. The only state the handler holds is one favorite-products collector per product;
 * everything else it touches arrives as parameters.
 */
class CategoryLandingClickEventHandlerImpl @Inject constructor() : CategoryLandingClickEventHandler {
    /**
     * Holds at most one Job per product key, so a later heart click on the same product cancels
     * the earlier collector before replacing it. A product with neither a UI product key nor a
     * required product id gets the null key, so all such products share one entry.
     */
    private val favoriteCollectors = mutableMapOf<String?, Job>()

    /**
     * Each call starts a new collector on onUiClickEventState in the category landing view model's
     * scope. Calling it twice with the same state flow handles every event twice, so call it once
     * per view model. The collector ends only when that scope is cancelled.
     */
    override fun handleClickEvents(
        categoryLandingViewModel: CategoryLandingViewModel,
        fsaViewModel: FsaViewModel,
        crossLinkHelper: CrossLinkHelper,
        clickEventListener: CategoryLandingClickEventListener,
        onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
        breadcrumbs: SnapshotStateList<Breadcrumb>,
        saveToListViewModel: ProductSaveToListViewModel,
        analyticsEventProvider: ProductTileAnalyticsEventProvider,
    ) {
        // Inside this block, this@with refers to the category landing view model. Every URL helper
        // and every report method below is resolved on it.
        with(categoryLandingViewModel) {
            // Tying the collector to viewModelScope keeps it alive across recompositions and
            // configuration changes and stops it when the view model is cleared.
            viewModelScope.launch {
                // collectLatest cancels the previous event's block if it is still suspended when a
                // new value arrives. Because the source is a StateFlow, a value equal to the
                // current one is not emitted again, and values set in quick succession can be
                // conflated.
                onUiClickEventState.collectLatest { event ->
                    when (event) {
                        is OnLoadWebPageEvent -> {}

                        is OnLoadProductDetailsWebPageEvent -> {
                            // The URL depends on the clicked item and on the swatch the user had
                            // selected. Different swatches of the same tile can therefore open
                            // different product detail URLs.
                            val router = this@with.getProductDetailsUrl(
                                event.item,
                                event.selectedSwatchIndex,
                            )
                            // The back-to-home flag comes straight from the event, and the third
                            // argument is always false on this path.
                            clickEventListener.onLoadUrl(
                                router,
                                event.navigateBackToHome,
                                false,
                            )
                        }

                        is OnLoadBffProductDetailsWebPageEvent -> {
                            // The URL passes through three helpers in a fixed order: appendNAE on
                            // the raw navigation URL, then the domain-prefix helper, then
                            // convertToValidUrl with a fixed fallback base. The validity
                            // conversion runs last, so it sees the fully prefixed string.
                            var router = this@with.appendNAE(event.item.navigationUrl)
                            router = this@with.appendCostcoDomain(router)
                            router = this@with.convertToValidUrl(router, "https://www.retailer.example")
                            clickEventListener.onLoadUrl(router)
                        }

                        is OnLoadCategoryItemWebPageEvent -> {
                            // The event URL is passed straight through without any domain or
                            // validity helpers. It opens a new category landing instance instead
                            // of a web page.
                            clickEventListener.onLaunchNewClpInstance(event.url)
                        }

                        is OnFSAClickEvent -> {
                            // Opens the bottom sheet through the FSA view model and does not touch
                            // the navigation listener.
                            fsaViewModel.openFsaBottomSheet()
                            // The StateFlow ignores a value equal to its current one. Writing
                            // OnResetEvent back therefore lets an equal FSA click be emitted, and
                            // handled, again the next time.
                            onUiClickEventState.value = OnResetEvent
                        }

                        is On2DayDeliveryClickEvent -> {
                            // Only the domain prefix is applied here, with no appendNAE and no
                            // convertToValidUrl step.
                            val router = this@with.appendCostcoDomain(event.url)
                            clickEventListener.onLoadUrl(router)
                        }

                        is OnProductFavoriteIconClickEvent -> {
                            // The same component model is captured by the favorite collector
                            // below. Its heart state is updated from there for as long as that
                            // collector runs.
                            val componentModel = event.item
                            val multiProdPartNum: String? =
                                componentModel.requiredProductId
                            val uiProdkey: String? =
                                componentModel.uiProductKey
                            // orEmpty turns a missing product name, image URL or title into an
                            // empty string, so each setter receives a non-null value.
                            saveToListViewModel.setProductDetails(
                                componentModel.productName.orEmpty(),
                                componentModel.imageUrl.orEmpty(),
                                componentModel.title.orEmpty(),
                            )

                            // Setting product Id
                            saveToListViewModel.setProductId(multiProdPartNum.orEmpty())
                            // Unlike the product id, the UI product key is passed through even
                            // when it is null.
                            saveToListViewModel.setUiProductKey(uiProdkey)

                            // The page crumbs are built from a snapshot copy of the breadcrumb
                            // list. The category title and URL come from the view model, and the
                            // navigation source marks the click as coming from a category landing
                            // page.
                            saveToListViewModel.handleProductCarouselHeartIconClick(
                                navigationSource = NavigationSource.isCLP,
                                pageCrumbs = this@with.getBreadCrumbs(breadcrumbs.toList()),
                                item = componentModel,
                                categoryTitle = this@with.getCategoryTitle(),
                                fullUrl = this@with.categoryUrl,
                            )
                            // Keep the heart icon in sync with the favorite products
                            val collectorKey = uiProdkey ?: multiProdPartNum
                            // Cancel runs before the new launch. Repeated clicks on one product
                            // therefore leave only the newest collector updating that product's
                            // heart.
                            favoriteCollectors[collectorKey]?.cancel()
                            // The key prefers the UI product key and falls back to the required
                            // product id. For example, uiProdkey "A1" with id "P9" gives key "A1",
                            // and a null uiProdkey with id "P9" gives key "P9".
                            favoriteCollectors[collectorKey] = saveToListViewModel.viewModelScope.launch {
                                // This collector runs in the save-to-list view model's scope, not
                                // in the scope of the outer collector, so collectLatest does not
                                // cancel it when the next event arrives. A favorite-icon click
                                // replaces the earlier collector for the same product, and each
                                // one keeps updating the heart state of its own component model.
                                saveToListViewModel.favoriteProducts.collectLatest { favoriteProducts ->
                                    val isFavorite =
                                        favoriteProducts[uiProdkey] ?: favoriteProducts[multiProdPartNum]
                                        ?: false
                                    // The favorite flag is looked up by UI product key first, then
                                    // by required product id, and defaults to false. For example,
                                    // with favorites {"P9": true} and uiProdkey "A1", the first
                                    // lookup finds nothing, the second finds true, and the heart
                                    // is shown as filled.
                                    this@with.setHeartIconState(componentModel, isFavorite)
                                }
                            }
                        }

                        is OnPillBadgeClickEvent -> {
                            // The badge label is the only value passed to PLP navigation. Every
                            // other argument is a fixed false or null, and the click is reported
                            // after navigation starts.
                            clickEventListener.onNavigateToPlp(event.label, false, null, null, null, false, null)
                            this@with.reportClpPillBadgeAnalyticsEvent(
                                event.label,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnAnnouncementAdClickEvent -> {
                            // ifEmpty { null } turns an empty pageId into null so the elvis
                            // operator falls back to the navigation URL. For example, pageId ""
                            // with navigationUrl "/deals" gives cmsId "/deals", and pageId "p1"
                            // gives "p1".
                            val cmsId = event.announcement.pageId?.ifEmpty { null }
                                ?: event.announcement.navigationUrl
                            if (!cmsId.isNullOrEmpty()) {
                                // A non-empty id goes to the redirect handler as its page type
                                // with no redirect URL. A page id therefore wins over building a
                                // web URL.
                                clickEventListener.onHandleRedirectState(redirectUrl = null, pageType = cmsId)
                            } else {
                                // The URL below is reached only when both pageId and navigationUrl
                                // are null or empty.
                                var router =
                                    this@with.appendNAE(
                                        event.announcement.navigationUrl.toString(),
                                    )
                                // The helpers run in the same order as for BFF product detail
                                // pages: appendNAE, then the domain prefix, then validity
                                // conversion with the fixed base.
                                router = this@with.appendCostcoDomain(router)
                                // convertToValidUrl gets the same fixed fallback base here as on
                                // the other paths that use it.
                                router = this@with.convertToValidUrl(router, "https://www.retailer.example")
                                clickEventListener.onLoadUrl(router)
                            }
                        }

                        is OnAnnouncementExternalSiteAdClickEvent -> Unit

                        is OnSignInClickEvent -> {
                            // The product page path is built from name and id, and then every
                            // space in the whole joined URL becomes a hyphen. For example,
                            // productName "Blue Chair" with productId 123 gives the path
                            // "Blue-Chair.product.123.html" after the domain.
                            val productUrl =
                                appendURL(
                                    this@with.getDomainUrl(),
                                    "${event.item.productName}.product.${event.item.productId}.html",
                                ).replace(
                                    " ",
                                    "-",
                                )
                            // The product URL is wrapped into a sign-in URL that leads back to the
                            // product detail page.
                            val router = this@with.getSignInRedirectProductDetailsUrl(productUrl)
                            clickEventListener.onLoadUrl(router)
                        }

                        is OnWarehouseChangeButtonClickEvent -> {
                            // Warehouse and zip code buttons share one listener call and differ
                            // only in the action constant passed.
                            clickEventListener.onChangeWarehouseAndDeliveryZipcode(WAREHOUSE_SELECTED_ACTION.WAREHOUSE_CHANGE)
                        }

                        is OnZipcodeChangeButtonClickEvent -> {
                            // Same listener as the warehouse button, with the zip code action
                            // instead.
                            clickEventListener.onChangeWarehouseAndDeliveryZipcode(WAREHOUSE_SELECTED_ACTION.ZIPCODE_CHANGE)
                        }

                        is OnAddToCartEvent -> {
                            // The fourth argument is false here and true for OnUpdateCartEvent;
                            // the other four arguments are the same event fields. The listener
                            // therefore tells an add from a quantity update by that flag alone.
                            clickEventListener.onAddOrUpdateCart(
                                event.parentPartNumber,
                                event.itemPartNumber,
                                event.quantity,
                                false,
                                event.isProductCardEvent,
                            )
                        }

                        is OnUpdateCartEvent -> {
                            // The true flag marks this call as an update of a cart line that
                            // already exists.
                            clickEventListener.onAddOrUpdateCart(
                                event.parentPartNumber,
                                event.itemPartNumber,
                                event.quantity,
                                true,
                                event.isProductCardEvent,
                            )
                        }

                        is OnAddToCartEventForAnalytics -> {
                            // Analytics only: no listener call is made, so add-to-cart navigation
                            // or cart changes come from the OnAddToCartEvent and OnUpdateCartEvent
                            // branches.
                            val addToCartActionType = event.actionType
                            val searchItemComponentModel = event.searchItemComponentModel
                            // breadcrumbs.toList() hands the reporter a copy of the live snapshot
                            // list. Later breadcrumb changes therefore do not alter the list it
                            // receives.
                            this@with.reportClpAddToCartAnalyticsEvent(
                                searchItemComponentModel,
                                addToCartActionType,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnAddToCartProductTileEventForAnalytics -> {
                            // Product tiles report more context than search items: manual-entry
                            // and quantity-increase flags, the analytics event provider, and the
                            // category URL and title from the view model.
                            this@with.reportProductTileAddToCartAnalyticsEvent(
                                event.productCardComponentModel,
                                event.actionType,
                                event.isManuallyEntered,
                                event.isQuantityIncreased,
                                analyticsEventProvider,
                                breadcrumbs.toList(),
                                this@with.categoryUrl,
                                this@with.getCategoryTitle(),
                            )
                        }

                        is OnProductUIClickEventForAnalytics -> {
                            // Report-only branch: the tile click itself navigates through a
                            // separate event.
                            val searchItemComponentModel = event.searchItemComponentModel
                            this@with.reportClpProductUIClickAnalyticsEvent(
                                searchItemComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnProductExcessSwatchClickEventForAnalytics -> {
                            // Excess-swatch and plain swatch clicks use separate reporters and the
                            // same breadcrumb snapshot.
                            val searchItemComponentModel = event.searchItemComponentModel
                            this@with.reportClpProductExcessSwatchClickAnalyticsEvent(
                                searchItemComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnProductSwatchClickEventForAnalytics -> {
                            // Swatch selections are reported here. The selected index reaches
                            // navigation only through OnLoadProductDetailsWebPageEvent.
                            val searchItemComponentModel = event.searchItemComponentModel
                            this@with.reportClpProductSwatchClickAnalyticsEvent(
                                searchItemComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnFilterClearAllClickEvent -> {
                            // Clearing all filters reloads results with the default filters
                            // through the view model, with no navigation and no analytics here.
                            this@with.fetchResultsWithDefaultFilters()
                        }

                        is OnSponseredCommerceProductCardClickEventForAnalytics -> {
                            // A null navigationUrl skips navigation; the click is still reported.
                            event.productCardComponentModel.navigationUrl?.let { navigationUrl ->
                                var router = this@with.appendCostcoDomain(navigationUrl)
                                // The domain prefix is applied first and the validity conversion
                                // with the fixed base second. appendNAE is not used on this path.
                                router = this@with.convertToValidUrl(router, "https://www.retailer.example")
                                // Navigation happens before either analytics branch and does not
                                // depend on the tab-section or CTA flags.
                                clickEventListener.onLoadUrl(router)
                            }
                            // A tab-section click is always reported with the tab-section
                            // reporter, whatever its CTA flag.
                            if (event.fromTabSection) {
                                this@with.reportTabSectionSponsoredCommerceProductCardClickEvent(
                                    event.productCardComponentModel,
                                    breadcrumbs.toList(),
                                )
                            } else if (!event.isFromCTA) {
                                // Outside a tab section, only non-CTA clicks are reported here, so
                                // a CTA click there navigates without being reported by this
                                // branch.
                                this@with.reportOnSponsoredCommerceDisplayItemClickAnalytics(
                                    event.productCardComponentModel,
                                    breadcrumbs.toList(),
                                )
                            }
                        }

                        is OnCommerceBannerClickEvent -> {
                            // The click is reported before the redirect. It is reported even when
                            // the footer redirect URL is missing and null is passed to the
                            // listener.
                            this@with.reportCommerceBannerClickAnalytics(event.productCarouselComponentModel)
                            clickEventListener.onHandleRedirectState(
                                redirectUrl =
                                    event.productCarouselComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl,
                            )
                        }

                        is OnIngridproductsClickEventForAnalytics -> {}

                        is OnCriteoBannerClickEvent -> {
                            // Navigation happens only when the banner image and its footer
                            // redirect URL are both present, and no analytics are sent here. The
                            // second argument is true on this path.
                            event.searchItemComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl?.let { link ->
                                clickEventListener.onLoadUrl(
                                    link,
                                    true,
                                )
                            }
                        }

                        is OnResetEvent -> {}
                        is OnDefaultUiClickEvent -> {}
                        is OnFocusResults -> {
                            // The current value is written back unchanged.
                            onUiClickEventState.value = OnFocusResults
                        }

                        is OnFocusFilterResults -> {
                            // The current value is written back unchanged, as for OnFocusResults.
                            onUiClickEventState.value = OnFocusFilterResults
                        }

                        is OnMarketingLinkClickEvent -> {
                            // Marketing links are loaded exactly as received, with no domain
                            // prefix and no redirect handling.
                            clickEventListener.onLoadUrl(event.url)
                        }

                        is OnLinkClickEvent -> {
                            // The link is prefixed with the domain and then goes through the
                            // redirect handler instead of being loaded directly.
                            val link = this@with.appendCostcoDomain(event.url)
                            clickEventListener.onHandleRedirectState(link)
                        }

                        is OnLinkClickEventFeatureCard -> {
                            // The cross-link lookup takes the reference link, content type uid and
                            // page id. A non-empty result means the target is another category
                            // landing page.
                            val referenceLink =
                                crossLinkHelper.fetchClpReferenceLink(
                                    event.buttonConfigComponentModel.referenceLink,
                                    event.buttonConfigComponentModel.contentTypeUid,
                                    event.buttonConfigComponentModel.pageId,
                                )
                            // A null or empty lookup result falls back to the button's navigation
                            // URL. If that is also null, nothing happens.
                            if (referenceLink.isNullOrEmpty()) {
                                event.buttonConfigComponentModel.buttonNavUrl?.let {
                                    clickEventListener.onLoadUrl(it)
                                }
                            } else {
                                // The reference link is passed to the new instance exactly as the
                                // lookup returned it.
                                clickEventListener.onLaunchNewClpInstance(referenceLink)
                            }
                        }

                        is OnReportAnalyticsButtonClick -> {
                            // Button slider clicks are only reported here, with the parent button
                            // set and the clicked button.
                            this@with.reportButtonSliderClickAnalytics(
                                buttonSetComponentModel = event.parentItem,
                                clickedItem = event.clickedItem,
                            )
                        }

                        is OnButtonSetClickEvent -> {
                            // Same cross-link lookup as the feature card, using the button set's
                            // own ids.
                            val referenceLink =
                                crossLinkHelper.fetchClpReferenceLink(
                                    event.buttonSetComponentModel.referenceLink,
                                    event.buttonSetComponentModel.contentTypeUid,
                                    event.buttonSetComponentModel.pageId,
                                )
                            // The fallback is the section heading's navigation URL, so a button
                            // set without a heading, or a heading without a URL, does nothing.
                            if (referenceLink.isNullOrEmpty()) {
                                event.buttonSetComponentModel.sectionHeadingComponentModel?.navigationUrl?.let {
                                    clickEventListener.onLoadUrl(it)
                                }
                            } else {
                                clickEventListener.onLaunchNewClpInstance(referenceLink)
                            }
                        }

                        is OnButtonSetButtonClickEvent -> {
                            // Same lookup, using the single button's reference link, content type
                            // uid and page id.
                            val referenceLink =
                                crossLinkHelper.fetchClpReferenceLink(
                                    event.buttonComponentModel.referenceLink,
                                    event.buttonComponentModel.contentTypeUid,
                                    event.buttonComponentModel.pageId,
                                )
                            // Without a reference link, the button's own URL is loaded as given,
                            // with no domain prefix.
                            if (referenceLink.isNullOrEmpty()) {
                                event.buttonComponentModel.url?.let {
                                    clickEventListener.onLoadUrl(it)
                                }
                            } else {
                                // Unlike the other cross-link branches, the reference link is
                                // first turned into a category page id by the cross-link helper
                                // and then opens the new instance.
                                clickEventListener.onLaunchNewClpInstance(crossLinkHelper.getCategoryPageId(referenceLink))
                            }
                        }

                        is OnButtonSetDynamicButtonEnabledClickEvent -> {
                            // A dynamic button with a URL always opens a new category landing
                            // instance, with no cross-link lookup and no domain prefix.
                            event.url?.let {
                                clickEventListener.onLaunchNewClpInstance(it)
                            }
                        }

                        is OnCriteoVideoAnalyticsEvent -> {
                            // Only the breadcrumb snapshot is reported for video clicks; the
                            // clicked video's own link is handled under OnSduiComponentClick.
                            this@with.reportCLPVideoComponentClick(breadcrumbs.toList())
                        }

                        is OnSduiComponentClick -> {
                            // Branches are checked in order and the first matching type wins, so a
                            // model matching more than one type is handled by the earlier branch.
                            // Unmatched types fall through to the empty else.
                            when (val componentType = event.sdUiComponentType) {
                                is BulletDetailCardComponentModel -> {
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.pageId,
                                        )
                                    // Without a reference link, the navigation model's URL is used
                                    // only when it is present and non-empty.
                                    if (referenceLink.isNullOrEmpty()) {
                                        componentType.navigationModel
                                            ?.navUrl
                                            ?.let {
                                                // The empty check is specific to this card. The
                                                // button branch below loads any non-null URL,
                                                // including an empty one after the domain prefix.
                                                if (it.isNotEmpty()) {
                                                    val link =
                                                        this@with.appendCostcoDomain(it)
                                                    clickEventListener.onLoadUrl(link)
                                                }
                                            }
                                    } else {
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLink,
                                        )
                                    }
                                    // The click is reported after either navigation path, and also
                                    // when neither path navigates.
                                    this@with.reportBulletDetailCardClick(event.sdUiComponentType)
                                }

                                is BulletDetailCardButtonComponentModel -> {
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.pageId,
                                        )
                                    // Same reference-then-URL order as the card itself, but
                                    // without the empty-string check on the fallback URL.
                                    if (referenceLink.isNullOrEmpty()) {
                                        componentType.navigationModel?.navUrl?.let {
                                            clickEventListener.onLoadUrl(this@with.appendCostcoDomain(it))
                                        }
                                    } else {
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLink,
                                        )
                                    }
                                    // Button clicks are reported through the same bullet detail
                                    // card reporter as the card body.
                                    this@with.reportBulletDetailCardClick(event.sdUiComponentType)
                                }

                                is BulletDetailCardMarkdownTextComponentModel -> {
                                    // Markdown text links skip the cross-link lookup and analytics
                                    // and only load the domain-prefixed URL.
                                    componentType.navigationUrl?.let {
                                        clickEventListener.onLoadUrl(this@with.appendCostcoDomain(it))
                                    }
                                }

                                is ProgramCardComponentModel -> {
                                    // The tile block URL selects both the tile whose reference
                                    // link is used and the URL used as a fallback.
                                    val redirectionUrl = componentType.tileBlockUrl
                                    // find returns the first tile whose link URL equals the tile
                                    // block URL. For example, tiles with URLs "/b" and "/a" and a
                                    // tile block URL of "/a" match the second tile.
                                    val matchedTile =
                                        componentType.tileBlock?.find { it.tileLink?.url == redirectionUrl }
                                    // A non-empty tile block URL wins. Otherwise the program card
                                    // link's URL is used, so "" falls back to the card link.
                                    val url =
                                        redirectionUrl?.takeIf { it.isNotEmpty() }
                                            ?: componentType.programCardLink?.url

                                    // The cross-link lookup uses the matched tile's link ids when
                                    // a tile matched, and the program card link's ids otherwise.
                                    val referenceLink =
                                        if (matchedTile != null) {
                                            crossLinkHelper.fetchClpReferenceLink(
                                                matchedTile.tileLink?.referenceLink,
                                                matchedTile.tileLink?.contentTypeUid,
                                                matchedTile.tileLink?.pageID,
                                            )
                                        } else {
                                            crossLinkHelper.fetchClpReferenceLink(
                                                componentType.programCardLink?.referenceLink,
                                                componentType.programCardLink?.contentTypeUid,
                                                componentType.programCardLink?.pageID,
                                            )
                                        }
                                    // A reference link opens a new category landing instance.
                                    // Otherwise the chosen URL, if any, is prefixed with the
                                    // domain and sent to the redirect handler, for example "/a"
                                    // from the tile block.
                                    if (!referenceLink.isNullOrEmpty()) {
                                        clickEventListener.onLaunchNewClpInstance(referenceLink)
                                    } else {
                                        url?.let {
                                            val link =
                                                this@with.appendCostcoDomain(it)
                                            clickEventListener.onHandleRedirectState(link)
                                        }
                                    }
                                }

                                is CriteoVideoContentModel -> {
                                    // The video click URL is sent to the redirect handler as
                                    // given, with no domain prefix.
                                    componentType.clickUrl?.let {
                                        clickEventListener.onHandleRedirectState(it)
                                    }
                                }

                                is TieredOfferCardComponentType -> {
                                    // Reported first, for every TieredOfferCardComponentType,
                                    // before the safe cast below can fail.
                                    this@with.reportTieredOfferCardClickAnalyticsEvent(event.sdUiComponentType)
                                    // If the component is not a TieredOfferCardComponentModel, the
                                    // cast gives null, every lookup argument is null and the
                                    // card-link fallback has no URL to load.
                                    val componentTypeModel = componentType as? TieredOfferCardComponentModel
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentTypeModel?.cardLink?.referenceLink,
                                            componentTypeModel?.cardLink?.contentTypeUid,
                                            componentTypeModel?.cardLink?.pageId,
                                        )
                                    if (referenceLink.isNullOrEmpty()) {
                                        componentTypeModel?.cardLink?.url?.let {
                                            clickEventListener.onLoadUrl(
                                                this@with.appendCostcoDomain(it)
                                            )
                                        }
                                    } else {
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLink,
                                        )
                                    }
                                }

                                is AdComponentModel -> {
                                    // The banner type picks the reporter: tab-section, campaign
                                    // button and campaign banner each have their own, and any
                                    // other type uses the generic ad reporter.
                                    when (event.bannerType) {
                                        // Tab-section ad clicks are reported with the breadcrumb
                                        // snapshot.
                                        SourceUiType.TabSection -> {
                                            this@with.reportTabAdComponentClicked(
                                                event.sdUiComponentType,
                                                breadcrumbs.toList(),
                                            )
                                        }

                                        // Campaign button clicks also carry the breadcrumb
                                        // snapshot.
                                        SourceUiType.CampaignButton -> {
                                            this@with.reportCampaignButtonClickEvent(
                                                event.sdUiComponentType,
                                                breadcrumbs.toList(),
                                            )
                                        }

                                        // Campaign banners use the slider banner reporter, which
                                        // AdSetAdComponentModel also uses for the same banner
                                        // type.
                                        SourceUiType.CampaignBanner -> {
                                            this@with.reportCampaignSliderBannerClickEvent(
                                                event.sdUiComponentType,
                                                breadcrumbs.toList(),
                                            )
                                        }

                                        else -> {
                                            // The generic ad reporter gets only the component and
                                            // no breadcrumbs.
                                            this@with.reportAdComponentClickAnalyticsEvent(
                                                event.sdUiComponentType,
                                            )
                                        }
                                    }
                                    // The lookup runs after analytics, whatever the banner type,
                                    // so each ad click is reported before any navigation.
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.pageId,
                                        )
                                    if (referenceLink.isNullOrEmpty()) {
                                        // If destination URL is not empty, use it instead of Navigation URL
                                        val uriToLoad =
                                            if (!componentType.destinationURL.isNullOrEmpty()) {
                                                // For example, a destinationURL of "/promo" is used
                                                // even when navigationUrl is set. An empty
                                                // destinationURL falls back to navigationUrl.
                                                componentType.destinationURL
                                            } else {
                                                componentType.navigationUrl
                                            }
                                        // The chosen URL goes to the redirect handler as given,
                                        // with no domain prefix, and the ad's alt text is passed
                                        // as the title.
                                        clickEventListener.onHandleRedirectState(
                                            redirectUrl = uriToLoad,
                                            title = componentType.adAltText,
                                        )
                                    } else {
                                        // A reference link takes precedence over both the
                                        // destination URL and the navigation URL.
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLink,
                                        )
                                    }
                                }

                                is AdSetAdComponentModel -> {
                                    // Only the campaign banner type gets its own reporter for
                                    // ad-set ads; tab-section and every other type use the generic
                                    // ad reporter.
                                    if (event.bannerType == SourceUiType.CampaignBanner) {
                                        this@with.reportCampaignSliderBannerClickEvent(
                                            event.sdUiComponentType,
                                            breadcrumbs.toList(),
                                        )
                                    } else {
                                        this@with.reportAdComponentClickAnalyticsEvent(
                                            event.sdUiComponentType,
                                        )
                                    }
                                    // The cross-link lookup runs after analytics, as for
                                    // AdComponentModel.
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.pageId,
                                        )
                                    // Without a reference link, navigation needs both a header and
                                    // a header navigation URL, which is then prefixed with the
                                    // domain.
                                    if (referenceLink.isNullOrEmpty()) {
                                        componentType.header?.let {
                                            it.navigationUrl?.let { navigationUrl ->
                                                clickEventListener.onLoadUrl(
                                                    this@with.appendCostcoDomain(navigationUrl)
                                                )
                                            }
                                        }
                                    } else {
                                        // A non-empty reference link opens a new category landing
                                        // instance.
                                        clickEventListener.onLaunchNewClpInstance(referenceLink)
                                    }
                                }

                                is AdSetCategoryComponentModel -> {
                                    // The lookup decides between opening another category landing
                                    // page and loading the see-all URL.
                                    val referenceLink =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.pageId,
                                        )
                                    // The see-all fallback is prefixed with the domain and loaded
                                    // only when it is present.
                                    if (referenceLink.isNullOrEmpty()) {
                                        componentType.seeAllUrl?.let {
                                            clickEventListener.onLoadUrl(this@with.appendCostcoDomain(it))
                                        }
                                    } else {
                                        // The reference link is passed on without a title, unlike
                                        // the category item branch below.
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLink,
                                        )
                                    }
                                    // The see-all click is reported after navigation on either
                                    // path.
                                    this@with.reportAdSetCategorySeeAllClickAnalytics(
                                        event.sdUiComponentType,
                                        breadcrumbs.toList(),
                                    )
                                }

                                is AdSetCategoryItemComponentModel -> {
                                    // The third lookup argument is the item's navigation URL.
                                    val referenceLinkURl =
                                        crossLinkHelper.fetchClpReferenceLink(
                                            componentType.referenceLink,
                                            componentType.contentTypeUid,
                                            componentType.navigationUrl,
                                        )
                                    // Without a reference link, the navigation URL goes to the
                                    // redirect handler with the category title, so both paths
                                    // receive the title.
                                    if (referenceLinkURl.isNullOrEmpty()) {
                                        clickEventListener.onHandleRedirectState(
                                            redirectUrl = componentType.navigationUrl,
                                            title = componentType.categoryTitle,
                                        )
                                    } else {
                                        // The category title is passed along with the reference
                                        // link to the new instance.
                                        clickEventListener.onLaunchNewClpInstance(
                                            referenceLinkURl,
                                            componentType.categoryTitle,
                                        )
                                    }
                                    // Item clicks are reported with a different reporter from the
                                    // see-all click of the parent ad set.
                                    this@with.reportAdSetCategoryClickAnalytics(
                                        event.sdUiComponentType,
                                        breadcrumbs.toList(),
                                    )
                                }

                                else -> {
                                    // No action required
                                }
                            }
                        }

                        is OnTextComponentLinkClickEvent -> {
                            // The link is loaded exactly as given and then reported together with
                            // its text section model.
                            clickEventListener.onLoadUrl(event.link)
                            this@with.reportTextSectionLinkClicked(event.textSectionComponentModel)
                        }

                        is OnTextBuilderLinkClickEvent -> {
                            // Only links not marked as external navigate here; external links are
                            // only reported.
                            if (!event.isExternalSite) {
                                // A non-empty hyperlink opens a new category landing instance and
                                // does not load a web page.
                                if (event.hyperlinkUrl.isNotEmpty()) {
                                    clickEventListener.onLaunchNewClpInstance(event.hyperlinkUrl)
                                } else {
                                    clickEventListener.onLoadUrl(event.hyperlinkUrl)
                                }
                            }
                            // The click is reported whether or not the link navigated, with the
                            // link text and the text builder model.
                            this@with.reportTextBuilderLinkClicked(
                                event.hyperlinkText,
                                event.textBuilderComponentModel,
                            )
                        }

                        is OnTabSectionTabEvent -> {
                            // Tab switches are only reported; the tab change itself is not handled
                            // here.
                            this@with.reportTabSectionTabClicked(
                                scrollableTabModel = event.scrollableTabModel,
                                list = breadcrumbs.toList(),
                            )
                        }

                        is OnTabSectionTabAdSetAdComponentModelEvent -> {
                            // Report-only, like the other tab-section events below; no listener
                            // call is made.
                            this@with.reportTabAdSetAdComponentClicked(
                                event.adSetAdComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnTabSectionSingleItemCarouselComponentModelEvent -> {
                            // Single-item carousel clicks inside a tab are reported with the
                            // breadcrumb snapshot.
                            this@with.reportTabSingleItemCarouselComponentClicked(
                                event.singleItemCarouselComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnTabSectionTabAdMultiItemCarouselComponentModelEvent -> {
                            // Multi-item ad carousel clicks inside a tab use their own reporter.
                            this@with.reportTabAdMultiItemCarouselComponentClicked(
                                event.adMultiItemCarouselComponentModel,
                                breadcrumbs.toList(),
                            )
                        }

                        is OnLoadMoreCLpClickEvent -> {
                            // More results are requested before the load-more click is reported.
                            this@with.loadMoreNavigationResults()
                            this@with.reportCategoryLandingLoadMoreAnalytics()
                            // The reset lets the next load-more click emit an equal event again;
                            // without it the StateFlow would drop the repeat and no more results
                            // would load.
                            onUiClickEventState.value = OnResetEvent
                        }

                        is OnImageWithLegendItemClickEvent -> {
                            // The legend tile's navigation URL controls both steps: with no URL
                            // there is no navigation and no analytics.
                            val navUrl = event.legendTile.tileNavUrl
                            navUrl?.let { url ->
                                clickEventListener.onLoadUrl(url)
                                this@with.reportImageWithLegendItemClickAnalytics(
                                    event.legendTile,
                                    event.categoryPageTitle,
                                )
                            }
                        }

                        is CarouselSignInEvent -> {
                            // A missing navigation URL becomes an empty string, so the helpers
                            // below still run and produce a sign-in URL.
                            val productUrl = event.item.navigationUrl ?: ""
                            // Unlike OnSignInClickEvent, the product URL comes from the item's
                            // navigation URL, not from its name and id.
                            var router = this@with.appendCostcoDomain(productUrl)
                            router = this@with.convertToValidUrl(router, "https://www.retailer.example")
                            // The sign-in wrap is the last step, so it receives the already
                            // prefixed and validated product URL.
                            router = this@with.getSignInRedirectProductDetailsUrl(router)
                            // The sign-in URL is loaded as a web page.
                            clickEventListener.onLoadUrl(router)
                        }

                        is OnCouponSaveToListClickEvent -> Unit
                        is OnCouponCardNavigationClickEvent -> Unit
                        else -> {}
                    }
                }
            }
        }
    }
}
