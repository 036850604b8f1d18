/*
 * Builds the scrollable body of a product-details sheet from a ProductDetailsAccordionModel,
 * stacking server-driven eSpot components, then HTML long descriptions, then third-party vendor
 * media in one vertically scrolling column. Vendor media appears one vendor at a time: each
 * vendor's load-finished callback waits 500 ms and then raises a shared counter that lets the next
 * vendor compose. Syndigo vendors go through SyndigoViewWithFallback, which starts on the product
 * id page and swaps to the item id page when no content height arrives before a timeout. HTML and
 * vendor links go to the caller's web-view lambda, and PDF links go to the PDF viewer route on the
 * NavController.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.eldalix.app.productdetaillanding.navigation.navigateToPdfViewer
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.flixmedia.ThirdPartyProductDetailView
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.oneworldmedia.OneWorldView
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.syndigomedia.SyndigoView
import com.eldalix.app.productdetaillanding.util.extractSyndigoIdRegex
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductInformation
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.component.webview.HtmlWebview
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDetailsAccordionModel
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Entry point of the sheet; when both the details list and the eSpot list are null or empty it
 * emits nothing at all, not even an empty column.
 */
@Composable
fun ProductAccordionProductDetails(
    productDetailsAccordionModel: ProductDetailsAccordionModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isUserSignedIn: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    beaconHelperImpl: NativeComponentBeaconHandler,
    navigateToWebView: (String) -> Unit,
    navController: NavController,
) {
    val list = productDetailsAccordionModel.details
    val eSpotComponents = productDetailsAccordionModel.eSpotComponents
    // Either list alone is enough to show the sheet, for example eSpot components with a null
    // details list still render.
    if (!list.isNullOrEmpty() || !eSpotComponents.isNullOrEmpty()) {
        val verticalScroll = rememberScrollState()
        val scope = rememberCoroutineScope()
        // Holds the top offset, in pixels, of the vendor column within the scrolling column; it
        // starts at 0 and is overwritten on every layout pass.
        val verticalScrollPosition = remember { mutableIntStateOf(0) }
        val modifier = Modifier.fillMaxSize().verticalScroll(verticalScroll)
        Column(
            modifier = modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Order inside the column is fixed: eSpot content first, descriptions second, vendor
            // media last.
            EspotSection(eSpotComponents, onUiClickEventState, isUserSignedIn, featureFlagHandler, beaconHelperImpl)

            HtmlDescriptionSection(list, navigateToWebView, navController)

            // positionInParent gives the offset inside the scrolling column's content, so the
            // stored value is a scroll position rather than a screen coordinate.
            Column(
                modifier =
                    Modifier.onGloballyPositioned { layoutCoordinates ->
                        verticalScrollPosition.intValue = layoutCoordinates.positionInParent().y.toInt()
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The trailing lambda is handed to VendorMediaSection as scrollToContentTop and
                // scrolls the shared scroll state to the stored offset on the remembered coroutine
                // scope.
                VendorMediaSection(
                    productDetailsAccordionModel,
                    navigateToWebView,
                    navController,
                ) {
                    scope.launch { verticalScroll.scrollTo(verticalScrollPosition.intValue) }
                }
            }
        }
    }
}

/**
 * Renders each non-null server-driven component through SdUiItemComponent with bottom padding,
 * skipping null entries in the list.
 */
@Composable
private fun EspotSection(
    eSpotComponents: List<SdUiComponentType>?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isUserSignedIn: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    beaconHelpImpl: NativeComponentBeaconHandler,
) {
    eSpotComponents?.forEach {
        // The remembered holders below live inside the forEach lambda, so each component has its
        // own state, keyed by its position in the composition.
        it?.let { sdUiComponentType ->

            val showDialogState = remember { mutableStateOf(true) }
            val openDialogState = remember { mutableStateOf("") }

            val defSheetState = remember { mutableStateOf(true) }

            // The locale lambda always yields Locale.US, whatever the device locale is.
            val locale = { Locale.US }

            // Membership is not known in this sheet: member-only content stays gated.
            val hasValidMembership = remember { mutableStateOf(false) }
            // These holders start as null and false and are handed to the component, which
            // receives the State objects rather than plain values.
            val bottomNavigationBar = remember { mutableStateOf<String?>(null) }
            val isNavigatedToWebView = remember { mutableStateOf(false) }
            // Each component gets its own network-event flow starting at
            // DefaultOnClickNetworkEvent, while the UI click flow is shared with the caller.
            SdUiItemComponent(
                modifier = Modifier.padding(bottom = dp_16),
                onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent),
                component = sdUiComponentType,
                onUiClickEventState = onUiClickEventState,
                isLoginState = isUserSignedIn,
                hasValidMembership = hasValidMembership,
                beaconHandler = beaconHelpImpl,
                featureFlagHandler = featureFlagHandler,
                bottomNavigationBar = bottomNavigationBar,
                isNavigatedToWebView = isNavigatedToWebView,
                onLocale = locale,
            )
        }
    }
}

/**
 * Renders one HtmlWebview per product information entry whose long description is still non-empty
 * after cleanup.
 */
@Composable
private fun HtmlDescriptionSection(
    details: List<ProductInformation>?,
    navigateWebView: (String) -> Unit,
    navController: NavController,
) {
    details?.forEach { productInformation ->
        val html =
            productInformation?.longDescription?.replace("<![CDATA[", "")?.replace("]]>", "")?.trim()?.toString()
        // Null entries, null descriptions, and descriptions made only of CDATA markers and
        // whitespace are skipped.
        if (!html.isNullOrEmpty()) {
            HtmlWebview(
                htmlString = html,
                handleLinkTapped = navigateWebView,
                openPdf = { navController.navigateToPdfViewer(it) },
            )
        }
    }
}

/**
 * Reveals vendors in list order, gated by visibleVendorCount; it returns before creating any state
 * when the vendor list is null or empty.
 */
@Composable
private fun VendorMediaSection(
    productDetailsAccordionModel: ProductDetailsAccordionModel,
    navigateWebView: (String) -> Unit,
    navController: NavController,
    scrollToContentTop: () -> Unit = {},
) {
    val thirdPartyVendors = productDetailsAccordionModel.thirdPartyVendors
    val productId = productDetailsAccordionModel.productId
    val itemId = productDetailsAccordionModel.itemId

    if (thirdPartyVendors.isNullOrEmpty()) return
    
    // Track how many vendors have been visited - only show the next one after current completes
    val visibleVendorCount = remember { mutableIntStateOf(0) }
    // Track which vendors have already reported completion (to avoid duplicates)
    val scheduledScrollVendors = remember { mutableStateSetOf<Int>() }
    val coroutineScope = rememberCoroutineScope()

    // Vendors render one at a time in list order. A vendor shows only once every earlier one has
    // finished loading or been skipped. If a type matches none of the branches below, nothing
    // renders and it reports completion at once, so later vendors are not blocked.
    thirdPartyVendors.forEachIndexed { index, thirdPartyVendorModel ->
        when {
            // Only indices up to the counter compose. Example with vendors [A empty URL, B flix, C
            // salsify]: the count starts at 0, A bumps it to 1, B composes, and 500 ms after B
            // finishes loading the count becomes 2 and C appears.
            index <= visibleVendorCount.intValue -> {
                // Keying on index and URL ties the remembered state inside, such as the extracted
                // Syndigo id, to that vendor entry.
                key(index, thirdPartyVendorModel.url) {
                    val type = thirdPartyVendorModel.type
                    val url = thirdPartyVendorModel.url
                    if (url.isNullOrEmpty()) {
                        // The count is only raised when this vendor is the current frontier, so a
                        // later recomposition of an already passed empty-URL vendor does not skip
                        // ahead.
                        if (index == visibleVendorCount.intValue) {
                            visibleVendorCount.intValue += 1
                        }
                    } else {
                        // Callback to enable next component after current one loads successfully
                        // Wait 500ms then reveal the next vendor
                        val onComponentLoaded = {
                            // Only schedule if not already scheduled for this index
                            if (!scheduledScrollVendors.contains(index)) {
                                // The index is recorded before launching, so repeated load
                                // callbacks from one view start at most one delayed reveal.
                                scheduledScrollVendors.add(index)
                                coroutineScope.launch {
                                    delay(500)
                                    // The count is set to index + 1 rather than incremented, so
                                    // the value depends only on which vendor finished.
                                    visibleVendorCount.intValue = index + 1
                                }
                            }
                        }
                        when {
                            // Types are matched by case-insensitive substring in branch order, so
                            // a type such as "FlixMedia" takes this branch, and a type containing
                            // both "flix" and "syndigo" never reaches the Syndigo branch.
                            type?.contains("flix", ignoreCase = true) == true -> {
                                ThirdPartyProductDetailView(
                                    url = url,
                                    handleLinkTapped = navigateWebView,
                                    onLoadFinished = onComponentLoaded,
                                )
                            }
                            type?.contains("oneworldsync", ignoreCase = true) == true -> {
                                OneWorldView(
                                    url = url,
                                    handleLinkTapped = navigateWebView,
                                    openPdf = { pdfUrl -> navController.navigateToPdfViewer(pdfUrl) },
                                    onLoadFinished = onComponentLoaded
                                )
                            }
                            type?.contains("syndigo", ignoreCase = true) == true -> {
                                // The id is re-extracted only when the URL changes; the vendor URL
                                // is used only for this id, and the view loads a fixed base URL.
                                val syndigoId = remember(url) { extractSyndigoIdRegex(url) }
                                if (!syndigoId.isNullOrBlank()) {
                                    // The product id is tried first and the item id serves as the
                                    // fallback page.
                                    SyndigoViewWithFallback(
                                        url = "https://content.syndigo.com/",
                                        siteId = syndigoId,
                                        primaryPageId = productId,
                                        fallbackPageId = itemId,
                                        handleLinkTapped = navigateWebView,
                                        openPdf = { pdfUrl -> navController.navigateToPdfViewer(pdfUrl) },
                                        onLoadFinished = onComponentLoaded
                                    )
                                } else {
                                    // Without a usable id nothing is drawn, and completion is
                                    // reported at once so the next vendor is not held back.
                                    onComponentLoaded()
                                }
                            }
                            type?.contains("salsify", ignoreCase = true) == true -> {
                                val updatedUrl =
                                    if (url.contains("tracking=", ignoreCase = true))
                                        // The eligibility value's string form is appended
                                        // directly, so a URL ending in "tracking=" with a value of
                                        // true ends in "tracking=true"; URLs without that
                                        // parameter are used unchanged.
                                        url + productDetailsAccordionModel.myHealthMyDataEligible
                                    else url

                                ThirdPartyProductDetailView(
                                    url = updatedUrl,
                                    handleLinkTapped = navigateWebView,
                                    onLoadFinished = onComponentLoaded,
                                )
                            }
                            else -> {
                                // Unknown or missing type: nothing to show, so let the next vendor appear.
                                onComponentLoaded()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview with a single HTML description and every feature flag returning true; the beacon
 * handler's methods throw NotImplementedError if any of them is invoked.
 */
@Preview
@Composable
fun ProductAccordionProductDetailsPreview() {
    ProductAccordionProductDetails(
        productDetailsAccordionModel =
            ProductDetailsAccordionModel(
                rowIndex = 0,
                identifier = "product_details",
                details =
                    listOf(
                        ProductInformation(
                            longDescription =
                                """Visit <a href="https://example.com">Example</a> <br> <u>sadh</u> <li> akd a</li> <strong>Bold Ttext</strong>
 <p> paragraph tag</p>""",
                        ),
                    ),
            ),
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        isUserSignedIn = remember { mutableStateOf(true) },
        featureFlagHandler = object : FeatureFlagHandler {
            override fun isProductCarouselAddToCartEnabled(): Boolean {
                return true
            }

            override fun isProductCarouselSaveToListEnabled(): Boolean {
                return true
            }

            override fun isGRSFeatureEnabled(): Boolean {
                return true
            }

            override fun categorySetNavigationArrowsEnabled(): Boolean {
                return true
            }

            override fun isPricesOffModelFlagEnabled(): Boolean {
                return true
            }
        },
        navController = NavController(LocalContext.current),
        beaconHelperImpl = object : NativeComponentBeaconHandler {
            override fun onTriggerCriteoVideoBeacon(url: String) {
                TODO("Not yet implemented")
            }

            override fun onTriggerCriteoViewBeacon(url: String) {
                TODO("Not yet implemented")
            }

            override fun onTriggerCriteoClickBeacon(url: String) {
                TODO("Not yet implemented")
            }

            override fun onTriggerAddToCartCriteoBeacon(
                cartCriteoItems: Int,
                price: String,
                productId: String,
                pageUid: String,
            ) {
                TODO("Not yet implemented")
            }

            override fun onTriggerAdbutlerClickBeacon(url: String) {
                TODO("Not yet implemented")
            }

            override fun onTriggerAdbutlerViewBeacon(url: String) {
                TODO("Not yet implemented")
            }
        },
        navigateToWebView = { },
    )
}

/**
 * Shows a SyndigoView for primaryPageId and switches once to fallbackPageId if no non-zero content
 * height arrives within retryTimeoutMs, which defaults to 3500 ms.
 */
@Composable
fun SyndigoViewWithFallback(
    url: String,
    siteId: String,
    primaryPageId: String?,
    fallbackPageId: String?,
    modifier: Modifier = Modifier,
    handleLinkTapped: (String) -> Unit,
    openPdf: (String) -> Unit,
    retryTimeoutMs: Long = 3500L,
    onLoadFinished: () -> Unit,
) {
    // All three states are keyed on both page ids, so a new pair of ids resets to the primary page
    // with no height and no failure.
    var currentPageId by remember(primaryPageId, fallbackPageId) { mutableStateOf(primaryPageId) }
    var contentHeight by remember(primaryPageId, fallbackPageId) { mutableFloatStateOf(0f) }
    var hasFailed by remember(primaryPageId, fallbackPageId) { mutableStateOf(false) }

    // Switch to the fallback page when the primary page still has no content after the timeout
    LaunchedEffect(contentHeight, currentPageId) {
        // Skips the timer once a height has arrived, after the switch has happened, or while a
        // non-primary page is shown, which limits the swap to a single one.
        if (contentHeight != 0f || hasFailed || currentPageId != primaryPageId) return@LaunchedEffect

        // Example: with primary "P" and fallback "F", a height arriving after 2 s restarts the
        // effect, which then returns early; if no height comes within 3.5 s, the page switches to
        // "F".
        delay(retryTimeoutMs)
        if (contentHeight == 0f) {
            // Without a usable fallback the primary page stays in place and the effect does not
            // run again unless its keys change.
            if (!fallbackPageId.isNullOrBlank()) {
                hasFailed = true
                currentPageId = fallbackPageId
            }
        }
    }

    val pageIdForView = currentPageId
    // A null or blank primary id renders nothing at first, but the timer still runs, so a
    // non-blank fallback id is shown after the timeout.
    if (!pageIdForView.isNullOrBlank()) {
        SyndigoView(
            url = url,
            siteId = siteId,
            pageId = pageIdForView,
            modifier = modifier,
            onHeightReceived = { height ->
                contentHeight = height
            },
            handleLinkTapped = handleLinkTapped,
            openPdf = openPdf,
            onLoadFinished = onLoadFinished,
        )
    }
}
