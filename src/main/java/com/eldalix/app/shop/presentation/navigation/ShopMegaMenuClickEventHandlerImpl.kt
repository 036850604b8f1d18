/*
 * Routes clicks from server-driven shop menu components to navigation, analytics and saved-list
 * actions. handleClickEvents starts one coroutine in the shop view model's scope that collects a
 * shared click-event state flow, so each emitted event is matched by type and handled in turn. For
 * most component clicks it first asks the cross-link helper for a category landing page id,
 * reports an analytics event unless the checked value is in the blocked list, then either opens
 * that landing page or falls back to loading or redirecting to a URL through the listener.
 * Relative URLs are made absolute against a base domain picked from the user's locale.
 * Favorite-icon clicks keep one collector job per product id so the heart icon tracks the
 * saved-list state.
 */
package com.eldalix.app.shop.presentation.navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.sdui.analytics.NavigationSource
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder
import com.eldalix.app.sdui.crosslink.CrossLinkHelper
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.CarouselSignInEvent
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetDynamicButtonEnabledClickEvent
import com.eldalix.app.sdui.presentation.model.OnCommerceBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnCriteoBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEventFeatureCard
import com.eldalix.app.sdui.presentation.model.OnLoadBffProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnLoadCategoryItemWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.shop.domain.usecase.UiState
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.ui.baseurl.BaseUrlsInterface
import com.eldalix.app.shop.analytics.ShopAnalytics
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Holds no per-screen state apart from the favorite collector map, because every view model,
 * helper and listener arrives as an argument to handleClickEvents. The injected analyticsBuilder
 * is shared by all branches and is changed with setEventType before each use, so the event type
 * must be set immediately before getAnalyticsString is called.
 */
class ShopMegaMenuClickEventHandlerImpl @Inject constructor(
    private val localeUtil: LocaleUtil,
    private val baseUrlsInterface: BaseUrlsInterface,
    private val shopAnalytics: ShopAnalytics,
    private val analyticsBuilder: AnalyticsBuilder,
) : ShopMegaMenuClickEventHandler {

    companion object {
        /**
         * Checked with contains, which is exact and case-sensitive string equality against a URL,
         * title or header value depending on the branch. A match only suppresses the analytics
         * report and never the navigation that follows it.
         */
        private val BLOCKED_CATEGORIES = arrayListOf(
            "Pharmacy",
            "Optical",
            "Hearing Aids",
        )
        private const val HTTP = "http://"
        private const val HTTPS = "https://"
        /**
         * Both base domains end with a slash, so paths are appended after dropping any leading
         * slash, which avoids a double slash.
         */
        private const val DOMAIN_URL = "https://www.shop.example/"
        private const val DOMAIN_URL_CA = "https://www.shop-ca.example/"
    }

    /**
     * Maps a product id to the job that mirrors that product's favorite state into the heart icon.
     * A repeat click on the same id cancels and replaces the old job. The jobs run in the
     * save-to-list view model's scope, so they outlive the click collector and stop only when
     * replaced or when that scope ends.
     */
    private val favoriteCollectors = mutableMapOf<String, Job>()

    private fun appendCostcoDomain(url: String): String {
        return when {
            // If already has https://, return as-is
            url.startsWith(HTTPS) -> url
            // If has http://, change to https://
            url.startsWith(HTTP) -> HTTPS + url.removePrefix(HTTP)
            // If starts with a slash
            url.startsWith("/") -> "${domainUrl}${url.substring(1)}"
            // For all other cases (missing protocol or other formats)
            else -> "${domainUrl}$url"
        }
    }

    /**
     * Computed on every read by comparing full language tags. Only en-CA and fr-CA select the
     * Canadian domain. Plain "en", "fr" or any other tag falls back to the default domain.
     */
    private val domainUrl: String
        get() {
            return if (
                currentLocale.toLanguageTag() == Locale.CANADA.toLanguageTag() ||
                currentLocale.toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
            ) {
                DOMAIN_URL_CA
            } else {
                DOMAIN_URL
            }
        }

    /**
     * Read from localeUtil on each access rather than cached, so a change to the user's locale
     * applies to the next URL that is built.
     */
    val currentLocale: Locale
        get() = localeUtil.getUserLocale()

    /**
     * Returns the launched Job so the caller can cancel collection. Because the input is a
     * StateFlow, it delivers only the latest value and skips a value equal to the previous one, so
     * emitting an identical event twice does not run the handler again.
     */
    override fun handleClickEvents(
        shopViewModel: ShopViewModel,
        subDepartmentViewModel: SubDepartmentViewModel,
        crossLinkHelper: CrossLinkHelper,
        clickEventListener: ShopMegaMenuClickEventListener,
        onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
        shopNavigationEventListener: ShopNavigationEventListener,
        saveToListViewModel: ProductSaveToListViewModel,
        passkeyViewModel: PasskeyViewModel,
        activity: FragmentActivity?,
    ): Job =
        shopViewModel.viewModelScope.launch {
            // collectLatest cancels the handling of the previous event if a new one arrives while
            // it is suspended, for example inside toggleState.first(). A partly handled click can
            // therefore skip its navigation call.
            onUiClickEventState.collectLatest {
                // Event types that have no branch here fall into the empty else branch and are
                // ignored.
                when (it) {
                    is OnSduiComponentClick -> {
                        // Dispatches on the concrete component model. Types without a branch do
                        // nothing.
                        when (val component = it.sdUiComponentType) {
                            is AdComponentModel -> {
                                // A non-empty landing page id found from the reference link,
                                // content type uid and page id takes priority over the component's
                                // navigation URL below.
                                val clpId =
                                    crossLinkHelper.fetchClpReferenceLink(
                                        component.referenceLink,
                                        component.contentTypeUid,
                                        component.pageId,
                                    )

                                // Analytics are reported only when a navigation URL exists and is
                                // not blocked. The navigation step afterwards runs in either case.
                                component.navigationUrl?.let { navigationUrl ->
                                    if (!BLOCKED_CATEGORIES.contains(navigationUrl)) {
                                        // Suspends until the toggle flow has a value, then maps
                                        // true to "grid" and false to "list" for the report.
                                        val isGridView = shopViewModel.toggleState.first()
                                        val toggleType = if (isGridView) "grid" else "list"

                                        // The builder is shared, so this component's event type is
                                        // set right before the builder is passed to
                                        // getAnalyticsString.
                                        analyticsBuilder.setEventType(
                                            SDUIComponentTypeEnum.ClpAdComponentAnalyticsEventType
                                            )

                                        // Sends the component's analytics string, the fixed false
                                        // flag, the layout toggle, the redesign flag and the shop
                                        // data store to the department-selection report.
                                        shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                            component.getAnalyticsString(
                                                analyticsBuilder,
                                            ),
                                            false,
                                            toggleType,
                                            shopViewModel.isShopMenuRedesignedEnabled(),
                                            shopViewModel.shopDataStore,
                                        )
                                    }
                                }

                                // With no landing page id, the listener redirects using the
                                // navigation URL, an empty second argument and the ad's alt text.
                                if (clpId.isNullOrEmpty()) {
                                    clickEventListener.onHandleRedirectState(
                                        component.navigationUrl,
                                        "",
                                        component.adAltText,
                                    )
                                } else {
                                    clickEventListener.onLaunchNewClpInstance(clpId)
                                }
                            }

                            is AdSetCategoryItemComponentModel -> {
                                // For this type the navigation URL is passed in the third position
                                // instead of a page id.
                                val clpId =
                                    crossLinkHelper.fetchClpReferenceLink(
                                        component.referenceLink,
                                        component.contentTypeUid,
                                        component.navigationUrl,
                                    )

                                // Here the blocked-list check and the analytics are keyed on the
                                // category title, not a URL.
                                component.categoryTitle?.let { categoryTitle ->
                                    if (!BLOCKED_CATEGORIES.contains(categoryTitle)) {
                                        val isGridView = shopViewModel.toggleState.first()
                                        val toggleType = if (isGridView) "grid" else "list"

                                        analyticsBuilder.setEventType(
                                            SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                                            )

                                        shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                            component.getAnalyticsString(
                                                analyticsBuilder,
                                            ),
                                            false,
                                            toggleType,
                                            shopViewModel.isShopMenuRedesignedEnabled(),
                                            shopViewModel.shopDataStore,
                                        )
                                    }
                                }

                                // A null title becomes empty, which later disables the popup path.
                                val title = component.categoryTitle.orEmpty()
                                // Takes the tab id from the redirect map when the title has an
                                // entry, otherwise uses the lowercased title, so "Grocery" with no
                                // map entry becomes "grocery". Lowercasing uses the device default
                                // locale, not the user locale.
                                val tabId =
                                    shopViewModel.pageSettingsRedirectMap[title]
                                        ?: title.lowercase(Locale.getDefault())
                                val departmentCode = component.navigationUrl.orEmpty()
                                // A missing openAsPopup is treated as false.
                                val openAsPopup = component.openAsPopup ?: false

                                // Precedence is landing page first, then the popup tab, then
                                // redirect. For example, with no landing page id, openAsPopup
                                // true, title "Grocery" and an empty navigation URL, the popup
                                // condition fails and the click falls through to the redirect.
                                if (!clpId.isNullOrEmpty()) {
                                    clickEventListener.onLaunchNewClpInstance(clpId)
                                } else if (openAsPopup && departmentCode.isNotEmpty() && title.isNotEmpty()) {
                                    // Opens the category as a menu tab, with the navigation URL
                                    // serving as the tab's target and isSearch set to false.
                                    shopNavigationEventListener.onMenuTabSelected(
                                        tabId = tabId,
                                        tabTitle = title,
                                        tabTargetUrl = departmentCode,
                                        isSearch = false,
                                    )
                                } else {
                                    clickEventListener.onHandleRedirectState(
                                        component.navigationUrl,
                                        "",
                                        component.categoryTitle,
                                    )
                                }
                            }

                            is AdSetAdComponentModel -> {
                                // Same landing page lookup as the ad branch, using the page id.
                                val clpId =
                                    crossLinkHelper.fetchClpReferenceLink(
                                        component.referenceLink,
                                        component.contentTypeUid,
                                        component.pageId,
                                    )

                                // The analytics check uses the header's navigation URL, so a
                                // missing header or URL skips the report.
                                component.header?.navigationUrl?.let { navigationUrl ->
                                    if (!BLOCKED_CATEGORIES.contains(navigationUrl)) {
                                        val isGridView = shopViewModel.toggleState.first()
                                        val toggleType = if (isGridView) "grid" else "list"

                                        analyticsBuilder.setEventType(
                                            SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                                            )

                                        shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                            component.getAnalyticsString(
                                                analyticsBuilder,
                                            ),
                                            false,
                                            toggleType,
                                            shopViewModel.isShopMenuRedesignedEnabled(),
                                            shopViewModel.shopDataStore,
                                        )
                                    }
                                }

                                // With no landing page id, the header URL is normalized and
                                // loaded. If the header or its URL is null, nothing happens.
                                if (clpId.isNullOrEmpty()) {
                                    component.header?.let {
                                        it.navigationUrl?.let { url ->
                                            val externalSite = it.isExternalSite
                                            // A new container is requested only when
                                            // isExternalSite is exactly true. Null counts as
                                            // false.
                                            clickEventListener.onLoadUrl(
                                                appendCostcoDomain(url),
                                                loadNewContainer = externalSite == true,
                                            )
                                        }
                                    }
                                } else {
                                    clickEventListener.onLaunchNewClpInstance(clpId)
                                }
                            }

                            is ProductMultiItemCarouselComponentModel -> {
                                // This type does no landing page lookup. Whenever the heading has
                                // a URL it is loaded, even when analytics were skipped because the
                                // URL is blocked.
                                component.adSetHeadingComponentData?.let {
                                    it.navigationUrl?.let { url ->
                                        if (!BLOCKED_CATEGORIES.contains(url)) {
                                            val isGridView = shopViewModel.toggleState.first()
                                            val toggleType = if (isGridView) "grid" else "list"

                                            analyticsBuilder.setEventType(
                                                SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                                                )

                                            shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                                component.getAnalyticsString(
                                                    analyticsBuilder,
                                                ),
                                                false,
                                                toggleType,
                                                shopViewModel.isShopMenuRedesignedEnabled(),
                                                shopViewModel.shopDataStore,
                                            )
                                        }
                                        // A null isExternalSite keeps loading in the current
                                        // container.
                                        val externalSite = it.isExternalSite
                                        clickEventListener.onLoadUrl(
                                            appendCostcoDomain(url),
                                            loadNewContainer = externalSite == true,
                                        )
                                    }
                                }
                            }

                            is BulletDetailCardComponentModel -> {
                                // The landing page lookup uses the card's own reference link,
                                // content type uid and page id.
                                val clpId =
                                    crossLinkHelper.fetchClpReferenceLink(
                                        component.referenceLink,
                                        component.contentTypeUid,
                                        component.pageId,
                                    )

                                // Analytics use the navigation model's URL. A null model or URL
                                // skips the report.
                                component.navigationModel?.navUrl?.let { navigationUrl ->
                                    if (!BLOCKED_CATEGORIES.contains(navigationUrl)) {
                                        val isGridView = shopViewModel.toggleState.first()
                                        val toggleType = if (isGridView) "grid" else "list"

                                        analyticsBuilder.setEventType(
                                            SDUIComponentTypeEnum.ClpAdSetCategoryItemAnalyticsEventType
                                            )

                                        shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                            component.getAnalyticsString(
                                                analyticsBuilder,
                                            ),
                                            false,
                                            toggleType,
                                            shopViewModel.isShopMenuRedesignedEnabled(),
                                            shopViewModel.shopDataStore,
                                        )
                                    }
                                }

                                // Without a landing page id, a URL that is null or empty is
                                // ignored. Otherwise it is normalized and loaded with the
                                // listener's default container behavior.
                                if (clpId.isNullOrEmpty()) {
                                    component.navigationModel?.let {
                                        it.navUrl?.let { navUrl ->
                                            if (navUrl.isNotEmpty()) {
                                                clickEventListener.onLoadUrl(appendCostcoDomain(navUrl))
                                            }
                                        }
                                    }
                                } else {
                                    clickEventListener.onLaunchNewClpInstance(clpId)
                                }
                            }

                            else -> {
                                // No action needed for other component types
                            }
                        }
                    }

                    is On2DayDeliveryClickEvent -> {
                        // The delivery link is normalized before loading, so both relative paths
                        // and http links work.
                        clickEventListener.onLoadUrl(appendCostcoDomain(it.url))
                    }

                    is OnSponseredCommerceProductCardClickEventForAnalytics -> {
                        val component = it.productCardComponentModel
                        val navigationUrl = component.navigationUrl

                        // The card's navigation URL is checked against the blocked list directly.
                        if (!BLOCKED_CATEGORIES.contains(navigationUrl)) {
                            val isGridView = shopViewModel.toggleState.first()
                            val toggleType = if (isGridView) "grid" else "list"

                            // Sets the sponsored and commerce display event type on the shared
                            // builder before building either string variant.
                            analyticsBuilder.setEventType(
                                SDUIComponentTypeEnum.ClpProductSponseredAndCommerceDisplay
                                )

                            // A click that comes from the call-to-action appends a fixed suffix to
                            // the analytics string. Other clicks send the plain string.
                            val eventDetailString = if (it.isFromCTA) {
                                component.getAnalyticsString(
                                    analyticsBuilder,
                                ) + " | See  Details"
                            } else {
                                component.getAnalyticsString(
                                    analyticsBuilder,
                                )
                            }

                            shopAnalytics.reportShopScreenDepartmentSelectionEventForEspot(
                                eventDetailString,
                                false,
                                toggleType,
                                shopViewModel.isShopMenuRedesignedEnabled(),
                                shopViewModel.shopDataStore,
                            )
                        }

                        // Navigation happens whether or not analytics were reported
                        clickEventListener.onLoadUrl(appendCostcoDomain(navigationUrl.toString()))
                    }

                    is OnProductFavoriteIconClickEvent -> {
                        // Reads the item and its required product id once; the same id keys both
                        // the view model and the collector map.
                        val item = it.item
                        val productId = item.requiredProductId
                        // The product details and id are set on the view model before the
                        // heart-click handler runs, which itself receives only the item, the shop
                        // navigation source and empty page crumbs.
                        saveToListViewModel.setProductDetails(
                            item.productName.orEmpty(),
                            item.imageUrl.orEmpty(),
                            item.title.orEmpty(),
                        )
                        saveToListViewModel.setProductId(productId)
                        saveToListViewModel.handleProductCarouselHeartIconClick(
                            navigationSource = NavigationSource.isShop,
                            pageCrumbs = "",
                            item = item,
                        )

                        // Keep the heart icon in sync with the favorite products state; a later
                        // click on the same product replaces this collector.
                        favoriteCollectors[productId]?.cancel()
                        // Each update of the favorites map is mirrored into the heart icon. A
                        // product absent from the map counts as not favorite.
                        favoriteCollectors[productId] = saveToListViewModel.viewModelScope.launch {
                            saveToListViewModel.favoriteProducts.collectLatest { favoriteProductsMap ->
                                val isFavorite: Boolean = favoriteProductsMap[productId] ?: false
                                // Only view models whose state is Ready are updated, so a screen
                                // that is still loading or has failed keeps its current icon.
                                if (shopViewModel.featuredServicesUiState.value is UiState.Ready) {
                                    shopViewModel.setHeartIconState(item, isFavorite)
                                }
                                if (subDepartmentViewModel.adSets.value is UiState.Ready) {
                                    subDepartmentViewModel.setHeartIconState(item, isFavorite)
                                }
                            }
                        }
                    }

                    is OnPillBadgeClickEvent -> {
                        // Open the listing page for the badge label
                        clickEventListener.onNavigateToPlp(
                            it.label,
                            false,
                            null,
                            null,
                            null,
                            false,
                            null,
                        )
                    }

                    is OnLoadCategoryItemWebPageEvent -> {
                        // The event's URL is passed straight through as the landing page id.
                        clickEventListener.onLaunchNewClpInstance(it.url)
                    }

                    is OnLoadBffProductDetailsWebPageEvent -> {
                        // A null navigation URL becomes an empty string and is still passed to
                        // onLoadUrl.
                        clickEventListener.onLoadUrl(it.item.navigationUrl.orEmpty())
                    }

                    is OnCriteoBannerClickEvent -> {
                        // Loads the footer redirect URL with decodeUrl set, so the listener
                        // decodes it before loading. Without a footer URL the click does nothing.
                        it.searchItemComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl?.let { url ->
                            clickEventListener.onLoadUrl(url, decodeUrl = true)
                        }
                    }

                    is OnCommerceBannerClickEvent -> {
                        // The footer URL is handed to the cross-link helper and the listener is
                        // not called, so any navigation comes from the helper.
                        it.productCarouselComponentModel.criteoImageComponentModel?.optionalFooterRedirectUrl?.let { url ->
                            crossLinkHelper.shouldRedirectNativeState(url)
                        }
                    }

                    is OnLinkClickEventFeatureCard -> {
                        // Unlike the component branches, the fallback URL here is loaded as given,
                        // without domain normalization.
                        val clpId = crossLinkHelper.fetchClpReferenceLink(
                            it.buttonConfigComponentModel.referenceLink,
                            it.buttonConfigComponentModel.contentTypeUid,
                            it.buttonConfigComponentModel.pageId,
                        )
                        if (clpId.isNullOrEmpty()) {
                            it.buttonConfigComponentModel.buttonNavUrl?.let { navUrl ->
                                clickEventListener.onLoadUrl(navUrl)
                            }
                        } else {
                            clickEventListener.onLaunchNewClpInstance(clpId)
                        }
                    }

                    is OnButtonSetClickEvent -> {
                        // The landing page lookup uses the button set's own reference fields.
                        val clpId =
                            crossLinkHelper.fetchClpReferenceLink(
                                it.buttonSetComponentModel.referenceLink,
                                it.buttonSetComponentModel.contentTypeUid,
                                it.buttonSetComponentModel.pageId,
                            )

                        // Without a landing page id, the section heading's URL is loaded raw. A
                        // missing heading or URL leaves the click unhandled.
                        if (clpId.isNullOrEmpty()) {
                            it.buttonSetComponentModel.sectionHeadingComponentModel?.navigationUrl?.let { url ->
                                clickEventListener.onLoadUrl(url)
                            }
                        } else {
                            clickEventListener.onLaunchNewClpInstance(clpId)
                        }
                    }

                    is OnButtonSetButtonClickEvent -> {
                        // The lookup uses the individual button's fields, not the enclosing set's.
                        val clpId =
                            crossLinkHelper.fetchClpReferenceLink(
                                it.buttonComponentModel.referenceLink,
                                it.buttonComponentModel.contentTypeUid,
                                it.buttonComponentModel.pageId,
                            )

                        if (clpId.isNullOrEmpty()) {
                            it.buttonComponentModel.url?.let { url ->
                                clickEventListener.onLoadUrl(url)
                            }
                        } else {
                            // Only this branch passes the found id through getCategoryPageId
                            // before launching the landing page.
                            clickEventListener.onLaunchNewClpInstance(
                                crossLinkHelper.getCategoryPageId(clpId),
                            )
                        }
                    }

                    is OnButtonSetDynamicButtonEnabledClickEvent -> {
                        // A null URL is ignored; otherwise the URL is used directly as the landing
                        // page id.
                        it.url?.let { url ->
                            clickEventListener.onLaunchNewClpInstance(url)
                        }
                    }

                    is OnLinkClickEvent -> {
                        // Normalized first, so redirect handling always receives an absolute https
                        // URL or a domain-prefixed path.
                        val url = appendCostcoDomain(it.url)
                        clickEventListener.onHandleRedirectState(url)
                    }

                    is CarouselSignInEvent -> {
                        // A null navigation URL becomes empty before the sign-in redirect URL is
                        // built from it.
                        val rawUrl = it.item.navigationUrl
                        val transformedUrl =
                            shopViewModel.getSignInRedirectProductDetailsUrl(rawUrl.orEmpty())
                        // Launched as a direct child of the view model scope rather than inside
                        // the collector, so a newer click cancelling this collection does not
                        // cancel the sign-in.
                        shopViewModel.viewModelScope.launch {
                            // Without an activity, no authentication is attempted and the click
                            // has no effect.
                            if (activity != null) {
                                passkeyViewModel.authenticateUser(
                                    activity,
                                    ScreenName.DEFAULT,
                                ) {
                                    // Inside the trailing lambda passed to authenticateUser, the
                                    // redirect URL is adjusted for the environment, normalized,
                                    // and then loaded.
                                    clickEventListener.onLoadUrl(
                                        url = appendCostcoDomain(
                                            passkeyViewModel.transformUrlWithEnvironment(transformedUrl),
                                        ),
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
}
