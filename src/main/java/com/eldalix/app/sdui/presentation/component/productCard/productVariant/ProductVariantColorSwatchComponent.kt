/*
 * Shows a list of colors as swatches in a full-width column, using one of two layouts chosen from
 * the variant string. If variant contains "slider", the swatches sit in a horizontally scrolling
 * lazy row, and the expanded state is never read. Otherwise they wrap in a flow row whose height
 * is capped while collapsed, and a toggle button below it flips the caller-owned expanded state.
 * That state change recomposes the row and picks its height cap, the button label and the chevron.
 * Each color is passed to SwatchColorBox.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21

/**
 * A null variant takes the wrapping layout, because a null contains() result is not equal to true.
 * The substring match is case-sensitive.
 */
@Composable
fun ProductVariantSwatchColorComponent(
    colorSwatches: List<Color>,
    expanded: MutableState<Boolean>,
    variant: String? = null,
    maxHeight: Dp = 70.dp
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Slider variants scroll horizontally; others wrap and collapse to maxHeight until expanded
        if (variant?.contains("slider") == true) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(dp_8)
                ) {
                    // No key is given, so each swatch is identified by its position in the list.
                    items(colorSwatches) { color ->
                        SwatchColorBox(color = color)
                    }
                }
            }
        } else {
            // animateContentSize comes before the height cap, so toggling expanded animates the
            // row between its capped and full height.
            val modifierValue = Modifier.fillMaxWidth()
                .animateContentSize()
            // The padding is applied after heightIn, so the cap includes it. With the default 70
            // dp and 8 dp of padding above and below, 54 dp remain for swatches while collapsed.
            FlowRow(
                modifier = (if (!expanded.value) modifierValue.heightIn(max = maxHeight) else modifierValue)
                    .padding(horizontal = dp_10, vertical = dp_8),

                horizontalArrangement = Arrangement.spacedBy(dp_4),
                verticalArrangement = Arrangement.spacedBy(dp_4)
            ) {
                colorSwatches.forEach { color ->
                    SwatchColorBox(
                        color = color
                    )
                }
            }
            // The toggle is shown whenever the wrapping layout is used, even if every swatch
            // already fits within maxHeight.
            TextButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier.align(Alignment.Start).padding(start = 8.dp)
            ) {

                // The label changes with the state. Tablets get 18 sp text on a 23.4 sp line
                // height, and other devices get 14 sp on 21 sp.
                Text(
                    text = if (expanded.value) stringResource(R.string.show_less) else stringResource(
                        id = R.string.show_all
                    ),
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = if (isTablet()) sp_18 else sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = if (isTablet()) 23.4.sp else sp_21
                    )
                )

                // The chevron's content description uses the same string as the visible label, so
                // it tells what a tap will do.
                Icon(
                    painter = painterResource(
                        if (expanded.value) R.drawable.chevron_up else R.drawable.chevron_down
                    ),
                    contentDescription = if (expanded.value) stringResource(R.string.show_less) else stringResource(
                        R.string.show_all
                    ),
                    modifier = Modifier
                        .padding(start = dp_4)
                        .size(10.dp)
                )
            }
        }

    }

}
