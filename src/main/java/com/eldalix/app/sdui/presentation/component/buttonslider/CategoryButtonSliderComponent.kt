/*
 * Renders a horizontally scrolling row of category buttons from a server-driven button set, along
 * with two chip composables that draw such buttons. CategoryButtonSliderComponent takes its
 * buttons from one model and its colors and heading from another, skips buttons that lack a title
 * or url, and wraps each remaining button in CustomChip. Every tap goes to onItemClick, and
 * external-site buttons also raise a warning dialog whose confirmation launches an ACTION_VIEW
 * intent. The click handler and the dialog share two remembered states: the dialog's visibility
 * and the pending url. Chip heights scale with the system font scale and grow on tablets.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.material.ExperimentalMaterialApi
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipColors
import androidx.compose.material.ChipDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.SectionHeadingComponent
import com.eldalix.app.sdui.presentation.component.ui.chipSelectedTextColor
import com.eldalix.app.sdui.presentation.component.ui.defaultOverlayTileColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.dp_9
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21

/**
 * The button list comes from buttonSetComponentModel, while the colors, the heading and the
 * argument passed to onSeeAllClick come from data, so callers may pass the same model for both.
 * Coupon mode switches to blue chips with white text and a smaller top padding, and it shows the
 * optional caption text under the row.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CategoryButtonSliderComponent(
    modifier: Modifier = Modifier,
    buttonSetComponentModel: ButtonSetComponentModel,
    data: ButtonSetComponentModel,
    isCouponScreenSliderEnabled: Boolean = false,
    text: String? = "",
    onSeeAllClick: (ButtonSetComponentModel) -> Unit,
    onItemClick: (ButtonComponentModel) -> Unit
) {
    // The font scale sizes the gradient overlay so it grows with enlarged text; at a scale of 1.3
    // the overlay is 33 × 1.3 = 42.9dp high and 52dp wide.
    val fontScale = LocalDensity.current.fontScale
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    val buttonsList = buttonSetComponentModel.buttonsList ?: emptyList()
    // A null hex string leaves this color null, and the chip then falls back to
    // PalletColor.yellow95; a null text color falls back to defaultTextColor the same way.
    val backgroundColor = data.backgroundColor?.let {
        hexToColor(it)
    }
    val textColor = data.textColor?.let {
        hexToColor(it)
    }
    // Both values survive recomposition. A tap on an external-site chip sets both, the dialog
    // reads them, and cancel or confirm clears only the flag, so urlToOpen keeps the last url
    // until the next external tap overwrites it.
    val openAlertDialog = remember { mutableStateOf(false) }
    val urlToOpen = remember { mutableStateOf("") }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading appears only when the list is non-empty and the heading model has a title.
        // listSize is the raw list size, which still counts buttons that the row later skips for a
        // missing title or url.
        if (buttonsList.isNotEmpty()) {
            data.sectionHeadingComponentModel?.let { headingRowComponent ->
                headingRowComponent.title?.let {
                    SectionHeadingComponent(
                        sectionHeading = it,
                        seeAllText = headingRowComponent.navigationUrl,
                        onClickSeeAll = { onSeeAllClick.invoke(data) },
                        listSize = buttonsList.size
                    )
                }
            }
        }
        // CenterEnd alignment places the later-drawn gradient image on top of the right end of the
        // row rather than beside it.
        Box(
            contentAlignment = Alignment.CenterEnd
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = if (isCouponScreenSliderEnabled) dp_8 else dp_16,
                            bottom = dp_8
                        ),
                    state = lazyListState,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Matching 12dp spacers at both ends inset the row while scrolling. Each chip
                    // adds its own 6dp start padding, so the first chip starts 18dp from the edge.
                    item { Spacer(modifier = Modifier.width(dp_12)) }
                    itemsIndexed(buttonsList) { _, itemData ->
                        val title = itemData.title
                        val url = itemData.url

                        // Returning from the item lambda emits nothing for this entry, so a button
                        // with a null or empty title or url takes up no space in the row.
                        if (title.isNullOrEmpty() || url.isNullOrEmpty()) return@itemsIndexed

                        Box(
                            modifier = Modifier
                                .padding(start = dp_6)
                                .shadow(
                                    dp_4
                                )
                                .focusable()
                                .clearAndSetSemantics {
                                    role = Role.Button
                                    contentDescription = itemData.title.toString()
                                },
                            contentAlignment = Alignment.TopStart
                        ) {

                            CustomChip(
                                onClick = {
                                    url.let {
                                        // External links are confirmed through a warning dialog before opening
                                        itemData.isExternalSite?.let { shouldOpen ->
                                            if (shouldOpen) {
                                                // When isExternalSite is true, the flag and url are
                                                // set and onItemClick still fires. When it is false
                                                // or null, only onItemClick fires, so every tap
                                                // reports the item whether or not the dialog opens.
                                                openAlertDialog.value = true
                                                urlToOpen.value = url
                                            }
                                            onItemClick.invoke(itemData)
                                        } ?: run {
                                            onItemClick.invoke(itemData)
                                        }
                                    }
                                },
                                colors = if (isCouponScreenSliderEnabled)
                                    ChipDefaults.chipColors(
                                        backgroundColor = PalletColor.costcoBlue
                                    )
                                else
                                    ChipDefaults.chipColors(
                                        backgroundColor = backgroundColor ?: PalletColor.yellow95
                                    ),
                                shape = MaterialTheme.shapes.small.copy(CornerSize(dp_3))
                            ) {
                                // The earlier guard has already ruled out a null or empty title,
                                // so toString here just yields the title itself.
                                Text(
                                    text = itemData.title.toString(),
                                    style = TextStyle(
                                        color = if (isCouponScreenSliderEnabled) {
                                            PalletColor.white
                                        } else {
                                            textColor ?: defaultTextColor
                                        },
                                        fontSize = if (isTablet()) sp_18 else sp_14,
                                        fontWeight = PalletFontWeight.regular,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        lineHeight = if (isTablet()) 23.4.sp else sp_21
                                    )
                                )
                            }
                        }
                    }
                    item { Spacer(modifier = Modifier.width(dp_12)) }
                }
                // The caption appears only in coupon mode with non-null, non-empty text, so the
                // default empty string shows nothing.
                if (isCouponScreenSliderEnabled) {
                    text?.let {
                        if (text.isNotEmpty()) {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dp_8,
                                        end = dp_8,
                                        bottom = dp_8
                                    ),
                                style = TextStyle(
                                    color = defaultOverlayTileColor,
                                    fontSize = if (isTablet()) sp_18 else sp_14,
                                    fontWeight = PalletFontWeight.bold,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textAlign = TextAlign.Center,
                                    lineHeight = if (isTablet()) 23.4.sp else sp_21
                                )
                            )
                        }
                    }
                }
            }
            // A null contentDescription keeps this decorative image out of the accessibility tree.
            // Its 40×33dp size is multiplied by fontScale so it stays in proportion with the
            // scaled chips.
            Image(
                painter = painterResource(R.drawable.ic_scroll_gradient),
                contentDescription = null,
                modifier = Modifier
                    .height(
                        33.dp.times(
                            fontScale
                        )
                    )
                    .width(
                        40.dp.times(
                            fontScale
                        )
                    )
            )
        }
    }
    // The dialog sits outside the Column, so it is emitted whenever the flag is true, independent
    // of the list contents or heading.
    if (openAlertDialog.value) {
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                if (urlToOpen.value.isNotEmpty()) {
                    // The url is parsed into a view intent. Checking resolveActivity first avoids
                    // the exception startActivity would throw when no app can handle it. The
                    // dialog closes after confirmation whether or not an activity was found.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen.value))
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            }
        )
    }
}


/**
 * A Surface-based chip whose height is 32dp on phones and 40dp on tablets, multiplied by fontScale
 * (32 × 1.15 = 36.8dp, for example). Only the enabled background color is read from colors, so any
 * content or disabled colors in ChipColors are ignored and text color must be set inside content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomChip(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
    colors: ChipColors = ChipDefaults.chipColors(),
    content: @Composable RowScope.() -> Unit
) {
    val fontScale = LocalDensity.current.fontScale
    Surface(
        modifier = modifier.height((if (isTablet()) dp_40 else dp_32).times(fontScale)),
        onClick = onClick,
        shape = shape,
        color = colors.backgroundColor(enabled = true).value,
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = if (isTablet()) dp_12 else dp_8,
                    vertical = if (isTablet()) dp_8 else dp_6
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

/**
 * A standalone toggle chip with fixed colors: when selected, it has a white fill, a 1dp blue
 * border, text in chipSelectedTextColor and a trailing clear icon. When unselected, it has a blue
 * fill and white text with no icon. It uses the same font-scaled height as CustomChip.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomChipWithClearForGRS(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onClearSelection: () -> Unit,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(50)),
) {
    val fontScale = LocalDensity.current.fontScale

    Surface(
        modifier = modifier.height((if (isTablet()) dp_40 else dp_32).times(fontScale)),
        onClick = onClick,
        shape = shape,
        color = if (isSelected) PalletColor.white else PalletColor.costcoBlue,
    ) {
        Row(
            modifier = Modifier
                .then(
                    if (isSelected) {
                        // The border is added before the padding, so it traces the Row's full
                        // outer bounds using the Surface's own shape rather than hugging the text.
                        Modifier.border(
                            width = dp_1,
                            color = PalletColor.costcoBlue,
                            shape = shape
                        )
                    } else {
                        Modifier
                    }
                )
                .padding(
                    horizontal = if (isTablet()) dp_12 else dp_8,
                    vertical = if (isTablet()) dp_8 else dp_6
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                style = TextStyle(
                    color = if (isSelected) chipSelectedTextColor else PalletColor.white,
                    fontSize = if (isTablet()) sp_18 else sp_14,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet()) 23.4.sp else sp_21
                )
            )
            if (isSelected) {
                Spacer(modifier = Modifier.width(dp_4))
                // The icon has its own clickable, so a tap on it calls onClearSelection instead of
                // the Surface's onClick. Because clickable comes before padding and size, its
                // touch area includes the 1dp side padding, making it only 11dp wide and 9dp tall.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chip_clear),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .clickable(onClick = { onClearSelection() })
                        .padding(start = dp_1, end = dp_1)
                        .size(dp_9),
                    tint = chipSelectedTextColor
                )
            }
        }
    }
}
