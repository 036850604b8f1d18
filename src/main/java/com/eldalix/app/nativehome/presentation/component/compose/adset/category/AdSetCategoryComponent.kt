/*
 * Renders a server-driven ad set of category tiles: an optional heading with a see-all link, then
 * a body that lays the category items out two per row. AdSetCategoryComponent walks the item list
 * in steps of two, stamps each item with its parent ad set's index, title, style, curation and
 * header title, and hands each pair to CategoryItemComponentRow. That row centers a lone last item
 * or splits the width into two equal halves. Each CategoryItemComponent draws a circular image and
 * a title, and both route taps through onCategoryClick. External-site links set a remembered flag
 * that shows a warning dialog, and confirming it launches a view intent; other item links go to
 * the shared click handler.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.getTextSize
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.text

/**
 * Composable for ad set category component.
 *
 * @param modifier - Modifier object
 * @param data - ad set category data model
 * @param clickHandler - click handler
 */
@Composable
internal fun AdSetCategoryComponent(
    data: AdSetCategoryComponentModel,
    clickHandler: NativeHomeComponentClickHandler,
    modifier: Modifier = Modifier
) {
    // The heading model combines the header title, the see-all URL and the external-site flag, so
    // the heading and the confirmation dialog below both read the same navigation URL.
    val headingModel = HeadingComponentModel(
        data.adSetHeaderTitle.text(),
        data.seeAllUrl.text(),
        data.isExternalSite
    )
    // The dialog flag is remembered per composition, so it survives recomposition; setting it to
    // true from the heading click makes the next recomposition show the warning dialog.
    val openAlertDialog = remember { mutableStateOf(false) }
    // The dialog exists only while the flag is true; both cancel and confirm reset it, which
    // removes the dialog on the next recomposition.
    if (openAlertDialog.value) {
        // The context is read here because the confirm lambda runs outside composition and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                // close the dialog
                openAlertDialog.value = false
            },
            onConfirmation = {
                headingModel.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting an intent that no installed app can handle throws
                    // ActivityNotFoundException, so the URL is opened only when some activity
                    // resolves it, and otherwise nothing happens.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            },
        )
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TEST_TAG_AD_SET_CATEGORY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is composed only when this check on the heading model passes; otherwise the
        // body column is the first child.
        if (headingModel.isDisplayHeadingComponent()) {
            HeadingComponent(
                data = headingModel,
                backgroundColor = data.titleBgColor,
                onClick = { seeAllUrl ->
                    seeAllUrl?.let {
                        // An external see-all link first raises the warning dialog; the click is
                        // then reported to the handler in either case, as long as a URL was
                        // passed.
                        if (headingModel.isExternalSite == true) {
                            openAlertDialog.value = true
                        }
                        clickHandler.onNativeHomeUIComponentClicked(
                            SDUIComponentTypeEnum.AdSetCategoryCostcoSeeAll,
                            data
                        )
                    }
                }
            )
        }
        // The body clips only its bottom corners, so its background joins the heading above it
        // with square top corners. The focus group keeps D-pad and keyboard focus moving among the
        // tiles before leaving the set. A null body color falls back to Color.Unspecified, which
        // draws no background.
        Column(
            modifier = Modifier
                .focusGroup()
                .clip(
                    RoundedCornerShape(
                        bottomStart = dimensionResource(R.dimen.rounded_corner_10_dip),
                        bottomEnd = dimensionResource(R.dimen.rounded_corner_10_dip)
                    )
                )
                .background(
                    color = data.bodyBgColor?.hexToColor() ?: Color.Unspecified
                )
                .padding(
                    bottom = dimensionResource(R.dimen.home_screen_horizontal_padding_size)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null item list draws an empty body. For an empty list the range 0..-1 is empty, so
            // no rows are drawn.
            val categoryItemsList = data.categoryItems
            categoryItemsList?.let { it ->
                val itemSize = it.size
                // The index advances by two, so each pass builds one row. With five items, i takes
                // the values 0, 2 and 4, giving the pairs (0,1), (2,3) and (4,null).
                for (i in 0..itemSize.minus(1) step 2) {
                    // apply writes the parent ad set fields into the item model itself. Any later
                    // click passes that item to the handler carrying its ad set's context.
                    val pairCategoryModels = it[i].apply {
                        parentAdSetIndex = data.adSetIndex
                        parentTitle = data.title
                        parentAdSetStyle = data.adSetStyle
                        parentItemCuration = data.itemCuration
                        parentAdSetHeaderTitle = data.adSetHeaderTitle
                    } to (if (i + 1 > itemSize.minus(1)) null else it[i + 1].apply {
                        parentAdSetIndex = data.adSetIndex
                        parentTitle = data.title
                        parentAdSetStyle = data.adSetStyle
                        parentItemCuration = data.itemCuration
                        parentAdSetHeaderTitle = data.adSetHeaderTitle
                    })
                    // A null second item makes the row center the first item alone instead of
                    // splitting the width.
                    CategoryItemComponentRow(
                        pairCategoryModels.first,
                        pairCategoryModels.second,
                        data.bgColor,
                        clickHandler
                    )
                }
            }
        }
    }
}

/**
 * Composable for ad set category item component UI.
 *
 * @param data - category item data model
 * @param bgColor - background color in Hex string
 */
@Composable
internal fun CategoryItemComponent(
    data: AdSetCategoryItemComponentModel?,
    bgColor: String?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Each tile keeps its own dialog flag, so a warning opened from one tile does not affect the
    // others.
    val openAlertDialog = remember { mutableStateOf(false) }
    if (openAlertDialog.value) {
        val context = LocalContext.current
        // On confirmation the tile's own navigationUrl opens in an external app, if one resolves
        // it. A null model or URL just closes the dialog.
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                // close the dialog
                openAlertDialog.value = false
            },
            onConfirmation = {
                data?.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            },
        )
    }
    // One dimension sets the width, the height and the corner radius. A radius that large is
    // clamped to half the side, which turns the image into a circle.
    val imageSize = dimensionResource(R.dimen.ad_set_category_circle_size)
    // clearAndSetSemantics replaces the semantics of the image and text with one node.
    // Accessibility services then announce only the category title, or nothing when it is null.
    Column(
        modifier = Modifier
            .focusable()
            .fillMaxWidth()
            .wrapContentHeight()
            .absolutePadding(
                left = 16.dp,
                right = 16.dp,
                top = 16.dp,
                bottom = 0.dp,
            )
            .semantics(mergeDescendants = true) {
            }
            .clearAndSetSemantics {
                // orEmpty turns a null model or title into an empty description rather than
                // failing.
                contentDescription = data?.categoryTitle.orEmpty()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads the foreground image and cross-fades it in when it arrives; a null model
            // passes null as the data.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(data?.foregroundImageUrl)
                .crossfade(true)
                .build()
            val alt = data?.categoryTitle
            val contentScale = ContentScale.FillBounds
            // The background is drawn with the same circular shape before clipping, so the fill
            // color shows as a circle behind a transparent or still-loading image. A null bgColor
            // uses the fixed gray literal.
            AsyncImage(
                modifier = Modifier
                    .offset(
                        x = 0.dp,
                        y = 0.dp
                    )
                    .background(
                        bgColor?.hexToColor() ?: hexToColor("#EAEAEA"),
                        shape = RoundedCornerShape(imageSize)
                    )
                    .width(imageSize)
                    .height(imageSize)
                    .clip(RoundedCornerShape(imageSize))
                    .testTag(TEST_TAG_AD_SET_CATEGORY_IMAGE)
                    .clickable {
                        // The image and the title share one click path, so tapping either one
                        // behaves the same way.
                        onCategoryClick(
                            openAlertDialog = openAlertDialog,
                            categoryModel = data,
                            clickHandler = clickHandler
                        )
                    },
                model = imageRequest,
                contentDescription = alt,
                error = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.color.GrayPush)
                        .build()
                ),
                contentScale = contentScale,
            )
        }
        // A fixed gap separates the circle from the title below it.
        Spacer(Modifier.height(12.dp))
        // The title size comes from getTextSize with 12 and 16 and the current Configuration, so
        // it can change with the device's screen configuration.
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable {
                    onCategoryClick(
                        openAlertDialog = openAlertDialog,
                        categoryModel = data,
                        clickHandler = clickHandler
                    )
                },
            text = data?.categoryTitle.text(),
            color = Color(0xFF333333),
            fontSize = getTextSize(
                12,
                16,
                LocalConfiguration.current
            ),
            fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Composable for ad set category item component row UI.
 *
 * @param categoryModel1 - category item data model
 * @param categoryModel2 - category item data model
 * @param bgColor - background color in Hex string
 * @param clickHandler - NativeHomeComponentClickHandler
 */
@Composable
internal fun CategoryItemComponentRow(
    categoryModel1: AdSetCategoryItemComponentModel?,
    categoryModel2: AdSetCategoryItemComponentModel?,
    bgColor: String?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // A null second model means an odd item at the end of the list, drawn alone and centered
    // horizontally.
    if (categoryModel2 == null) {
        Row(
            modifier = Modifier
                .focusGroup()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The lone tile's column has no weight, so it shrinks to its content and the row's
            // centered arrangement places it in the middle.
            Column(
                modifier = Modifier.focusable(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Modifier.weight(1f)
                CategoryItemComponent(
                    categoryModel1,
                    bgColor,
                    clickHandler
                )
            }
        }
    } else {
        // Two boxes, each weighted 1f, split the row width equally, so paired tiles line up in two
        // columns from row to row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CategoryItemComponent(
                    data = categoryModel1,
                    bgColor = bgColor,
                    clickHandler = clickHandler
                )
            }
            Box(
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                CategoryItemComponent(
                    categoryModel2,
                    bgColor,
                    clickHandler
                )
            }
        }
    }
}

/**
 * Decides what a tile tap does. An external-site item only opens the warning dialog and is not
 * reported here. Any other item with a non-null URL is reported to the handler. An item with
 * neither, or a null model, ignores the tap.
 */
private fun onCategoryClick(
    openAlertDialog: MutableState<Boolean>,
    categoryModel: AdSetCategoryItemComponentModel?,
    clickHandler: NativeHomeComponentClickHandler
) {
    if (categoryModel?.isExternalSite == true) {
        openAlertDialog.value = true
    } else if (categoryModel?.navigationUrl != null) {
        clickHandler.onNativeHomeUIComponentClicked(
            SDUIComponentTypeEnum.AdSetCategoryCostco,
            categoryModel
        )
    }
}

/**
 * UI tests find the whole ad set component by this tag.
 */
internal const val TEST_TAG_AD_SET_CATEGORY = "ad-set-category-component"

/**
 * Every category image carries this same tag, so a test that looks it up can match one node per
 * tile.
 */
internal const val TEST_TAG_AD_SET_CATEGORY_IMAGE = "ad-set-category-image"
