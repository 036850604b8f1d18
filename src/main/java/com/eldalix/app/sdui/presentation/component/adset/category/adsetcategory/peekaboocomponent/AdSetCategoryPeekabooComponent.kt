/*
 * Renders a server-driven category ad set as a horizontally scrolling row of image tiles, each
 * with an optional white title laid over its bottom edge. The row is drawn only when the model has
 * category items. The tile width is worked out once from the screen width and shared by each image
 * and title. A tap goes through onCategoryClick, which receives the tile's own dialog flag; when
 * that flag is set, an external-site warning dialog appears, and confirming it opens the item's
 * navigationUrl in another app.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.peekaboocomponent

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory.onCategoryClick
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import kotlin.math.roundToInt

/**
 * Peekaboo category layout: a horizontally scrolling row of category tiles.
 *
 * Each tile shows the category image with the category title centered over its bottom.
 * The tile width is derived from the screen width so that about 3.7 tiles (7.7 on tablets)
 * fit on screen, leaving the next tile partly visible.
 */
@Composable
fun AdSetCategoryPeekabooComponent(
    dataAdSet: AdSetCategoryComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val isTabletInLandscape = isTablet()
    // isTablet() alone chooses the divisor, so a true result always gives 7.7, whatever the
    // orientation.
    val itemFraction = if (isTabletInLandscape) 7.7f else 3.7f
    // The Int part is computed first and then divided by the Float. Example for a 360 dp phone:
    // 3.7 * 10 rounds to 37, and 360 - 37 - 16 = 307, so 307 / 3.7 gives about 82.97 dp.
    val itemWidth = ((configuration.screenWidthDp - (itemFraction * 10).roundToInt() - 16) / itemFraction).dp
    val categoryItems = dataAdSet.categoryItems

    // Form factor of the first item applies to every tile
    val firstFormFactor = remember(categoryItems) {
        // Keyed on categoryItems, so the value is read again only when the list instance changes.
        // A null or empty list, or a first item with no form factor, falls back to CIRCULAR.
        categoryItems?.firstOrNull()?.imageFormFactor ?: ImageFormFactor.CIRCULAR
    }

    // A null bgColor uses the fixed grey. The resulting color is passed to every tile's image.
    val bgColor = hexToColor(dataAdSet.bgColor ?: "#EAEAEA")

    // A null or empty list renders nothing at all, not even an empty row.
    if (!categoryItems.isNullOrEmpty()) {
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(start = 0.dp, end = dp_16),
            horizontalArrangement = Arrangement.spacedBy(dp_10)
        ) {
            item {
                // The start content padding is 0, so this zero-width item makes spacedBy insert a
                // 10 dp gap before the first tile.
                Spacer(modifier = Modifier.width(0.dp))
            }
            items(categoryItems) { categoryItem ->
                val warningDialogOpen = remember { mutableStateOf(false) }
                val context = LocalContext.current

                if (warningDialogOpen.value) {
                    // The first lambda only dismisses the dialog. The second tries to open the
                    // URL, then dismisses the dialog.
                    NativeHomeExternalSiteWarningDialog(
                        { warningDialogOpen.value = false },
                        {
                            // A null navigationUrl launches nothing, but the dialog still closes.
                            categoryItem.navigationUrl?.let { url ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // The launch is skipped when no installed activity can handle the
                                // ACTION_VIEW intent. This avoids calling startActivity with an
                                // intent nothing can resolve.
                                if (intent.resolveActivity(context.packageManager) != null) {
                                    context.startActivity(intent)
                                }
                            }
                            warningDialogOpen.value = false
                        }
                    )
                }

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(dp_4))
                        .clickable {
                            // The wrapper drops null models, so onUiClickHandler is called only
                            // with a non-null component model.
                            onCategoryClick(warningDialogOpen, categoryItem) { type, model -> model?.let { onUiClickHandler(type, it) } }
                        }
                        .clearAndSetSemantics {
                            contentDescription = text(categoryItem.accessibilityString)
                            role = Role.Button
                        },
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Image
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // Every tile uses the first item's form factor and the shared itemWidth.
                        // This keeps the tile sizes uniform across the row.
                        PeekabooImageComponent(
                            item = categoryItem,
                            backgroundColor = bgColor,
                            imageFormFactor = firstFormFactor,
                            size = itemWidth
                        )
                    }

                    // Category title over the bottom of the image
                    if (text(categoryItem.categoryTitle).isNotEmpty()) {
                        // The title is constrained to itemWidth minus 4 dp on each side and
                        // limited to two lines, with automatic hyphenation. It is shown only when
                        // text() returns a non-empty string for categoryTitle.
                        Text(
                            text = text(categoryItem.categoryTitle),
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(itemWidth)
                                .padding(horizontal = dp_4)
                                .padding(bottom = dp_8)
                                .fillMaxWidth(),
                            style = TextStyle(hyphens = Hyphens.Auto),
                            color = hexToColor("#FFFFFF"),
                            fontSize = getTextSize(14, 16, configuration),
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.medium,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}
