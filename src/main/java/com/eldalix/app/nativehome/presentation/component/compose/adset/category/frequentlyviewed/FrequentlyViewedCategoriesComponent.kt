/*
 * Renders a headed, swipeable carousel of circular category tiles from a
 * FrequentlyViewedCategoriesComponentModel. CategorySetComponentHelper gets the categories and the
 * two-row flag, and its callback supplies a page count and a list of tile lists. Those are kept in
 * remembered state and drive AutoSlidingCarousel. Each page flows through CategoryGridView,
 * GridItem and CategorySetComponent, which draws a CircularImageComponent and a title. Tile clicks
 * go through onCategoryClick to the shared clickHandler. A heading click either reports a see-all
 * event or, for external sites, opens a warning dialog that can launch the heading URL in another
 * app.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.frequentlyviewed

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.adset.carousel.AutoSlidingCarousel
import com.eldalix.app.nativehome.presentation.component.compose.adset.category.CategorySetComponentHelper
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.nativehome.presentation.component.model.category.frequentlyviewed.FrequentlyViewedCategoryTileModel
import com.eldalix.app.nativehome.presentation.component.util.getTextSize
import com.eldalix.app.nativehome.presentation.component.util.isLandscape
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.isSmallerViewPort

/**
 * Tags used by UI tests to find the whole component and each tile image.
 */
const val TEST_TAG_FREQUENTLY_VIEWED_CATEGORIES_COMPONENT = "frequently-viewed-category-component"
const val TEST_TAG_CIRCULAR_IMAGE_COMPONENT = "circular-image-component"

@Composable
fun FrequentlyViewedCategoriesComponent(
    modifier: Modifier = Modifier,
    model: FrequentlyViewedCategoriesComponentModel?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Written only by the helper callback. The count sets the number of carousel pages and the
    // list supplies each page's tiles, so until the callback runs the carousel has zero pages.
    var twoRowDataCount by remember { mutableIntStateOf(0) }
    var twoRowData by remember { mutableStateOf<List<List<FrequentlyViewedCategoryTileModel>>>(emptyList()) }
    // Falls back to false when the model, its rotating options or the flag is null.
    val isConfigurationTwoRow =
        model?.adSetRotatingOptions?.enableTwoRowDisplay ?: false

    CategorySetComponentHelper(model?.categories, isConfigurationTwoRow) { count, data ->
        twoRowDataCount = count
        twoRowData = data
    }
    // Set to true only by a heading click on an external site. The dialog is composed only while
    // this is true, and both dismiss and confirm reset it.
    var showExternalSiteAlert by remember { mutableStateOf(false) }
    if (showExternalSiteAlert) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onDismiss = { showExternalSiteAlert = false },
            onConfirmButton = {
                model?.productMultiItemHeadingComponentData?.navigationUrl?.let { navigationUrl ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationUrl))
                    // Launches only if some activity can handle the VIEW intent, since
                    // startActivity with no handler throws ActivityNotFoundException; the dialog
                    // closes either way.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                showExternalSiteAlert = false
            }
        )
    }
    // Extends the caller's modifier, so caller settings are applied before these.
    val categoryParentContainerModifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(bottom = dimensionResource(R.dimen.ad_set_category_bottom_spacer_size))
        .testTag(TEST_TAG_FREQUENTLY_VIEWED_CATEGORIES_COMPONENT)

    Column(
        modifier = categoryParentContainerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading needs at least one category, so a null or empty list leaves only the padded,
        // empty column.
        if (model != null && !model.categories.isNullOrEmpty()) {
            val heading =
                model.productMultiItemHeadingComponentData
            if (isDisplayHeadingComponent(heading)) {
                HeadingComponent(productMultiItemHeadingData = heading,
                    navigationClickHandler = { webUrl ->
                        webUrl?.let {
                            if (heading?.isExternalSite == true) {
                                showExternalSiteAlert = true
                            } else {
                                clickHandler.onNativeHomeUIComponentClicked(
                                    NativeHomeComponentClickHandler.NativeHomeUIComponentType
                                        .FrequentlyViewedCategoriesSeeAll,
                                    model
                                )
                            }
                        }
                    }
                )
            }
        }
        model?.categories?.let {
            if (it.isNotEmpty()) {
                // No banner controls and no looping, but swiping between pages is enabled.
                AutoSlidingCarousel(
                    shouldShowBannerControls = false,
                    bannerListSize = twoRowDataCount,
                    loopInfinite = false,
                    enableSwipe = true
                ) { _, currentPage ->
                    val pageIndex = if (currentPage >= twoRowData.size) 0 else currentPage
                    CategoryGridView(list = twoRowData[pageIndex], clickHandler = clickHandler)
                }
            }
        }
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CategoryGridView(
    list: List<FrequentlyViewedCategoryTileModel>?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // A null or empty page draws nothing at all.
    if (!list.isNullOrEmpty()) {
        // With Int.MAX_VALUE as the per-line limit, only the available width decides where tiles
        // wrap, not a fixed count.
        FlowColumn(
            modifier = Modifier.padding(bottom = (16).dp),
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.Center,
            maxItemsInEachColumn = Int.MAX_VALUE
        ) {
            FlowRow(
                modifier = Modifier
                    .padding(top = (16).dp, bottom = (16).dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy((16).dp),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // Tiles are laid out in list order, and each one has its own click routing.
                list.forEach { category ->
                    GridItem(category, clickHandler)
                }
            }
        }
    }
}

@Composable
fun GridItem(
    category: FrequentlyViewedCategoryTileModel,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Left, top, right and bottom are 16, 16, 16 and 0 dp, fixed sides that ignore RTL layout
    // direction.
    val columnModifier = Modifier
        .wrapContentHeight()
        .absolutePadding(16.dp, 16.dp, 16.dp, 0.dp)

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tile whose title is null or empty keeps its padded column but shows neither image nor
        // text.
        category.tileTitle?.takeIf { it.isNotEmpty() }?.apply {
            CategorySetComponent(
                category = category,
                clickHandler = clickHandler
            )
        }
    }
}

@Composable
fun CategorySetComponent(
    category: FrequentlyViewedCategoryTileModel,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Starts at 1 and is not reassigned in this function, so circleDimenSize chooses its size from
    // the viewport checks.
    var categoryCount by remember { mutableIntStateOf(1) }
    // The image and the title both use this size, so the title wraps within the circle's width.
    val circleSize = circleDimenSize(categoryCount, configuration = LocalConfiguration.current)

    CircularImageComponent(
        category,
        clickHandler,
        modifier = Modifier
            .width(circleSize)
            .height(circleSize)
    )

    category.tileTitle?.apply {
        val textModifier = Modifier
            .padding(top = dimensionResource(R.dimen.dimen_size_10dp))
            .width(circleSize)
            .wrapContentHeight()
            .clickable { onCategoryClick(category, clickHandler) }
        val currentConfiguration = LocalConfiguration.current
        val fontSizeText = getTextSize(12, 16, currentConfiguration)
        // The line height scales with the font size and is 1.5 times it.
        val lineSpacing = 1.5.em
        val fontFamily = FontFamily(Font(R.font.helvetica_neue_regular))
        val fontWeight = FontWeight.Normal
        val color = Color(0xFF333333)

        Text(
            text = this,
            modifier = textModifier,
            color = color,
            fontSize = fontSizeText,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = lineSpacing
        )
    }
}

/**
 * Branches are checked in order and the first match wins. A count of 2 in landscape gives 126dp
 * before the viewport checks run. Otherwise a count of 1 on a larger viewport gives 144dp, and
 * anything matching neither viewport check gets the default circle size.
 */
@Composable
private fun circleDimenSize(
    categoryCount: Int,
    configuration: Configuration
): Dp =
    when {
        categoryCount == 2 && configuration.isLandscape() -> {
            dimensionResource(R.dimen.dimen_size_126dp)
        }
        configuration.isLargerViewport() -> {
            dimensionResource(R.dimen.dimen_size_144dp)
        }
        configuration.isSmallerViewPort() -> {
            dimensionResource(R.dimen.ad_set_category_smaller_view_circle_size)
        }
        else -> {
            dimensionResource(R.dimen.ad_set_category_circle_size)
        }
    }

/**
 * Loads tileImgSrc into a cropped circle. The gray color resource shows while loading, and a
 * painter built from the same color shows on failure, so a broken URL still shows a gray disc.
 */
@Composable
fun CircularImageComponent(
    category: FrequentlyViewedCategoryTileModel,
    clickHandler: NativeHomeComponentClickHandler,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val imageRequest =
        ImageRequest.Builder(LocalContext.current)
            .data(category.tileImgSrc)
            .placeholder(R.color.GrayPush)
            .build()
    // Built from the color resource itself rather than a URL, for use as the error painter below.
    val painter =
        rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(R.color.GrayPush)
                .build()
        )

    // The border and background are drawn before the clip, and clickable comes after it, so the
    // press ripple stays inside the circle.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = modifier
            .border(
                width = (1).dp,
                color = Color(0xFFEAEAEA),
                shape = CircleShape
            )
            .background(color = Color(0xffEEEEEE), shape = CircleShape)
            .clip(CircleShape)
            .clickable { onCategoryClick(category, clickHandler) }
            .testTag(TEST_TAG_CIRCULAR_IMAGE_COMPONENT),
        contentScale = ContentScale.Crop,
        error = painter,
        onError = {
        }
    )
}

/**
 * Reports a tile click only when both the tile and its catURL are non-null; an empty catURL still
 * reports. The handler gets the whole tile model, not the URL.
 */
private fun onCategoryClick(
    categoryModel: FrequentlyViewedCategoryTileModel?,
    clickHandler: NativeHomeComponentClickHandler
) {
    categoryModel?.catURL?.apply {
        clickHandler.onNativeHomeUIComponentClicked(
            componentType = NativeHomeComponentClickHandler
                .NativeHomeUIComponentType.FrequentlyViewedCategories,
            componentData = categoryModel
        )
    }
}
