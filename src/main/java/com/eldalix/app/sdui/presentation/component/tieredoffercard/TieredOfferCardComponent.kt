/*
 * Renders a server-driven tiered offer card as a rounded Material card that holds an optional ad
 * banner and a "section B" content block. On larger viewports the two halves sit side by side in a
 * Row. Each half writes its measured height into remembered state, and the model's background and
 * banner-alignment helpers read those heights, so the layout settles after measurement. On smaller
 * viewports the halves stack in a Column and nothing is measured. When the card has a link URL,
 * one clickable modifier is built and applied to the container and to both halves; external links
 * pass through a warning dialog first.
 */
package com.eldalix.app.sdui.presentation.component.tieredoffercard

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.MarkdownType
import com.eldalix.app.sdui.markdown.MarkDownTextStyleType
import com.eldalix.app.sdui.markdown.MarkdownTextComponentModel
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.SectionBMarkdownText
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardComponentModel
import com.eldalix.app.sdui.presentation.model.tieredoffercard.getUpdatedBannerAlignment
import com.eldalix.app.sdui.presentation.model.tieredoffercard.setHorizontalBackground
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentItemType
import com.eldalix.app.sdui.presentation.model.tieredoffercard.TieredOfferCardContentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale

/**
 * Composes the card from tieredOfferCardComponentModel and routes clicks through onUiClickHandler.
 * This covers the card's own link, inline markdown links in section B, and non-null ad payloads.
 * isNavigatedToWebView is set true only for a non-external card click, and the caller owns that
 * state.
 */
@Composable
fun TieredOfferCardComponent(
    tieredOfferCardComponentModel: TieredOfferCardComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    onLocale: () -> Locale,
    modifier: Modifier = Modifier
) {
    // Read once per composition so isLargerViewport can choose between the side-by-side and
    // stacked layouts below.
    val configuration = LocalConfiguration.current
    // Rendered heights of both halves, used to align the banner and pick the background
    val adComponentHeight = remember { mutableIntStateOf(0) }
    // Both heights start at 0, so the first wide composition computes background and alignment
    // from zeros. Once positioning writes the real sizes, a recomposition re-evaluates both
    // helpers.
    val sectionBComponentHeight = remember { mutableIntStateOf(0) }
    val onAdsClickCallback = remember { mutableStateOf(false) }

    // A null cardLink, null url or blank url yields a plain Modifier: the card is not clickable
    // and no dialog state is ever created.
    val externalSiteWarning = if (tieredOfferCardComponentModel.cardLink?.url.isNullOrBlank()) {
        Modifier
    } else {
        // Remembered only inside this branch, so the dialog flag exists only while the card has a
        // usable URL.
        val showDialog = remember {
            mutableStateOf(false)
        }
        // The dialog stays composed while the flag is true; both cancel and confirm reset it to
        // false to dismiss it.
        if(showDialog.value){
            val context = LocalContext.current
            NativeHomeExternalSiteWarningDialog(
                onCancelRequest = { showDialog.value = false },
                onConfirmation = {
                    tieredOfferCardComponentModel.cardLink?.url?.let {
                        // Confirmation opens the URL with ACTION_VIEW, handing it to whatever app
                        // on the device accepts the intent.
                        val uri = Uri.parse(it)
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                        // If no installed activity can handle the intent, nothing is launched,
                        // which avoids ActivityNotFoundException. The dialog still closes
                        // afterwards.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                    }
                    showDialog.value = false
                }
            )
        }
        // externalSite true shows the warning dialog instead of navigating. False or null sends
        // the whole model to the handler with the TieredOfferCardComponentType tag.
        Modifier.clickable {
            if (tieredOfferCardComponentModel.cardLink?.externalSite == true) {
                showDialog.value = true
            }else{
                onUiClickHandler(
                    SDUIComponentTypeEnum.TieredOfferCardComponentType,
                    tieredOfferCardComponentModel
                )
                // Set after the handler call so the caller can tell that navigation away from this
                // screen was triggered.
                isNavigatedToWebView.value = true
            }
        }.also {
            // The also block runs during composition, not on click. Every composition of this
            // branch writes the accessibility text into the model and resets onAdsClickCallback.
            tieredOfferCardComponentModel.buttonAccessibilityText = stringResource(R.string.button_accessibility)
            onAdsClickCallback.value = false
        }
    }

    // Wide screens get the two-column layout with measured heights; other screens get the simpler
    // stacked layout.
    if (isLargerViewport(configuration)) {
        Card(
            modifier = modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.dimen_size_16dp)
                ),
            shape = RoundedCornerShape(size = 8.dp)
        ) {
            // In the wide layout section B is also inside this let. A null banner model, a null
            // list or an empty list therefore leaves the card with no content at all.
            tieredOfferCardComponentModel.topLeftBannerModel?.adComponentModel?.firstOrNull()?.let { adComponentModel ->
                val adModel = adComponentModel as AdComponentModel
                // Uses the two measured heights, so the chosen background can change after the
                // first measurement pass.
                val horizontalBackground = tieredOfferCardComponentModel.setHorizontalBackground(
                    sectionBComponentHeight.value,
                    adComponentHeight.value
                )
                // When the model yields no horizontal background, the brush falls back to the ad's
                // own gradient colors with the default radial gradient. For example, while both
                // heights are still 0, whatever the helper returns for that case decides which
                // branch applies.
                val backgroundBrush = horizontalBackground?.let {
                    getGradient(
                        it.bgGradientColor1,
                        it.bgGradientColor2,
                        it.bgColor,
                        it.gradientType,
                        defaultColor = it.defaultBgColor
                    )
                } ?: getGradient(
                    adModel.backgroundGradientColor1,
                    adModel.backgroundGradientColor2,
                    adModel.backgroundColor,
                    adModel.gradientType,
                    useDefaultRadialGradient = true
                )
                // The click modifier comes first so the whole row is tappable, and the brush is
                // painted behind both halves. The empty semantics block adds a node without
                // merging children, so each half stays separately reachable by accessibility
                // services.
                Row(
                    modifier = externalSiteWarning.then(
                        Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) { }
                            .then(
                                Modifier.background(backgroundBrush)
                            )
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = tieredOfferCardComponentModel.getUpdatedBannerAlignment(
                        sectionBComponentHeight.value,
                        adComponentHeight.value
                    )
                ) {
                    // Equal weights split the width evenly between banner and section B. The
                    // positioning callback records the banner column's height for the helpers
                    // above.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .onGloballyPositionedCrashPrevention {
                                // Writing this state triggers recomposition, which feeds the new
                                // height back into setHorizontalBackground and
                                // getUpdatedBannerAlignment.
                                adComponentHeight.value = it.size.height
                            }
                            .semantics(mergeDescendants = false) { },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The ad may report a null payload. The adapter drops it, so only non-null
                        // data reaches the card's handler.
                        AdComponent(
                            modifierAdContainer = externalSiteWarning,
                            data = adModel,
                            onUiClickHandler = { type, data -> data?.let { onUiClickHandler(type, it) } },
                            beaconHandler = beaconHandler,
                            featureFlagHandler = featureFlagHandler,
                            isNavigatedToWebView = isNavigatedToWebView,
                            onLocale = onLocale
                        )
                    }
                    // Mirrors the banner column: same weight and height filling, and it reports
                    // section B's height into its own state.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .onGloballyPositionedCrashPrevention {
                                sectionBComponentHeight.value = it.size.height
                            }
                            .semantics(mergeDescendants = false) { },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Inline links are wrapped as a MarkdownTextComponentModel with an unknown
                        // style and the parsed Uri. They are dispatched as
                        // MarkDownTextComponentType, so they follow the same path as other
                        // markdown text rather than the card link.
                        SectionBComponent(
                            tieredOfferCardComponentModel = tieredOfferCardComponentModel,
                            modifier = externalSiteWarning,
                            onUiClickHandler = onUiClickHandler,
                            onLinkClicked = { text, url ->
                                val normalizedUrl = Uri.parse(url)
                                val markdownTextModel = MarkdownTextComponentModel(
                                    text = text,
                                    style = MarkDownTextStyleType.UnknownTextStyleType,
                                    link = normalizedUrl
                                )
                                onUiClickHandler(
                                    SDUIComponentTypeEnum.MarkDownTextComponentType,
                                    markdownTextModel
                                )
                            }
                        )
                    }
                }
            }
        }
    } else {
        // The narrow layout uses the same card shape and padding but sets no background brush and
        // measures nothing.
        Card(
            modifier = modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.dimen_size_16dp)
                ),
            shape = RoundedCornerShape(size = 8.dp)
        ) {
            // The click modifier sits on the whole column, so tapping anywhere in the stacked card
            // follows the card link.
            Column(
                modifier = externalSiteWarning.then(Modifier.fillMaxWidth()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Here the banner is optional: without it only section B renders, unlike the wide
                // layout.
                tieredOfferCardComponentModel.topLeftBannerModel?.adComponentModel?.firstOrNull()?.let { adComponentModel ->
                    AdComponent(
                        modifierAdContainer = externalSiteWarning,
                        data = adComponentModel as AdComponentModel,
                        onUiClickHandler = { type, data -> data?.let { onUiClickHandler(type, it) } },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale
                    )
                }
                // Section B always renders in the stacked layout, with link handling identical to
                // the wide branch.
                SectionBComponent(
                    tieredOfferCardComponentModel = tieredOfferCardComponentModel,
                    modifier = externalSiteWarning,
                    onUiClickHandler = onUiClickHandler,
                    onLinkClicked = { text, url ->
                        val normalizedUrl = Uri.parse(url)
                        val markdownTextModel = MarkdownTextComponentModel(
                            text = text,
                            style = MarkDownTextStyleType.UnknownTextStyleType,
                            link = normalizedUrl
                        )
                        onUiClickHandler(
                            SDUIComponentTypeEnum.MarkDownTextComponentType,
                            markdownTextModel
                        )
                    }
                )
            }
        }
    }
}

/**
 * Preview of the card built from one markdown title and a ghost-tile block of four savings tiers,
 * using no-op or placeholder collaborators.
 */
@Preview(showBackground = true)
@Composable
fun TieredOfferCardComponentPreview() {
    // The title text is tagged TYPE_TITLE, which selects how section B styles this markdown entry.
    val sectionB = SectionBMarkdownText(
        markdownText = "Title",
        markdownTextType = MarkdownType.TYPE_TITLE
    )

    // The content list order decides render order in section B: title first, then the ghost tiles.
    val model = TieredOfferCardComponentModel(
        tieredOfferCardContentModel = listOf(
            TieredOfferCardContentModel(
                tieredOfferCardContentItemType = TieredOfferCardContentItemType.MARKDOWN,
                sectionBMarkdownText = sectionB
            ),
            TieredOfferCardContentModel(
                tieredOfferCardContentItemType = TieredOfferCardContentItemType.GHOST_TILE,
                ghostTileBlock = listOf(
                    GhostTileBlock(
                        boldTextField = "Save $40",
                        normalTextField = "Buy 2 Items"
                    ),
                    GhostTileBlock(
                        boldTextField = "Save $100",
                        normalTextField = "Buy 3 Items"
                    ),
                    GhostTileBlock(
                        boldTextField = "Save $180",
                        normalTextField = "Buy 4 Items"
                    ),
                    GhostTileBlock(
                        boldTextField = "Save $300",
                        normalTextField = "Buy 5 or More Items"
                    )
                )
            )
        )
    )
    MaterialTheme {
        // A no-op handler, so clicks in the preview do nothing.
        val onUiClickHandler =
            remember<(SDUIComponentTypeEnum, SdUiComponentType) -> Unit> { { _, _ -> } }
        val isNavigatedToWebView = mutableStateOf(value = false)
        // Supplies a fixed locale for any locale-dependent formatting inside the ad component.
        val onLocale = remember { { Locale.US } }
        TieredOfferCardComponent(
            model,
            onUiClickHandler,
            object : NativeComponentBeaconHandler {
                override fun onTriggerCriteoViewBeacon(url: String) {
                    TODO("Not yet implemented")
                }

                override fun onTriggerCriteoClickBeacon(url: String) {
                    TODO("Not yet implemented")
                }

                override fun onTriggerCriteoVideoBeacon(url: String) {
                    TODO("Not yet implemented")
                }

                override fun onTriggerAdbutlerViewBeacon(url: String) {
                    TODO("Not yet implemented")
                }

                override fun onTriggerAdbutlerClickBeacon(url: String) {
                    TODO("Not yet implemented")
                }

                override fun onTriggerAddToCartCriteoBeacon(
                    pageType: Int,
                    price: String,
                    productId: String,
                    pageUid: String
                ) {
                    TODO("Not yet implemented")
                }

            },
            object : FeatureFlagHandler {
                override fun categorySetNavigationArrowsEnabled(): Boolean {
                   return TODO("Not yet implemented")
                }

                override fun isGRSFeatureEnabled(): Boolean {
                    return TODO("Not yet implemented")
                }

                override fun isProductCarouselAddToCartEnabled(): Boolean {
                    return TODO("Not yet implemented")
                }

                override fun isProductCarouselSaveToListEnabled(): Boolean {
                    return TODO("Not yet implemented")
                }

                override fun isPricesOffModelFlagEnabled(): Boolean {
                    return true
                }

            },
            isNavigatedToWebView,
            onLocale,
            Modifier
        )
    }
}
