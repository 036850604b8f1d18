/*
 * Renders a chip's label as Compose text, picking color, font size and line height from the chip's
 * flags and the device class. The class holds the item and color choice, and invoke draws a single
 * Text without using the row scope it receives.
 */
package com.eldalix.app.sdui.presentation.component.buttonslider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_21

internal class ChipContent(
    private val item: ButtonComponentModel,
    private val isCouponScreenSliderEnabled: Boolean,
    private val textColor: Color?,
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Color falls back in order: white whenever the coupon slider flag is on, else the given
        // textColor, else defaultTextColor. Tablets get the larger font size and a 23.4sp line
        // height.
        Text(
            text = item.title.toString(),
            style = TextStyle(
                color = if (isCouponScreenSliderEnabled) PalletColor.white else textColor
                    ?: defaultTextColor,
                fontSize = if (isTablet()) sp_18 else sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = if (isTablet()) 23.4.sp else sp_21,
            ),
        )
    }
}
