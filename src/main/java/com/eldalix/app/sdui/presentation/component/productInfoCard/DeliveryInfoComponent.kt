/*
 * Renders a product card's delivery line: an icon beside styled text that reads the delivery
 * label, then the status label, and, for the instacart case, a price note on a new line. The
 * status resource id and the hideInstacart flag choose which label text is shown. The raw status
 * alone decides the available styling. The Row is composed only when the warehouse conditions hold
 * or the resolved label is via_instacart. A plain-string copy of the first two text parts becomes
 * the Row's only accessibility description, so screen readers skip the icon and the price note.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.search.model.DeliveryStatus
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

/**
 * Takes an explicit Context for string lookup rather than reading LocalContext itself; every
 * string comes from resource ids on DeliveryStatus or fixed R.string entries.
 */
@Composable
fun DeliveryInfo(
    context: Context,
    deliveryStatus: DeliveryStatus,
    warehouseName: String,
    showWarehouse: Boolean,
    isOutOfArea: Boolean,
    hideInstacart: Boolean
) {
    // Shown only for the four listed statuses, a non-empty warehouse name, showWarehouse set and
    // not out of area. Keyed on these inputs, so it is recomputed whenever any of them changes.
    val showDescription = remember(deliveryStatus.statusLabel, warehouseName, showWarehouse, isOutOfArea) {
        (deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.available_label ||
                deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.coming_soon_label ||
                deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.out_of_stock_label ||
                deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.via_instacart
                ) && warehouseName.isNotEmpty() && showWarehouse && !isOutOfArea
    }

    // When instacart is not hidden, a via_instacart status is shown as available_label, so label
    // equals via_instacart only when hideInstacart is true and the status is via_instacart.
    val label = if (!hideInstacart && deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.via_instacart)
        com.eldalix.app.sdui.R.string.available_label else deliveryStatus.statusLabel

    // Builds the spoken description, for example the delivery label plus a space plus the
    // available label; a statusLabel of 0 adds only the delivery label.
    val availableLabel =
        buildString {
            append(context.getString(com.eldalix.app.sdui.R.string.delivery_label))
            if (deliveryStatus.statusLabel != 0) {
                append(" ")
                append(context.getString(label))
            }
        }
    // Uses the raw status, not label, so via_instacart counts as available whether or not it was
    // remapped.
    val isAvailable =
        deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.available_label ||
                deliveryStatus.statusLabel == com.eldalix.app.sdui.R.string.via_instacart
    // A via_instacart label shows the Row even with an empty warehouse name or when out of area,
    // since it skips the showDescription checks.
    if (showDescription || label == com.eldalix.app.sdui.R.string.via_instacart) {
        // focusable plus clearAndSetSemantics merges the icon and text into one focus stop whose
        // description is availableLabel.
        Row(
            modifier = Modifier
                .focusable()
                .clearAndSetSemantics {
                    contentDescription = availableLabel
                },
            horizontalArrangement = Arrangement.spacedBy(dp_8),
            verticalAlignment = Alignment.Top
        ) {
            // The first branch is reached only for a via_instacart label, which always has
            // isAvailable true; other available statuses get the delivery icon, and all others get
            // the unavailable icon.
            val image =
                when {
                    isAvailable && label == com.eldalix.app.sdui.R.string.via_instacart
                    ->
                        painterResource(com.eldalix.app.sdui.R.drawable.insta_cart)

                    isAvailable ->
                        painterResource(com.eldalix.app.sdui.R.drawable.ic_delivery_info)

                    else ->
                        painterResource(com.eldalix.app.sdui.R.drawable.ic_delivery_unavailable)
                }

            // ContentScale.None draws the painter at its own size inside the 16dp box, and the 3dp
            // top padding lines the icon up with the first text line.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = dp_3),
                contentScale = ContentScale.None
            )
            // Bold delivery label, dimmed to gray50 when the status is not available.
            val textStyle1 =
                SpanStyle(
                    color = if (isAvailable) defaultTextColor else PalletColor.gray50,
                    fontWeight = PalletFontWeight.bold
                )
            val textStyle2 =
                SpanStyle(color = deliveryStatus.statusLabelColor, fontWeight = PalletFontWeight.regular)
            val textStyle3 =
                SpanStyle(color = PalletColor.gray50, fontWeight = PalletFontWeight.regular)

            // Each span applies its style only to the text appended inside it, so the empty spans
            // add nothing.
            val delivery = buildAnnotatedString {
                withStyle(textStyle1) {
                    append(context.getString(com.eldalix.app.sdui.R.string.delivery_label))
                }

                withStyle(textStyle2) {
                    if (deliveryStatus.statusLabel != 0) {
                        append(" ")
                        append(context.getString(label))
                    }
                }

                withStyle(textStyle3) {
                    // The price note is added only when label is via_instacart, on its own line in
                    // gray.
                    if (label == com.eldalix.app.sdui.R.string.via_instacart) {
                        append("\n") // Adds a new line
                        append(context.getString(com.eldalix.app.sdui.R.string.price_vary_label))
                    }
                }
            }

            Text(
                text = delivery,
                fontSize = sp_14,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_20
            )
        }
    }
}

/**
 * With an empty warehouse name and isOutOfArea set, showDescription is false and label stays
 * available_label, so the Row is not composed under these preview inputs.
 */
@Preview
@Composable
private fun DeliveryInfoComponentPreview() {
    DeliveryInfo(
        context = LocalContext.current,
        deliveryStatus = DeliveryStatus(
            com.eldalix.app.sdui.R.string.available_label,
            PalletColor.green40
        ),
        warehouseName = "",
        showWarehouse = true,
        isOutOfArea = true,
        hideInstacart = false
    )
}
