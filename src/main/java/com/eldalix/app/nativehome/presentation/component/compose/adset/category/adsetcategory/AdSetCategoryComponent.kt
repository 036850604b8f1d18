/*
 * Renders a home-screen ad set of category tiles, each a round image above a caption, in one of
 * two layouts. AdSetCategoryComponent builds a heading model and wraps everything in either a card
 * or a padded column, depending on customBackgroundEnabled. It then picks the auto-sliding
 * carousel when rotating options exist and the style is "rotating", and otherwise draws static
 * rows of two. Both paths end in CategoryItemComponent, which sizes its circle with
 * circledDimenSize and sends taps to onCategoryClick. External links first open a confirmation
 * dialog kept in remembered state, then launch an ACTION_VIEW intent; other links go to the shared
 * click handler.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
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
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler.NativeHomeUIComponentType
import com.eldalix.app.nativehome.presentation.component.compose.adset.carousel.AutoSlidingCarousel
import com.eldalix.app.nativehome.presentation.component.compose.adset.category.CategorySetComponentHelper
import com.eldalix.app.nativehome.presentation.component.compose.heading.HeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.heading.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.category.backgroundColor
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.getTextSize
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.isLandscape
import com.eldalix.app.nativehome.presentation.component.util.isLargerViewport
import com.eldalix.app.nativehome.presentation.component.util.isSmallerViewPort
import com.eldalix.app.nativehome.presentation.component.util.text

/**
 * Entry point for one ad set: shows the heading, then the item area, with a dialog that can open
 * the see-all URL in another app. The modifier parameter reaches only the static layout; the
 * rotating path ignores it.
 */
@Suppress("LongMethod")
@Composable
fun AdSetCategoryComponent(
    data: AdSetCategoryComponentModel,
    clickHandler: NativeHomeComponentClickHandler,
    modifier: Modifier = Modifier,
    accessibilityManager: AccessibilityManager,
) {
    // Null header or URL values are passed through text() before they reach the heading model, so
    // the heading and the dialog share the same URL string.
    val headingComponentModel = HeadingComponentModel(
        title = data.adSetHeaderTitle.text(),
        navigationUrl = data.seeAllUrl.text(),
        isExternalSite = data.isExternalSite
    )
    // Remembered across recompositions so the dialog stays open until confirm or dismiss sets it
    // back to false; the heading's see-all callback is what sets it to true.
    val openAlertDialog = remember { mutableStateOf(false) }
    if (openAlertDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onDismiss = { openAlertDialog.value = false },
            onConfirm = {
                headingComponentModel.navigationUrl?.let {
                    // Uri.parse does not validate the string, so the intent is built from whatever
                    // the URL holds.
                    val shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    // Launches only when some installed activity can handle the intent, which
                    // avoids an ActivityNotFoundException; the dialog closes either way.
                    if (shareIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(shareIntent)
                    }
                }
                openAlertDialog.value = false
            },
        )
    }

    // A null customBackgroundEnabled is treated like false here and in the heading, because both
    // compare against true.
    AdSetCategoryComponentHeader(
        data.customBackgroundEnabled
    ) {
        AdSetHeadingComponent(headingComponentModel, data, openAlertDialog, clickHandler)
        val bottomPadding = dimensionResource(R.dimen.home_screen_vertical_padding_size)
        val roundedCorner = dimensionResource(R.dimen.rounded_corner_10_dip)
        // Clip comes before background, so the fill is cut to the rounded bottom corners; the
        // padding inside it leaves space under the last row.
        val columnModifier = Modifier
            .clip(
                RoundedCornerShape(
                    bottomStart = roundedCorner,
                    bottomEnd = roundedCorner
                )
            )
            .background(data.backgroundColor())
            .padding(
                bottom = bottomPadding
            )
        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rotating layout needs both a non-null adSetRotatingOptions and a style that
            // equals "rotating" once lowercased, so "Rotating" also qualifies. A rotating style
            // with null options falls through to the static layout.
            when {
                data.adSetRotatingOptions != null &&
                    data.adSetStyle?.lowercase() == "rotating" -> {
                    AdSetRotatingCategory(
                        data,
                        clickHandler
                    )
                }

                else -> {
                    AdSetStaticCategory(
                        data,
                        modifier,
                        clickHandler
                    )
                }
            }
        }
    }
}

@Composable
private fun AdSetCategoryComponentHeader(
    customBackgroundEnabled: Boolean?,
    content: @Composable () -> Unit
) {
    // The card has elevation 4dp and takes its horizontal padding on the outside, so the shadow
    // sits inside the screen margins. The test tag is on the inner column in both branches, so
    // tests find the same node either way.
    if (customBackgroundEnabled == true) {
        val horizontalPadding = dimensionResource(R.dimen.home_screen_vertical_padding_size)
        Card(
            modifier = Modifier.padding(
                start = horizontalPadding,
                end = horizontalPadding
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dimen_size_8dp)),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .testTag(TEST_TAG_AD_SET_CATEGORY),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    } else {
        // Without a card the same margin goes straight onto the column, so both branches line up
        // with the rest of the screen.
        val horizontalPadding = dimensionResource(R.dimen.home_screen_vertical_padding_size)
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = horizontalPadding, end = horizontalPadding)
                .testTag(TEST_TAG_AD_SET_CATEGORY),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
private fun AdSetHeadingComponent(
    headingComponentModel: HeadingComponentModel,
    data: AdSetCategoryComponentModel,
    openAlertDialog: MutableState<Boolean>,
    clickHandler: NativeHomeComponentClickHandler
) {
    // In custom-background mode the heading gets a copy with navigationUrl set to null and a no-op
    // see-all callback, so it has no see-all target; it also takes the title background colour.
    if (data.customBackgroundEnabled == true) {
        if (headingComponentModel.isDisplayHeadingComponent()) {
            HeadingComponent(
                headingComponentModel.copy(navigationUrl = null),
                backgroundColor = data.titleBgColor,
                customBackgroundEnabled = true,
                onSeeAllClicked = {}
            )
        }
    } else {
        if (headingComponentModel.isDisplayHeadingComponent()) {
            HeadingComponent(
                headingComponentModel,
                customBackgroundEnabled = false,
                onSeeAllClicked = {
                    if (it != null) {
                        if (headingComponentModel.isExternalSite == true) {
                            openAlertDialog.value = true
                        }
                        clickHandler.onNativeHomeUIComponentClicked(
                            NativeHomeUIComponentType.AdSetCategoryCostcoSeeAll, data
                        )
                    }
                }
            )
        }
    }
}

/**
 * Add auto scrolling carousel for AdSet Category Rotating Style
 */
@Composable
fun AdSetRotatingCategory(
    data: AdSetCategoryComponentModel,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Both values start empty and are filled by the callback from CategorySetComponentHelper,
    // which passes a page count and the list of chunks; with no chunks yet, the carousel starts
    // with zero pages.
    var carouselPageCount by remember { mutableIntStateOf(0) }
    var chunkedDataList: MutableState<List<List<AdSetCategoryItemComponentModel?>>> =
        remember { mutableStateOf(listOf()) }

    val categoryData = data.categoryItems
    // A missing rotating-options object or flag means single-row chunking is requested.
    val twoRowDisplayEnabled = data.adSetRotatingOptions?.enableTwoRowDisplay ?: false
    CategorySetComponentHelper(categoryData, twoRowDisplayEnabled) { size, list ->
        carouselPageCount = size
        chunkedDataList.value = list
    }

    // With null or empty categoryItems, nothing is drawn below the heading.
    if (data.categoryItems.isNullOrEmpty().not()) {
        // Swipe and infinite looping are off and auto-slide is on, so pages advance on their own
        // from the first page to the last.
        AutoSlidingCarousel(
            isSwipeScrollEnable = false,
            itemsCount = carouselPageCount,
            isInfiniteSlideEnable = false,
            isAutoSlideEnable = true
        ) { modifier, shownPositionCount ->
            var position = chunkedDataList.value
            // The carousel can report a position at or beyond the chunk count, for example
            // position 3 when only 3 chunks (0 to 2) exist, so the first chunk is shown instead of
            // indexing out of bounds.
            if (shownPositionCount >= position.size) {
                position = chunkedDataList.value
                // Past the last chunk, fall back to the first one
                val pos = 0
                CategoryItemComponentTwoRow(
                    data,
                    modifier,
                    position[pos],
                    clickHandler
                )
            } else {
                CategoryItemComponentTwoRow(
                    data,
                    modifier,
                    position[shownPositionCount],
                    clickHandler
                )
            }
        }
    }
}

/**
 * AdSet Category Static Style Composable function
 */
@Composable
private fun AdSetStaticCategory(data: AdSetCategoryComponentModel, modifier: Modifier, clickHandler: NativeHomeComponentClickHandler) {
    // Despite its name, this holds the item list and not a count; a null list draws no rows.
    val size = data.categoryItems

    size?.let {
        // For an empty list this is -1, and the range 0..-1 is empty, so no rows are drawn.
        val lastElementIndex = it.size - 1
        // Walks even indices to pair neighbours. With 5 items, lastElementIndex is 4 and the loop
        // visits 0, 2 and 4, giving pairs (0,1), (2,3) and (4,null).
        for (index in 0..lastElementIndex step 2) {
            val firstElement = data.categoryItems?.get(index)
            // Copies the parent ad set's index, curation, style, header title and title onto each
            // item, so a click handler that receives only the item still knows its ad set. This is
            // repeated on every recomposition.
            firstElement?.parentAdSetIndex = data.adSetIndex
            firstElement?.parentItemCuration = data.itemCuration
            firstElement?.parentAdSetStyle = data.adSetStyle
            firstElement?.parentAdSetHeaderTitle = data.adSetHeaderTitle
            firstElement?.parentTitle = data.title
            // Only an odd-sized list leaves the last pair without a second item;
            // CategoryItemComponentRow then centres the lone item.
            val secondElement = if (index + 1 > lastElementIndex) {
                null
            } else {
                data.categoryItems?.get(index + 1)
            }
            secondElement?.parentAdSetIndex = data.adSetIndex
            secondElement?.parentItemCuration = data.itemCuration
            secondElement?.parentAdSetStyle = data.adSetStyle
            secondElement?.parentAdSetHeaderTitle = data.adSetHeaderTitle
            secondElement?.parentTitle = data.title
            // The ad set's bgColor is passed down, so every circle in the static layout shares one
            // fill colour.
            CategoryItemComponentRow(modifier, data, firstElement, secondElement, data.bgColor, clickHandler)
        }
    }
}

/**
 * Composable funtion for CategoryItemComponent
 */
@Suppress("LongMethod")
@Composable
fun CategoryItemComponent(
    modifier: Modifier,
    dataAdSet: AdSetCategoryComponentModel,
    data: AdSetCategoryItemComponentModel?,
    bgColor: String?,
    clickHandler: NativeHomeComponentClickHandler,
    categoryContentAlignment: Alignment = Alignment.Center,
    categoryTextAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    // Each item keeps its own dialog flag, so a tap on one external tile opens a dialog only for
    // that tile.
    val openAlertDialog = remember { mutableStateOf(false) }
    val orientation = LocalConfiguration.current.orientation
    val configuration = LocalConfiguration.current
    if (openAlertDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onDismiss = { openAlertDialog.value = false },
            onConfirm = {
                data?.navigationUrl?.let {
                    val shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    if (shareIntent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(shareIntent)
                    }
                }
                openAlertDialog.value = false
            },
        )
    }
    // One size serves as the circle's width, height and corner radius, and as the caption width,
    // so the caption wraps to the circle's width.
    val w = (
        circledDimenSize(
            orientation,
            configuration,
            dataAdSet
        )
        )
    Modifier.ItemWidth(dataAdSet, w)

    // clickable comes before the padding, so the padded margin is also tappable.
    // clearAndSetSemantics replaces the children's semantics, so a screen reader hears one button
    // labelled with the category title instead of the image and the text separately.
    val mModifier = Modifier
        .focusable(true)
        .clickable {
            onCategoryClick(openAlertDialog, data, clickHandler)
        }.wrapContentHeight()
        .absolutePadding(
            left = 16.dp,
            top = 16.dp,
            right = 16.dp,
            bottom = 8.dp
        ).semantics(mergeDescendants = true) {
            this.role = Role.Button
        }.clearAndSetSemantics {
            this.contentDescription = data?.categoryTitle.text()
        }
    Column(
        modifier = mModifier
    ) {
        Modifier.ItemWidth(dataAdSet, w)
        Box(
            modifier = Modifier.wrapContentHeight(),
            contentAlignment = categoryContentAlignment
        ) {
            // The painter loads foregroundImageUrl with a crossfade. If loading fails, it draws a
            // gray colour resource instead, so the circle never stays blank.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data?.foregroundImageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = data?.categoryTitle,
                error = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = R.color.GrayPush).build()
                ),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .offset(0.dp, 0.dp)
                    .background(
                        hexToColor(bgColor ?: "#EAEAEA"),
                        RoundedCornerShape(w)
                    )
                    .border(1.dp, Color(0xFFEAEAEA), CircleShape)
                    .width(w)
                    .height(w)
                    .clip(RoundedCornerShape(w))
                    .testTag(TEST_TAG_AD_SET_CATEGORY_IMAGE)
            )
        }
        Spacer(Modifier.height(12.dp))
        // A null title becomes a string through text(), and the caption is centred within the
        // circle's width.
        Text(
            text = data?.categoryTitle.text(),
            modifier = Modifier
                .wrapContentHeight()
                .width(w)
                .align(categoryTextAlignment),
            color = Color(0xFF333333),
            fontSize = getTextSize(
                textSizeSmall = 12,
                textSizeLarge = 16,
                configuration = LocalConfiguration.current
            ),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(
                Font(
                    R.font.helvetica_neue_regular
                )
            ),
            textAlign = TextAlign.Center,
            lineHeight = 1.5.em
        )
    }
}

/**
 * Composable funtion for CategoryItemComponentRow
 */
@Suppress("LongMethod")
@Composable
fun CategoryItemComponentRow(
    modifier: Modifier,
    data: AdSetCategoryComponentModel,
    categoryModel1: AdSetCategoryItemComponentModel?,
    categoryModel2: AdSetCategoryItemComponentModel?,
    bgColor: String?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Starts as portrait, so the first frame uses the portrait layout unless the viewport counts
    // as larger. The LaunchedEffect below then copies the real orientation into this state, which
    // causes a recomposition.
    var orientation by remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
    val configuration = LocalConfiguration.current
    // Landscape or a larger viewport pulls each pair toward the middle. The first item aligns to
    // the end of its half and the second to the start, so the two circles sit next to the centre
    // line instead of in the middle of each half.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE || isLargerViewport(configuration)) {
        // A lone last item goes in a full-width row with centred arrangement, so it sits in the
        // middle instead of in the left half.
        if (categoryModel2 == null) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier) {
                    Modifier.weight(1f)
                    CategoryItemComponent(modifier, data, categoryModel1, bgColor, clickHandler)
                }
            }
        } else {
            // The two weighted boxes split the row width equally between the items.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(weight = 1f),
                    contentAlignment = Alignment.Center
                ) {
                    CategoryItemComponent(
                        modifier,
                        data,
                        categoryModel1,
                        bgColor,
                        clickHandler,
                        Alignment.CenterEnd,
                        Alignment.End
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(weight = 1f),
                    contentAlignment = Alignment.Center
                ) {
                    CategoryItemComponent(
                        modifier,
                        data,
                        categoryModel2,
                        bgColor,
                        clickHandler,
                        Alignment.CenterStart,
                        Alignment.Start
                    )
                }
            }
        }
    } else {
        // In portrait on a smaller viewport, each item is centred in its own half, using the
        // default Center alignments of CategoryItemComponent.
        if (categoryModel2 == null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier) {
                    Modifier.weight(1f)
                    CategoryItemComponent(modifier, data, categoryModel1, bgColor, clickHandler)
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(weight = 1f),
                    contentAlignment = Alignment.Center
                ) {
                    CategoryItemComponent(modifier, data, categoryModel1, bgColor, clickHandler)
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(weight = 1f),
                    contentAlignment = Alignment.Center
                ) {
                    CategoryItemComponent(modifier, data, categoryModel2, bgColor, clickHandler)
                }
            }
        }
    }
    // Keyed on the configuration object, so the effect restarts whenever a new configuration
    // arrives. It copies that configuration's orientation into the remembered state.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect { orientation = it }
    }
}

/**
 * Composable funtion for CategoryItemComponentTwoRow
 */
@Composable
fun CategoryItemComponentTwoRow(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    categoryModelList: List<AdSetCategoryItemComponentModel?>,
    clickHandler: NativeHomeComponentClickHandler
) {
    // One carousel page: the page's chunk of items is centred in a full-size row with 16dp of
    // padding below it.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            GridComponent(data, modifier, categoryModelList, clickHandler)
        }
    }
}

/**
 * Composable function for GridComponent
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GridComponent(
    data: AdSetCategoryComponentModel,
    modifier: Modifier,
    categoryModelList: List<AdSetCategoryItemComponentModel?>?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // A null or empty chunk draws nothing, so an empty page takes up no height.
    if (!categoryModelList.isNullOrEmpty()) {
        FlowColumn(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalArrangement = Arrangement.Center,
            maxItemsInEachColumn = Int.MAX_VALUE
        ) {
            // All items share one FlowRow. With no item cap per row, wrapping depends only on
            // width, and wrapped lines are spaced 16dp apart. Items are passed a null bgColor, so
            // each circle gets the default gray fill.
            FlowRow(
                modifier = modifier
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp
                    )
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.spacedBy(16.dp),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                categoryModelList.forEach {
                    CategoryItemComponent(
                        modifier,
                        data,
                        it,
                        null,
                        clickHandler
                    )
                }
            }
        }
    }
}

/**
 * Method is used to add modifier based on condition
 */
@Composable
private fun Modifier.Companion.ItemWidth(dataAdSet: AdSetCategoryComponentModel, circleSize: Dp) {
    if (dataAdSet.adSetRotatingOptions != null) {
        if (dataAdSet.adSetStyle?.lowercase() == "rotating") {
            width(circleSize)
        } else {
            fillMaxWidth()
        }
    } else {
        fillMaxWidth()
    }
}

/**
 * Method is used to get appropriate circle size based on device type
 */
@Composable
private fun circledDimenSize(
    orientation: Int,
    configuration: Configuration,
    model: AdSetCategoryComponentModel
): Dp {
    // The first matching branch wins, so device checks come before style checks. For example, a
    // rotating set on a larger viewport in portrait gets 144dp, not the rotating circle size.
    return when {
        // Both the passed orientation and configuration.isLandscape must agree before the
        // landscape size applies.
        orientation == Configuration.ORIENTATION_LANDSCAPE &&
            configuration.isLandscape -> {
            dimensionResource(R.dimen.dimen_size_126dp)
        }

        isLargerViewport(configuration) -> {
            dimensionResource(R.dimen.dimen_size_144dp)
        }

        // A smaller viewport changes the size only for rotating sets; a static set on a small
        // screen falls through to the default 140dp.
        configuration.isSmallerViewPort() &&
            model.adSetRotatingOptions != null &&
            model.adSetStyle?.lowercase() == "rotating"
        -> {
            dimensionResource(R.dimen.ad_set_category_smaller_view_circle_size)
        }

        // A rotating set on a normal viewport uses the standard rotating circle size.
        model.adSetRotatingOptions != null &&
            model.adSetStyle?.lowercase() == "rotating"
        -> {
            dimensionResource(R.dimen.ad_set_category_circle_size)
        }

        else -> {
            // The default size covers static sets on normal portrait viewports.
            dimensionResource(R.dimen.dimen_size_140dp)
        }
    }
}

/**
 * Method is used to find the click event based on given parameters
 */
private fun onCategoryClick(
    openAlertDialog: MutableState<Boolean>,
    categoryModel: AdSetCategoryItemComponentModel?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Order matters: an external item only opens the confirmation dialog and is never reported to
    // clickHandler, even when it has a URL.
    if (categoryModel?.isExternalSite == true) {
        openAlertDialog.value = true
    } else if (categoryModel?.navigationUrl != null) {
        clickHandler.onNativeHomeUIComponentClicked(
            NativeHomeUIComponentType.AdSetCategoryCostco,
            categoryModel
        )
    }
}

/**
 * UI tests use these tags to find the ad-set container and each category image.
 */
const val TEST_TAG_AD_SET_CATEGORY = "ad-set-category-component"
const val TEST_TAG_AD_SET_CATEGORY_IMAGE = "ad-set-category-image"
