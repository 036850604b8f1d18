/*
 * Renders a server-driven generic page inside a fragment's ComposeView and turns clicks on its
 * components into navigation through callbacks that the host passes in. setNativeContent collects
 * the activity-scoped GenericPageViewModel's flows and, for a Ready state on a feature page, shows
 * GenericFeaturePageScreen. It hands that screen two MutableStateFlows. The screen writes click
 * events into onUiClickEventState, and the collector started by handleClickEvents reads them and
 * picks a route for each event type. Most routes first ask the view model for a CLP reference link
 * and call launchNewClp when it is non-empty, otherwise they fall back to a URL. The screen
 * renders without handleClickEvents, but clicks are only acted on once it has been called after
 * the fragment's view exists.
 */
package com.eldalix.app.genericscaffold.helper

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.eldalix.app.featurehelper.genericscaffold.NativeGenericPageHelper
import com.eldalix.app.genericscaffold.presentation.ui.components.GenericFeaturePageScreen
import com.eldalix.app.genericscaffold.presentation.viewmodel.GenericPageViewModel
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilderImpl
import com.eldalix.app.sdui.contentstack.analytics.StringBuilderFactoryImpl
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.TieredOfferCardComponentType
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetButtonClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetClickEvent
import com.eldalix.app.sdui.presentation.model.OnButtonSetDynamicButtonEnabledClickEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnCouponSaveToListClickEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnTextBuilderLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnTextComponentLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighlightV2ComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardMarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Built per fragment through assisted injection: the fragment, its ComposeView and every
 * navigation lambda come from the caller, so this class only decides which lambda to call. It does
 * not navigate by itself. navigateToDesiredPage, handleNavigationForFeaturePage, launchNewClp and
 * navigateToNativeSearch are public properties, while the back handler, search launcher and web
 * loader stay private.
 */
class NativeGenericPageHelperImpl
    @AssistedInject
    constructor(
        @Assisted("fragment") private val fragment: Fragment,
        @Assisted("composeView")
        private val composeView: ComposeView,
        @Assisted("handleBackKeyPress") private val handleBackKeyPress: () -> Unit,
        @Assisted("searchActivityResultLauncher")
        private val searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        @Assisted("navigateToDesiredPage") val navigateToDesiredPage: (url: String, isExternalSite: Boolean) -> Unit,
        @Assisted("handleNavigationForFeaturePage")
        val handleNavigationForFeaturePage:
            (
                navigationUrl: String?,
                title: String?,
                isAppendCostcoDomain: Boolean,
                crossLinkRedirectState: CrossLinkRedirectState,
            ) -> Unit,
        @Assisted("launchNewClp") val launchNewClp: (refLink: String) -> Unit,
        @Assisted("onLoadWebPageFromSearch") private val onLoadWebPageFromSearch: (url: String, isExternalSite: Boolean, isNativeNavigation: Boolean) -> Unit,
        @Assisted("navigateToNativeSearch")
        val navigateToNativeSearch:
            (
                query: String,
                clearPreviousSearch: Boolean,
                pageType: String?,
                categoryName: String?,
                referenceID: String?,
                removeQueryPrefix: Boolean,
                sortBy: String?,
            ) -> Unit,
    ) : NativeGenericPageHelper {
        /**
         * Loads the url through [onLoadWebPageFromSearch]
         * @param url url string to load
         */
        private fun loadUrl(
            url: String,
            isHomePage: Boolean = false,
            isFeaturePage: Boolean = false,
            isExternalSite: Boolean = false,
            isNativeNavigation: Boolean = true,
        ) {
            // Every route that loads a web page ends here, and only the URL, the external-site
            // flag and the native-navigation flag reach the host callback. isNativeNavigation
            // defaults to true, so a plain loadUrl(url) call loads natively and not as an external
            // site.
            onLoadWebPageFromSearch(url, isExternalSite, isNativeNavigation)
        }

        // Click channel shared with the screen: the screen sets the value and the collector in
        // handleClickEvents reads it. A StateFlow keeps only the latest value, so if two clicks
        // are set before the collector resumes, only the second one is handled.
        private val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent)
        // Passed to the screen together with onUiClickEventState. Nothing in this class collects
        // it, so any network click events the screen emits are not handled here.
        private val onUiClickNetworkEvent = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent)
        // activityViewModels returns the instance scoped to the hosting activity, shared with
        // other fragments of that activity. It is resolved lazily on first access, which must
        // happen after the fragment is attached, or the lookup throws.
        internal val genericPageViewModel: GenericPageViewModel by fragment.activityViewModels()

        // Set inside the Ready branch of setNativeContent just before the LaunchedEffect that
        // calls it. Calling it before the first Ready composition throws
        // UninitializedPropertyAccessException, because it is lateinit.
        internal lateinit var reportLoadAnalyticsAction: () -> Unit

        // Must be called after the fragment's view is created: viewLifecycleOwner throws if the
        // view is null. Call it again after a view is recreated, because the earlier collector
        // ended with the old view.
        override fun handleClickEvents() {
            fragment.viewLifecycleOwner.lifecycleScope
                .launch {
                // Collection starts only when handleClickEvents runs. Each call launches another
                // collector, and every collector handles every event. The scope belongs to the
                // fragment's view lifecycle, so collection ends when that view is destroyed. Because
                // this is a StateFlow, a click equal to the previous one is not delivered again,
                // and the initial OnDefaultUiClickEvent falls to the else branch. With
                // collectLatest, handling of an event that is still suspended is cancelled when
                // the next event arrives.
                onUiClickEventState.collectLatest { onUiClickEvent ->
                    when (onUiClickEvent) {
                        is OnCouponSaveToListClickEvent -> {
                        }

                        is OnPillBadgeClickEvent -> {
                            // Uses the pill label as the search query. The remaining arguments
                            // keep the previous search, send no page type, category or reference
                            // ID, keep the query prefix and apply no sort order.
                            navigateToNativeSearch(
                                onUiClickEvent.label,
                                false,
                                null,
                                null,
                                null,
                                false,
                                null,
                            )
                        }

                        is OnSponseredCommerceProductCardClickEventForAnalytics -> {
                            // A null navigationUrl skips navigation. Otherwise it is
                            // domain-appended and loaded like any other URL.
                            val url =
                                onUiClickEvent.productCardComponentModel.navigationUrl?.let {
                                    genericPageViewModel.appendCostcoDomain(
                                        it.toString(),
                                    )
                                } ?: return@collectLatest
                            // The domain-appended URL is normalised by convertToValidUrl before
                            // loading. This is the only route that passes isNativeNavigation =
                            // false, so it uses the host's non-native path.
                            loadUrl(
                                genericPageViewModel.convertToValidUrl(
                                    url,
                                ),
                                isNativeNavigation = false,
                            )
                        }

                        is OnSduiComponentClick -> {
                            // Second-level dispatch on the clicked component's model. Branches are
                            // tried in order, so a component matching more than one type takes the
                            // first matching branch, and types not listed fall to the empty else.
                            when (val sduiComponent = onUiClickEvent.sdUiComponentType) {
                                is AdComponentModel -> {
                                    sduiComponent.getAnalyticsString(
                                        AnalyticsBuilderImpl(StringBuilderFactoryImpl()),
                                    )
                                    // isExternalSite is compared with == false, so a null value
                                    // blocks navigation just as true does. Example: isExternalSite
                                    // = null with a URL "/x" does nothing, and isExternalSite =
                                    // false with "/x" navigates.
                                    if (sduiComponent.isExternalSite == false && !sduiComponent.navigationUrl.isNullOrEmpty()) {
                                        // The URL is passed as stored, without the domain-append
                                        // step, and is always marked as not external.
                                        navigateToDesiredPage(
                                            sduiComponent.navigationUrl.orEmpty(),
                                            false,
                                        )
                                    }
                                }

                                is BulletDetailCardComponentModel -> {
                                    // The CLP lookup takes the component's reference link, content
                                    // type UID and page ID. A non-empty result wins over any URL
                                    // on the component. This pattern repeats in most branches
                                    // below.
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        // Fallback when there is no CLP link. A null navigation
                                        // model, a null navUrl or an empty navUrl does nothing.
                                        // Otherwise the domain-appended URL loads with the loadUrl
                                        // defaults, which means native and not external.
                                        sduiComponent.navigationModel?.navUrl?.let {
                                            if (it.isNotEmpty()) {
                                                val url = genericPageViewModel.appendCostcoDomain(it)
                                                loadUrl(url)
                                            }
                                        }
                                    }
                                }

                                is BulletDetailCardButtonComponentModel -> {
                                    // Same lookup inputs and same fallback as the card itself,
                                    // read from the button's own model, so a button can point
                                    // somewhere different from its card.
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        sduiComponent.navigationModel?.navUrl?.let {
                                            if (it.isNotEmpty()) {
                                                val url = genericPageViewModel.appendCostcoDomain(it)
                                                loadUrl(url)
                                            }
                                        }
                                    }
                                }

                                is BulletDetailCardMarkdownTextComponentModel -> {
                                    // No CLP lookup for markdown links. Only a null URL is
                                    // skipped, so an empty string still goes through the
                                    // domain-append step and is loaded.
                                    sduiComponent.navigationUrl?.let {
                                        val url =
                                            genericPageViewModel.appendCostcoDomain(it)
                                        loadUrl(url)
                                    }
                                }

                                is AdSetCategoryItemComponentModel -> {
                                    // Unlike its siblings, this lookup passes navigationUrl as the
                                    // third argument where the others pass a page ID.
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.navigationUrl,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        // The fallback hands the raw navigationUrl, without domain
                                        // appending, and the category title to the feature-page
                                        // handler. The false argument is the domain-append flag,
                                        // and the redirect state is computed by the view model
                                        // from the same URL.
                                        handleNavigationForFeaturePage(
                                            sduiComponent.navigationUrl,
                                            sduiComponent.categoryTitle,
                                            false,
                                            genericPageViewModel.handleRedirectForFeaturePage(
                                                sduiComponent.navigationUrl,
                                            ),
                                        )
                                    }
                                }

                                is AdSetCategoryComponentModel -> {
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        // With no CLP link, the category set's see-all URL is
                                        // used. A null seeAllUrl means nothing happens.
                                        sduiComponent.seeAllUrl?.let {
                                            val url =
                                                genericPageViewModel.appendCostcoDomain(it)
                                            loadUrl(url)
                                        }
                                    }
                                }

                                is AdSetAdComponentModel -> {
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        // Uses the header's URL. The external flag is true only
                                        // when header.isExternalSite is exactly true, so null
                                        // counts as internal.
                                        sduiComponent.header?.navigationUrl?.let {
                                            val url =
                                                genericPageViewModel.appendCostcoDomain(it)
                                            loadUrl(
                                                url,
                                                isExternalSite =
                                                    sduiComponent.header
                                                        ?.isExternalSite == true,
                                            )
                                        }
                                    }
                                }

                                is ProgramCardComponentModel -> {
                                    // Finds the tile whose link URL equals the card's
                                    // tileBlockUrl, or null when there are no tiles or none match.
                                    // If tileBlockUrl is null, a tile with no link or no link URL
                                    // also matches, because null == null.
                                    val productCardCiItem =
                                        sduiComponent.tileBlock
                                            ?.firstOrNull { it.tileLink?.url == sduiComponent.tileBlockUrl }

                                    // Prefers the card's own tileBlockUrl when it is non-empty,
                                    // otherwise the program card link's URL. Example: tileBlockUrl
                                    // "" with a card link URL "/p" gives "/p".
                                    val tileBlockUrl = if (!sduiComponent.tileBlockUrl.isNullOrEmpty()) {
                                        sduiComponent.tileBlockUrl
                                    } else {
                                        sduiComponent.programCardLink?.url
                                    }

                                    // The CLP lookup reads the matched tile's link when a tile
                                    // matched, otherwise the program card link. A null link on
                                    // either side gives null arguments to the lookup.
                                    val clpReferenceLink =
                                        if (productCardCiItem != null) {
                                            genericPageViewModel.fetchClpReferenceLink(
                                                productCardCiItem.tileLink?.referenceLink,
                                                productCardCiItem.tileLink?.contentTypeUid,
                                                productCardCiItem.tileLink?.pageID,
                                            )
                                        } else {
                                            genericPageViewModel.fetchClpReferenceLink(
                                                sduiComponent.programCardLink?.referenceLink,
                                                sduiComponent.programCardLink?.contentTypeUid,
                                                sduiComponent.programCardLink?.pageID,
                                            )
                                        }

                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        tileBlockUrl?.let {
                                            // The domain-append result is used through ?.let, so a
                                            // null result skips navigation. The feature page is
                                            // opened with no title and with the domain-append flag
                                            // false.
                                            genericPageViewModel.appendCostcoDomain(
                                                it,
                                            )?.let { routedUrl ->
                                                handleNavigationForFeaturePage(
                                                    routedUrl,
                                                    null,
                                                    false,
                                                    genericPageViewModel.handleRedirectForFeaturePage(
                                                        routedUrl,
                                                    ),
                                                )
                                            }
                                        }
                                    }
                                }

                                is TieredOfferCardComponentType -> {
                                    // Safe cast: if the component implements
                                    // TieredOfferCardComponentType but is not a
                                    // TieredOfferCardComponentModel, every lookup argument is null
                                    // and the URL fallback is skipped.
                                    val tieredOfferCard =
                                        (sduiComponent as? TieredOfferCardComponentModel)
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            tieredOfferCard?.cardLink?.referenceLink,
                                            tieredOfferCard?.cardLink?.contentTypeUid,
                                            tieredOfferCard?.cardLink?.pageId,
                                        )
                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        tieredOfferCard?.cardLink?.url?.let {
                                            val url =
                                                genericPageViewModel.appendCostcoDomain(it)
                                            // Passing isExternalSite = false matches the loadUrl
                                            // default, so this call loads natively as an internal
                                            // page.
                                            loadUrl(url, isExternalSite = false)
                                        }
                                    }
                                }

                                is CriteoVideoContentModel -> sduiComponent.clickUrl?.let { lr -> loadUrl(lr) }
                                is ProductMultiItemCarouselComponentModel -> {
                                    // No CLP lookup for this carousel. The heading URL is
                                    // normalised when present, and a null URL is still passed to
                                    // the feature-page handler and to the redirect computation.
                                    val url =
                                        sduiComponent.adSetHeadingComponentData?.navigationUrl?.let {
                                            genericPageViewModel.convertToValidUrl(it)
                                        }
                                    handleNavigationForFeaturePage(
                                        url,
                                        null,
                                        false,
                                        genericPageViewModel.handleRedirectForFeaturePage(url),
                                    )
                                }

                                is SingleItemCarouselComponentModel -> {
                                    // This call passes a fourth argument, true, as does the
                                    // multi-item ad carousel branch. All other lookups use the
                                    // three-argument form.
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                            true,
                                        )

                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        // Fallback reads the header's navigation URL. It is
                                        // normalised when present and otherwise passed on as null,
                                        // with no title.
                                        val navigationUrl =
                                            sduiComponent.header?.navigationUrl
                                        val url =
                                            navigationUrl?.let {
                                                genericPageViewModel.convertToValidUrl(it)
                                            }
                                        // The handler always runs in this branch, even when url is
                                        // null. Any null check is left to
                                        // handleNavigationForFeaturePage and
                                        // handleRedirectForFeaturePage.
                                        handleNavigationForFeaturePage(
                                            url,
                                            null,
                                            false,
                                            genericPageViewModel.handleRedirectForFeaturePage(url),
                                        )
                                    }
                                }

                                is AdMultiItemCarouselComponentModel -> {
                                    // Same lookup, including the extra true argument, and the same
                                    // header-URL fallback as the single-item carousel.
                                    val clpReferenceLink =
                                        genericPageViewModel.fetchClpReferenceLink(
                                            sduiComponent.referenceLink,
                                            sduiComponent.contentTypeUid,
                                            sduiComponent.pageId,
                                            true,
                                        )

                                    if (!clpReferenceLink.isNullOrEmpty()) {
                                        launchNewClp(clpReferenceLink)
                                    } else {
                                        val navigationUrl =
                                            sduiComponent.header?.navigationUrl
                                        val url =
                                            navigationUrl?.let {
                                                genericPageViewModel.convertToValidUrl(it)
                                            }
                                        // As in the single-item carousel, the handler is called
                                        // even with a null url, with no title and the
                                        // domain-append flag false.
                                        handleNavigationForFeaturePage(
                                            url,
                                            null,
                                            false,
                                            genericPageViewModel.handleRedirectForFeaturePage(url),
                                        )
                                    }
                                }

                                is FeatureHighlightV2ComponentModel -> {
                                    // No CLP lookup here. The home-page navigation URL is
                                    // normalised when present and goes straight to the
                                    // feature-page handler, null included.
                                    val url =
                                        sduiComponent.homePageNavigationUrl?.let {
                                            genericPageViewModel.convertToValidUrl(it)
                                        }
                                    handleNavigationForFeaturePage(
                                        url,
                                        null,
                                        false,
                                        genericPageViewModel.handleRedirectForFeaturePage(url),
                                    )
                                }
                                else -> {}
                            }
                        }

                        is OnTextComponentLinkClickEvent -> {
                            // Text component links load exactly as given, without domain appending
                            // or normalisation.
                            loadUrl(onUiClickEvent.link)
                        }

                        is OnTextBuilderLinkClickEvent -> {
                            // Links flagged as external are ignored by this route. Only internal
                            // hyperlinks are loaded, as given.
                            if (!onUiClickEvent.isExternalSite) {
                                loadUrl(
                                    onUiClickEvent.hyperlinkUrl,
                                )
                            }
                        }

                        is OnButtonSetClickEvent -> {
                            // The button set as a whole looks up a CLP link from its own model
                            // fields.
                            val clpReferenceLink =
                                genericPageViewModel.fetchClpReferenceLink(
                                    onUiClickEvent.buttonSetComponentModel.referenceLink,
                                    onUiClickEvent.buttonSetComponentModel.contentTypeUid,
                                    onUiClickEvent.buttonSetComponentModel.pageId,
                                )

                            // A non-empty CLP link launches the CLP. Otherwise the section
                            // heading's navigation URL loads as given, and a null heading or URL
                            // does nothing.
                            if (!clpReferenceLink.isNullOrEmpty()) {
                                launchNewClp(clpReferenceLink)
                            } else {
                                onUiClickEvent.buttonSetComponentModel.sectionHeadingComponentModel
                                    ?.navigationUrl
                                    ?.let { buttonSetNavigationUrl ->
                                        loadUrl(buttonSetNavigationUrl)
                                    }
                            }
                        }

                        is OnButtonSetButtonClickEvent -> {
                            // Lookup for a single button inside a button set, read from the
                            // button's own model.
                            val clpRef =
                                genericPageViewModel.fetchClpReferenceLink(
                                    onUiClickEvent.buttonComponentModel.referenceLink,
                                    onUiClickEvent.buttonComponentModel.contentTypeUid,
                                    onUiClickEvent.buttonComponentModel.pageId,
                                )

                            when {
                                !clpRef.isNullOrEmpty() -> {
                                    // This is the only route that converts the reference link
                                    // through getCategoryPageId before calling launchNewClp. Other
                                    // routes pass the lookup result directly.
                                    launchNewClp(genericPageViewModel.getCategoryPageId(clpRef))
                                }

                                else -> {
                                    // Fallback: the button URL is domain-appended. A null URL or a
                                    // null append result skips navigation. Otherwise the feature
                                    // page opens with no title.
                                    onUiClickEvent.buttonComponentModel.url?.let {
                                        genericPageViewModel.appendCostcoDomain(it)?.let { url ->
                                            handleNavigationForFeaturePage(
                                                url,
                                                null,
                                                false,
                                                genericPageViewModel.handleRedirectForFeaturePage(url),
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is OnButtonSetDynamicButtonEnabledClickEvent -> {
                            // No lookup is done: the event's URL itself is treated as the CLP
                            // reference and passed to launchNewClp, and a null URL does nothing.
                            val url = onUiClickEvent.url
                            url?.let {
                                launchNewClp(it)
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        // Installs the Compose content once per view. Call it after composeView is part of the
        // fragment's view, so the view tree lifecycle that triggers disposal can be found.
        override fun setNativeContent() {
            // Dispose the composition only when the view tree lifecycle is destroyed
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // All four view-model flows are read with collectAsState, so a new value in any of
            // them recomposes this content.
            composeView.setContent {
                // Passed to the screen as a plain Boolean, so the screen recomposes whenever
                // loading starts or stops.
                val isLoadingFlow = genericPageViewModel.isLoading.collectAsState()

                // Collect the Ui states
                val pageUiState = genericPageViewModel.genericPageUiState.collectAsState()

                // Collected but not read anywhere below, so its changes only cause recomposition.
                val genericPageScreenFlow = genericPageViewModel.genericPageScreenFlow.collectAsState()

                // Read in the Ready branch to decide whether anything is rendered natively.
                val pageType = genericPageViewModel.pageTypeFlow.collectAsState()

                MaterialTheme {
                    // The Scaffold's padding values are applied to the modifier built for the
                    // content below.
                    Scaffold(
                        content = { paddingValues ->
                            val modifier =
                                Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues)

                            when (val uiState = pageUiState.value) {
                                is GenericPageViewModel.GenericScaffoldPageUiState.Ready -> {
                                    // Holds the page content model. Its title and SDUI component
                                    // tree feed the screen below.
                                    val jsonModel = uiState.genericScaffoldContentModel
                                    // Assigned before the LaunchedEffect reads it, so the lateinit
                                    // is initialised by then. It is reassigned to a no-op on every
                                    // recomposition of the Ready branch.
                                    reportLoadAnalyticsAction = {}

                                    // Keyed on Unit, so it runs once each time the Ready branch
                                    // enters composition, not on every recomposition. Leaving
                                    // Ready and coming back runs it again.
                                    LaunchedEffect(Unit) {
                                        reportLoadAnalyticsAction()
                                    }

                                    // Only feature pages with components are rendered natively
                                    when (pageType.value.equals("feature", ignoreCase = true)) {
                                        // Only reached when the page type equals "feature"
                                        // ignoring case, so "Feature" and "FEATURE" also match.
                                        true -> {
                                            // A null component model, null components or an empty
                                            // list render nothing. Otherwise each node's component
                                            // list is appended in order. Example: nodes holding 2
                                            // and 3 components give a flat list of 5.
                                            jsonModel.genericPageSduiComponentModel
                                                ?.components
                                                ?.takeIf { it.isNotEmpty() }
                                                ?.let { nodeRepresentation ->
                                                    val sdUiCmpList = arrayListOf<SdUiComponentType>()

                                                    // show sdui screen
                                                    nodeRepresentation.forEach { sdUiNodeRepresentation ->
                                                        sdUiCmpList.addAll(sdUiNodeRepresentation.sdUiComponentTypes)
                                                    }

                                                    // The screen gets the shared click flows, so clicks
                                                    // inside it reach handleClickEvents. New beacon and
                                                    // feature-flag handler instances are created on each
                                                    // recomposition of this branch, and showProgress
                                                    // forwards the product code to the view model.
                                                    GenericFeaturePageScreen(
                                                        handleBackKeyPress = handleBackKeyPress,
                                                        searchActivityResultLauncher = searchActivityResultLauncher,
                                                        displayComponents = sdUiCmpList,
                                                        showProgress = { productCode ->
                                                            genericPageViewModel.showProgress(
                                                                productCode,
                                                            )
                                                        },
                                                        onUiClickEventState = onUiClickEventState,
                                                        onUiClickNetworkEvent = onUiClickNetworkEvent,
                                                        beaconHandler = BeaconHelperImpl(),
                                                        featureFlagHandler = FeatureFlagHandlerImpl(),
                                                        isLoading = isLoadingFlow.value,
                                                        title = jsonModel.title,
                                                    )
                                                }
                                        }

                                        // Pages whose type is not "feature" leave the scaffold
                                        // content empty.
                                        false -> {
                                        }
                                    }
                                }

                                is GenericPageViewModel.GenericScaffoldPageUiState.Idle -> {
                                    // Show a blank screen here
                                }
                                else -> {
                                }
                            }
                        },
                    )
                }
            }
        }

        // Inner class, so each answer is read from this helper's view model at call time. Three
        // flags delegate to the view model, and the prices-off and category-set-arrow flags always
        // return true.
        inner class FeatureFlagHandlerImpl : FeatureFlagHandler {
            override fun isGRSFeatureEnabled(): Boolean = genericPageViewModel.isGRSFeatureEnabled()

            override fun isProductCarouselSaveToListEnabled(): Boolean =
                genericPageViewModel.isProductCarouselSaveToListEnabled()

            override fun isProductCarouselAddToCartEnabled(): Boolean =
                genericPageViewModel.isProductCarouselAddToCartEnabled()

            override fun isPricesOffModelFlagEnabled(): Boolean = true

            override fun categorySetNavigationArrowsEnabled(): Boolean = true
        }

        // Inner class passed to the screen as its beacon handler. Each method receives either a
        // beacon URL or the add-to-cart quantity, price, product ID and page UID.
        inner class BeaconHelperImpl : NativeComponentBeaconHandler {
            override fun onTriggerAdbutlerClickBeacon(url: String) {
            }

            override fun onTriggerAdbutlerViewBeacon(url: String) {
            }

            override fun onTriggerAddToCartCriteoBeacon(
                grossQty: Int,
                price: String,
                productId: String,
                pageUid: String,
            ) {
            }

            override fun onTriggerCriteoClickBeacon(url: String) {
            }

            override fun onTriggerCriteoVideoBeacon(url: String) {
            }

            override fun onTriggerCriteoViewBeacon(url: String) {
            }
        }
    }
