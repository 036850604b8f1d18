/*
 * Lays out a server-driven set of ad cards as a grid with matching heights in each row, inside
 * optional banner decorations. AdSetAdComponent picks a column count from the first ad's AdType
 * and the viewport size. It then stacks an optional top stripe, a heading that can open an
 * external-site dialog, and an optional foreground/background banner group. Below those sits a
 * background Box that layers a banner image under a FlowRow wrapping AdSetEqualHeightGrid. The
 * grid composes every ad twice in a SubcomposeLayout, first to find each row's tallest card and
 * then to force every card to that height, and places them row by row before an optional bottom
 * stripe. The only state shared across frames is mHeight, which the FlowRow writes after it is
 * positioned and the banner image box reads for its height.
 */
package com.eldalix.app.sdui.presentation.component.adset.ad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.common.util.toDp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.ad.ImageComponent
import com.eldalix.app.sdui.presentation.component.ad.BottomStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.TopStripeComponent
import com.eldalix.app.sdui.presentation.component.ad.isValidTopBottomStripe
import com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup.AdSetForegroundBackgroundBannerGroupComponent
import com.eldalix.app.sdui.presentation.component.adset.adsetforegroundbackgroundbannergroup.align
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.ad.update
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.util.AdType
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.theme.dp_16
import java.util.Locale

/**
 * Tag set on the outer Column of AdSetAdComponent for UI tests.
 */
const val TEST_TAG_AD_SET_AD_COMPONENT = "ad-set-ad-component"
const val TEST_TAG_AD_SET_MULTI_AD_COMPONENT = "ad-set-ad-component"

/**
 * Builds the whole ad set: header area, banner decorations and the equal-height grid, with a
 * background chosen from the banner gradient, the custom body colour, white or transparent.
 */
@Composable
fun AdSetAdComponent(
    data: AdSetAdComponentModel,
    modifier: Modifier = Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    isCompact: Boolean = true,
    useWhiteBackground: Boolean = true,
    hideTitle: Boolean = false,
    showHeading: Boolean = false,
    isExpanded: MutableState<Boolean>? = mutableStateOf(true),
    onLocale: () -> Locale,
) {
    // Remembered so the dialog stays open across recompositions; the heading click sets it true
    // and both dialog callbacks reset it.
    val showExternalSiteDialog = remember { mutableStateOf(false) }
    if (showExternalSiteDialog.value) {
        val context = LocalContext.current
        // On confirm, the header's navigationUrl is opened with ACTION_VIEW; a null URL does
        // nothing except close the dialog.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showExternalSiteDialog.value = false },
            onConfirmation = {
                data.header.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting the activity only when something resolves the intent avoids the
                    // ActivityNotFoundException that startActivity throws for an unhandled URI.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                showExternalSiteDialog.value = false
            }
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_AD_SET_AD_COMPONENT),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole set takes its layout from its first ad; an empty list keeps FULL_WIDTH_AD and
        // so ends up with one column. The cast throws if the first element is not an
        // AdComponentModel.
        var adType: AdType? = AdType.FULL_WIDTH_AD
        data.adComponentModel.firstOrNull()?.let {
            adType = (it as AdComponentModel).adType
        }
        val isTabOrFoldable = isLargerViewport(LocalConfiguration.current)
        // Example: ONE_FOURTH_AD with 3 ads gives 2 columns on a phone and 4 on a larger viewport,
        // while a single ad gives 1 on either.
        val defaultColumnCount = when (adType) {
            AdType.ONE_FOURTH_AD -> when {
                data.adComponentModel.size <= 1 -> {
                    1
                } // Even on tablets/foldable, keep 1 if we only have 1
                !isTabOrFoldable -> 2 // For mobile with 2+ ads, use 2
                else -> 4 // For tablet/foldable with 2+ ads, use 4
            }
            // HALF_AD shows two per row on larger viewports and stacks them one per row on phones.
            AdType.HALF_AD -> if (isTabOrFoldable) 2 else 1
            // SQUARE_VARIANT is always 2 on phones; on larger viewports a paired set stays at 2,
            // and anything else, including a null isPair, gets 4.
            AdType.SQUARE_VARIANT -> when {
                !isTabOrFoldable -> 2
                data.isPair == true -> 2
                else -> 4
            }

            // A null adType, FULL_WIDTH_AD and any other type fall through to a single column.
            AdType.ONE_THIRD_AD -> if (isTabOrFoldable) 3 else 1
            else -> 1
        }
        val backgroundForegroundBannerComponentModel =
            data.backgroundForegroundBannerComponentModel
        val topBanner =
            backgroundForegroundBannerComponentModel?.backgroundBannerContent?.backgroundBanner
        // The top stripe comes from the banner model whether or not
        // isEnableBackgroundForegroundBanner is set, and is skipped when isValidTopBottomStripe
        // rejects it.
        topBanner?.topStripeData?.let { stripeData ->
            if (isValidTopBottomStripe(stripeData)) {
                TopStripeComponent(
                    data = stripeData,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
        // The heading background is titleBgColor only when custom backgrounds are enabled,
        // otherwise white.
        if (data.header.isDisplayHeadingComponent()) {
            HeadingComponent(
                data = data.header,
                backgroundColor = if (data.customBackgroundEnabled == true) data.titleBgColor else "#FFFFFF",
                alpha = data.titleBgTransparency,
                onClick = { isEnabled ->
                    if (isEnabled != null) {
                        // A null isEnabled ignores the click; an external-site header goes through
                        // the warning dialog, and any other header sends the see-all event with
                        // the whole set as payload.
                        if (data.header.isExternalSite == true) {
                            showExternalSiteDialog.value = true
                        } else {
                            onUiClickHandler.invoke(
                                SDUIComponentTypeEnum.AdSetAdComponentSeeAll,
                                data
                            )
                        }
                    }
                }
            )
        }
        // The banner group is drawn only when the flag is true and the model exists; a null or
        // false flag hides it even if a model is present.
        if (data.isEnableBackgroundForegroundBanner == true && backgroundForegroundBannerComponentModel != null) {
            AdSetForegroundBackgroundBannerGroupComponent(
                foregroundBackgroundBannerComponentModel = backgroundForegroundBannerComponentModel,
                contentItem = {},
                onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                beaconHandler = beaconHandler,
                isNavigatedToWebView = isNavigatedToWebView,
                featureFlagHandler = featureFlagHandler,
                onLocale = onLocale
            )
        }
        val mHeightList = remember { mutableStateListOf<Any>() }
        // Pixel height of the FlowRow, starting at 0 and written from onGloballyPositioned, so the
        // banner image box below has zero height until the first layout completes.
        val mHeight = remember { mutableIntStateOf(0) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (data.isEnableBackgroundForegroundBanner == true && backgroundForegroundBannerComponentModel != null)
                        Modifier
                            .background(
                                brush = com.eldalix.app.sdui.util.getGradient(
                                    backgroundForegroundBannerComponentModel.backgroundBannerContent?.backgroundBanner?.backgroundGradientColor1,
                                    backgroundForegroundBannerComponentModel.backgroundBannerContent?.backgroundBanner?.backgroundGradientColor2,
                                    backgroundForegroundBannerComponentModel.backgroundBannerContent?.backgroundBanner?.backgroundColor,
                                    backgroundForegroundBannerComponentModel.backgroundBannerContent?.backgroundBanner?.gradientType
                                )
                            )
                    else
                        Modifier.background(
                            color = if (data.customBackgroundEnabled == true) {
                                // Transparency is subtracted from full opacity: 0.3 gives alpha
                                // 0.7, and a null transparency gives 1f, so alpha becomes 0 and
                                // the colour is fully transparent. A null bodyBgColor falls back
                                // to white.
                                data.bodyBgColor?.let {
                                    com.eldalix.app.sdui.util.hexToColor(it)
                                        .copy(alpha = 1f - (data.bodyBgTransparency?.toFloat() ?: 1f))
                                } ?: Color.White
                            } else if (useWhiteBackground) {
                                // Without a custom background, the caller chooses between white
                                // and transparent.
                                Color.White
                            } else {
                                Color.Transparent
                            }
                        )
                )
                .then(
                    if (data.customBackgroundEnabled == true) {
                        // Vertical padding is added only around custom-coloured bodies.
                        Modifier.padding(vertical = dp_16)
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // In a Box, later children draw over earlier ones, so the grid in the FlowRow is layered
            // over the banner image. Its height follows mHeight, which starts at 0 and is only set after the
            // FlowRow has been positioned. The image therefore takes its height one frame after
            // layout.
            backgroundForegroundBannerComponentModel?.backgroundBannerContent?.let { bannerContent ->
                bannerContent.backgroundBanner?.let { banner ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(toDp(mHeight.intValue)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The banner image is aligned inside a box that matches the grid's height,
                        // using the alignment configured for the banner content.
                        ImageComponent(
                            data = banner, modifier = Modifier.wrapContentHeight()
                                .then(
                                    Modifier.align(bannerContent.backgroundBannerImageAlignment.align())
                                )

                        )
                    }
                }
            }
            // The FlowRow holds a single Column, so maxItemsInEachRow has nothing to wrap; the
            // real column split happens in AdSetEqualHeightGrid with the same count.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusGroup()
                    .onGloballyPositioned { layoutCoordinates ->
                        mHeight.intValue = layoutCoordinates.size.height
                    }
                    .then(
                        if (data.isEnableBackgroundForegroundBanner == true && backgroundForegroundBannerComponentModel != null)
                            Modifier.padding(16.dp)
                        else Modifier
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.announcement_ad_bottom_margin_size),
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(
                    dimensionResource(id = R.dimen.announcement_ad_bottom_margin_size)
                ),
                maxItemsInEachRow = defaultColumnCount,

                ) {
                // Holds the grid and, below it, the grid's bottom stripe.
                Column {
                    AdSetEqualHeightGrid(
                        data = data,
                        columnCount = defaultColumnCount,
                        isCompact = isCompact,
                        hideTitle = hideTitle,
                        adType = adType,
                        onUiClickHandler = onUiClickHandler,
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        isExpanded = isExpanded,
                        onLocale = onLocale
                    )
                }
            }
        }
    }
}

/**
 * Lays out ads in rows of columnCount, giving every card in a row the height of that row's tallest
 * card, then appends a bottom stripe from the banner model if it is valid.
 */
@Composable
fun AdSetEqualHeightGrid(
    data: AdSetAdComponentModel,
    columnCount: Int,
    isCompact: Boolean,
    hideTitle: Boolean,
    adType: AdType?,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>? = mutableStateOf(true),
    onLocale: () -> Locale,
) {
    // Horizontal and vertical gaps use the same dimension resource, so row and column spacing
    // always match.
    val horizontalSpacing = dimensionResource(R.dimen.announcement_ad_bottom_margin_size)
    val verticalSpacing = dimensionResource(R.dimen.announcement_ad_bottom_margin_size)
    val midItemSpacing = dimensionResource(R.dimen.feature_highlight_card_image_text_spacing)
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    // Non-compact layouts size cards from the full screen width rather than the incoming
    // constraints.
    val useScreenWidthForSizing = !isCompact
    val currentHeight = remember { mutableIntStateOf(0) }
    SubcomposeLayout(
        modifier = Modifier
            .fillMaxWidth()
            .focusGroup()
    ) { constraints ->
        val spacingHPx = horizontalSpacing.roundToPx()
        val spacingVPx = verticalSpacing.roundToPx()
        val midSpacingPx = midItemSpacing.roundToPx()
        val screenWidthPx = screenWidthDp.roundToPx()
        // If width is unbounded (wrap content), treat it as the maximum available width on the screen.
        val availableWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else screenWidthPx

        // Row count is a ceiling division: for example, 5 ads in 2 columns give 3 rows, and 0 ads
        // give 0 rows.
        val totalItems = data.adComponentModel.size
        val columns = columnCount.coerceAtLeast(1)
        val rows = (totalItems + columns - 1) / columns
        // Non-compact example: a 1080px screen with 4 columns and 24px mid spacing gives 270 - 24
        // = 246px. Compact example: 1000px available with 3 gaps of 16px gives (1000 - 48) / 4 =
        // 238px. Negative results are clamped to 0.
        val itemWidthPx = if (useScreenWidthForSizing) {
            val calculatedWidth = (screenWidthPx / columns) - midSpacingPx
            calculatedWidth.coerceAtLeast(0)
        } else {
            val calculatedWidth = (availableWidth - (columns - 1) * spacingHPx) / columns
            calculatedWidth.coerceAtLeast(0)
        }
        // Each card may shrink to zero width but never exceeds the computed item width; the
        // parent's height limits are kept for pass 1.
        val step1Constraints = constraints.copy(minWidth = 0, maxWidth = itemWidthPx)
        // ---------- PASS 1: measure natural heights and find each row's tallest item ----------
        val measuredHeights = IntArray(totalItems)
        val rowHeights = IntArray(rows) { 0 }
        // Each ad gets its own slot key per pass, so pass 1 and pass 2 build separate compositions
        // of the same card. The first() call relies on the Column producing exactly one
        // measurable.
        data.adComponentModel.forEachIndexed { i, item ->
            val adCm = item as AdComponentModel
            // Row index comes from integer division, so with 2 columns items 0 and 1 fall in row 0
            // and item 2 in row 1.
            val row = i / columns
            val childPlaceable = subcompose("pass1_$i") {
                Column {
                    // Set-level curation, heading and style are copied onto each ad, and the set's
                    // title is used only when the ad has none of its own.
                    AdComponent(
                        data = adCm.copy(
                            itemCuration = data.itemCuration,
                            title = adCm.title ?: (data.title),
                            adSetHeadingTitle = data.adSetHeading,
                            adSetStyle = data.adSetStyle,
                        ),
                        onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale
                    )
                }
            }.first().measure(step1Constraints)
            val childHeight = childPlaceable.height
            measuredHeights[i] = childHeight
            // Keeps the tallest natural height per row; for example, cards of 180 and 220 give the
            // row 220.
            if (childHeight > rowHeights[row]) rowHeights[row] = childHeight
        }

        // ---------- PASS 2: measure each child with tight height ----------
        val placeables = arrayOfNulls<Placeable>(totalItems)
        data.adComponentModel.forEachIndexed { i, item ->
            val adCm = item as AdComponentModel
            val row = i / columns
            val targetRowHeight = rowHeights[row]
            // A second subcompose slot is needed because Compose throws if the same measurable is
            // measured twice in one layout pass.
            val result = subcompose("pass2_$i") {
                Column {
                    AdComponent(
                        data = adCm.copy(
                            itemCuration = data.itemCuration,
                            title = adCm.title ?: (data.title),
                            adSetHeadingTitle = data.adSetHeading,
                            adSetStyle = data.adSetStyle,
                        ),
                        onUiClickHandler = { componentType, type -> type?.let { onUiClickHandler(componentType, it) } },
                        beaconHandler = beaconHandler,
                        featureFlagHandler = featureFlagHandler,
                        isNavigatedToWebView = isNavigatedToWebView,
                        onLocale = onLocale
                    )
                }
            }.first().measure(
                step1Constraints.copy(minHeight = targetRowHeight, maxHeight = targetRowHeight)
            )
            placeables[i] = result
        }

        // ---------- LAYOUT: place children ----------
        val totalHeight = rowHeights.sum() + (rows - 1).coerceAtLeast(0) * spacingVPx
        // The layout reports the full available width even when non-compact item widths come from
        // the screen width instead.
        layout(availableWidth, totalHeight) {
            var y = 0
            for (row in 0 until rows) {
                val rowHeight = rowHeights[row]
                var x = 0
                for (col in 0 until columns) {
                    val idx = row * columns + col
                    // Slots past the last ad are never placed under either branch, and x still
                    // advances, so the placed cards keep their column positions.
                    if (adType == AdType.ONE_FOURTH_AD && totalItems % columns == 1 && idx >= totalItems) {
                    } else {
                        if (idx < totalItems) {
                            // placeRelative mirrors x in right-to-left layouts, so column order
                            // flips with the layout direction.
                            placeables[idx]?.placeRelative(x, y)
                        }
                    }
                    x += itemWidthPx + spacingHPx
                }
                // Each row starts below the previous row's tallest card plus one vertical gap.
                y += rowHeight + spacingVPx
            }
        }
    }
    val backgroundForegroundBannerComponentModel =
        data.backgroundForegroundBannerComponentModel
    val bottomBanner =
        backgroundForegroundBannerComponentModel?.backgroundBannerContent?.backgroundBanner
    // The bottom stripe is composed after the SubcomposeLayout, so it appears under the grid
    // inside the FlowRow's Column.
    bottomBanner?.bottomStripeData?.let { stripeData ->
        if (isValidTopBottomStripe(stripeData)) {
            BottomStripeComponent(
                modifier = Modifier
                    .fillMaxWidth(),
                model = stripeData
            )
        }
    }
}
