/*
 * Renders an ad carousel section: an optional heading, then a horizontally scrolling row of ad
 * items whose height matches the tallest item. AdMultiItemCarouselComponent keeps a remembered
 * flag that shows an external-site warning dialog when the heading link is external. Other heading
 * clicks go to onUiClickHandler as a see-all event. It builds the carousel modifier from padding,
 * clipping and a background picked by customBackgroundEnabled, then passes each ad model to
 * CarouselLazyRow. CarouselLazyRow measures every item once before composing the LazyRow at that
 * fixed height; the warehouse-tool variant only forwards arguments with a bounded item modifier.
 */
package com.eldalix.app.sdui.presentation.component.adset.admultiitem

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.AdComponent
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.ad.AdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.hexToColor
import java.util.Locale

/**
 * Set on the outer Column below so UI tests can locate this component.
 */
const val TEST_TAG_AD_MULTI_ITEM_CAROUSEL_COMPONENT = "ad-multi-item-carousel-component"

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AdMultiItemCarouselComponent(
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier.wrapContentHeight(),
    itemModifier: Modifier = Modifier,
    data: AdMultiItemCarouselComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, uiModel: SdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    whiteBackground: Boolean = true,
    textColor: String? = "#333333",
    onLocale: () -> Locale
) {

    // Remembered across recompositions and true only while the warning dialog is up; the heading
    // click sets it when isExternalSite is true, and both dialog buttons clear it.
    val isExternalSiteDialog = remember { mutableStateOf(false) }
    if (isExternalSiteDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                isExternalSiteDialog.value = false
            },
            onConfirmation = {
                val intent =
                    data.header.navigationUrl?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                if (intent != null) {
                    // Checking for a handling activity first avoids ActivityNotFoundException when
                    // no app can open the URL; a null navigationUrl launches nothing, but the
                    // dialog still closes.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                isExternalSiteDialog.value = false
            }
        )
    }

    val scrollState = rememberScrollState()
    // Passed to CarouselLazyRow so the row keeps its scroll position across recompositions.
    val listState = rememberLazyListState()

    // This Column holds only the heading and its spacer; the carousel is emitted after it as a
    // sibling in the caller's layout.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_AD_MULTI_ITEM_CAROUSEL_COMPONENT),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (data.header.isDisplayHeadingComponent()) {
            HeadingComponent(
                data.header,
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                backgroundColor = if (data.customBackgroundEnabled == true) {
                    // Custom title colour is used only when customBackgroundEnabled is exactly
                    // true; null or false falls back to white.
                    data.titleBgColor
                } else {
                    "#FFFFFF"
                },
                alpha = data.titleBgTransparency,
                textColor = textColor
            ) {
                // Null click payloads are ignored; otherwise an external link opens the warning
                // dialog and anything else reports a see-all click carrying the whole carousel
                // model.
                if (it != null) {
                    if (data.header.isExternalSite == true)
                        isExternalSiteDialog.value = true
                    else
                        onUiClickHandler(
                            SDUIComponentTypeEnum.AdMultiItemCarouselComponentSeeAll,
                            data
                        )
                }
            }
            Spacer(
                modifier = Modifier.height(
                    dimensionResource(id = R.dimen.ad_set_heading_bottom_space_height)
                )
            )
        }
    }

    // Padding comes before clip, so the 8 dp rounded corners apply to the inset area; focusGroup
    // lets focus traversal treat the row's items as one group.
    val clipModifier = containerModifier
        .focusGroup()
        .fillMaxWidth()
        .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size))
        .clip(RoundedCornerShape(8.dp))

    // Transparency is inverted into alpha, e.g. bodyBgTransparency 0.25 gives alpha 0.75; a null
    // transparency gives alpha 0, so the colour is fully transparent, while a null colour gives
    // opaque white.
    val bodyModifier = if (data.customBackgroundEnabled == true) {
        containerModifier.background(
            color = data.bodyBgColor?.let {
                hexToColor(it).copy(
                    alpha = 1f - (data.bodyBgTransparency?.toFloat() ?: 1f)
                )
            } ?: Color.White
        )
    } else {
        if (whiteBackground) containerModifier.background(Color.White) else containerModifier.background(Color.Transparent)
    }

    // The background follows the clip in the chain, so it is drawn inside the rounded corners.
    val carouselModifier = clipModifier.then(bodyModifier)

    // Each item is cast to AdComponentModel, so any other SdUiComponentType in adComponentModel
    // would throw ClassCastException here.
    CarouselLazyRow(
        listState = listState,
        data = data,
        modifier = carouselModifier,
    ) { adComponentUiModel ->
        AdComponent(
            modifierAdImage = Modifier.width(width = dimensionResource(id = R.dimen.dimen_size_140dp)),
            modifierAdContainer = itemModifier,
            data = adComponentUiModel as AdComponentModel,
            beaconHandler = beaconHandler,
            onUiClickHandler = onUiClickHandler,
            featureFlagHandler = featureFlagHandler,
            isNavigatedToWebView = isNavigatedToWebView,
            onLocale = onLocale
        )
        // Added after every item, the last one included, to space items horizontally.
        Spacer(
            modifier = Modifier.width(
                dimensionResource(id = R.dimen.ad_multi_item_carousel_component_vertical_padding)
            )
        )
    }
}

/**
 * Same carousel, but each item fills the width and keeps its height between 100 and 500 dp;
 * whiteBackground is not forwarded, so it stays at its default of true.
 */
@Composable
fun AdMultiItemCarouselComponentForWarehouseTool(
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier.wrapContentHeight(),
    itemModifier: Modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 100.dp, max = 500.dp),
    data: AdMultiItemCarouselComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, uiModel: SdUiComponentType?) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    textColor: String? = "#333333",
    onLocale: () -> Locale
) {
    AdMultiItemCarouselComponent(
        modifier = modifier,
        containerModifier = containerModifier,
        itemModifier = itemModifier,
        data = data,
        beaconHandler = beaconHandler,
        onUiClickHandler = onUiClickHandler,
        featureFlagHandler = featureFlagHandler,
        isNavigatedToWebView = isNavigatedToWebView,
        textColor = textColor,
        onLocale = onLocale
    )
}


/**
 * Lays out a LazyRow whose fixed height equals the tallest item, so items of different heights do
 * not make the row resize as they scroll into view.
 */
@Composable
fun CarouselLazyRow(
    listState: LazyListState, data: AdMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    content: @Composable ((SdUiComponentType) -> Unit),
) {
    // Working copy of the ad list, shared by the measuring pass and the LazyRow so both see the
    // same items.
    val items = data.adComponentModel.toMutableList()
    val density = LocalDensity.current
    SubcomposeLayout(modifier = modifier.fillMaxWidth()) { constraints ->
        // Measure every item first so the row can take the tallest item's height
        val itemHeights = items.mapIndexed { index, item ->
            val measurables = subcompose(index) {
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                    content(item)
                }
            }
            // Each item is measured with the incoming constraints; content is wrapped in one Box,
            // so each slot has exactly one measurable for maxOf.
            measurables.map { it.measure(constraints) }.maxOf { it.height }
        }
        // An empty ad list gives a row height of 0.
        val maxHeight = itemHeights.maxOrNull() ?: 0

        // The measuring subcompositions use Int keys and this uses a String key, so the slots
        // never collide; the earlier ones are measured but never placed, so they are not drawn.
        val rowMeasurables = subcompose("LazyRow") {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { maxHeight.toDp() }),
                state = listState
            ) {
                items(items.size) { index ->
                    content(items[index])
                }
            }
        }
        val rowPlaceables = rowMeasurables.map { it.measure(constraints) }
        // Only one LazyRow is composed, so first() is its single placeable and the layout takes
        // its size.
        layout(rowPlaceables.first().width, rowPlaceables.first().height) {
            rowPlaceables.forEach { it.place(0, 0) }
        }
    }
}
