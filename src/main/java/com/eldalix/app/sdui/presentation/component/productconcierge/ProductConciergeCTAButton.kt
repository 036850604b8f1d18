/*
 * Draws a full-width, padded, rounded Compose button for a product concierge call to action,
 * styled by its CTA type, and reports clicks through a shared state flow. The type sets the fill,
 * the text color and an optional border, so primary and secondary are color inverses. A click
 * writes a ProductConciergeButtonClickEvent carrying eventValue into clickFlow for whatever
 * collects it.
 */
package com.eldalix.app.sdui.presentation.component.productconcierge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.ProductConciergeButtonClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge.ConciergeCTAType
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_16

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ProductConciergeCTAButton(
    text: String?,
    clickFlow: MutableStateFlow<OnUiClickEvent>? = null,
    eventValue: String?,
    type: ConciergeCTAType = ConciergeCTAType.PRIMARY
) {

    // Primary fills with blue and uses white text, while secondary swaps the two.
    val fillColor =  when (type) {
        ConciergeCTAType.PRIMARY -> PalletColor.costcoBlue
        ConciergeCTAType.SECONDARY -> PalletColor.white
    }

    val textColor = when(type) {
        ConciergeCTAType.PRIMARY -> PalletColor.white
        ConciergeCTAType.SECONDARY -> PalletColor.costcoBlue
    }

    // Only secondary gets a one-dp blue outline, so its white fill still shows an edge.
    val buttonBorder = when (type) {
        ConciergeCTAType.PRIMARY -> null
        ConciergeCTAType.SECONDARY -> BorderStroke(dp_1, PalletColor.costcoBlue)
    }

    // Keyed on clickFlow and eventValue, so the same lambda is kept across recompositions until
    // either one changes.
    val onClick: () -> Unit = remember(clickFlow, eventValue) {
        {
            // Without a clickFlow the button still shows, but clicks do nothing.
            clickFlow?.let {
                // A null eventValue is sent as an empty string.
                it.value = ProductConciergeButtonClickEvent(eventValue ?: "")
            }
        }
    }

    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(dp_16)
            .fillMaxWidth(),
        shape = RoundedCornerShape(dp_4),
        colors = ButtonDefaults.buttonColors(
            containerColor = fillColor
        ),
        border = buttonBorder
    ) {
        // With null text the button draws with no label.
        text?.let {
            Text(
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily
                )
            )
        }
    }

}
