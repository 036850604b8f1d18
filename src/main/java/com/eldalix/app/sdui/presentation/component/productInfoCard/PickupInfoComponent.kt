/*
 * Renders a product card's pickup status row: an icon chosen from the status flags, next to one
 * annotated text made of an optional bold header, a colored status label and a location phrase.
 * PickupInfo resolves every string resource through the passed Context. isPickupLocationRequired
 * decides whether the caller's location string is formatted in. When the status is disabled, every
 * text span turns gray50 and the label color is ignored.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

@Composable
fun PickupInfo(
    context: Context,
    pickupInfo: PickUpStatus,
    pickupLocation: String
) {
    // statusLabel is a string resource id, and a value of zero or below means there is no label,
    // so the whole row is skipped and nothing is composed.
    if (pickupInfo.statusLabel <= 0) return
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalAlignment = Alignment.Top
    ) {
        // isDisabled is checked first, so a status that is both disabled and MDO-enabled still
        // gets the disabled warehouse icon rather than the forklift.
        val warehouseIcon = when {
            pickupInfo.isDisabled -> R.drawable.ic_warehouse_disabled
            pickupInfo.isMDOEnabled -> R.drawable.forklift
            else -> R.drawable.ic_warehouse_enabled
        }
        // The image has a null content description because the text below already carries the full
        // meaning for accessibility.
        Image(
            painter = painterResource(warehouseIcon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Top),
            contentScale = ContentScale.None
        )

        val pickupAnnotated = buildAnnotatedString {

            // Header
            if (pickupInfo.statusHeader > 0) {
                // The header is written only for a positive resource id, and its trailing space
                // keeps it apart from the label.
                withStyle(
                    SpanStyle(
                        color = if (pickupInfo.isDisabled) PalletColor.gray50 else defaultTextColor,
                        fontWeight = PalletFontWeight.bold
                    )
                ) {
                    append(context.getString(pickupInfo.statusHeader))
                }
                append(" ")
            }
            // Label
            withStyle(
                SpanStyle(
                    color = if (pickupInfo.isDisabled) PalletColor.gray50 else pickupInfo.statusLabelColor,
                    fontWeight = PalletFontWeight.regular
                )
            ) {
                append(context.getString(pickupInfo.statusLabel))
            }
            // This separator is appended even when the location resolves to an empty string.
            append(" ")
            // Location
            withStyle(
                style = SpanStyle(
                    color = if (pickupInfo.isDisabled) PalletColor.gray50 else defaultTextColor,
                    fontWeight = PalletFontWeight.regular
                )
            ) {
                // MDO takes precedence, so an MDO-enabled status shows the fixed MDO phrase and
                // ignores pickupLocation. Otherwise the location is formatted in only when
                // isPickupLocationRequired holds, and in every other case it is empty.
                val location = when {
                    pickupInfo.isMDOEnabled -> {
                        context.getString(R.string.pick_up_location_mdo)
                    }

                    isPickupLocationRequired(status = pickupInfo) -> {
                        context.getString(
                            R.string.pick_up_location_at,
                            pickupLocation
                        )
                    }

                    else -> ""
                }
                append(location)
            }
        }
        Text(
            text = pickupAnnotated,
            modifier = Modifier.semantics {
                // Screen readers get the plain concatenated text, with header, label and location
                // read as one string.
                contentDescription = pickupAnnotated.toString()
            },
            fontSize = sp_14,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = sp_18
        )
    }
}

@Preview
@Composable
private fun PickupInfoPreview() {
    PickupInfo(
        LocalContext.current, PickUpStatus(
            statusHeader = R.string.pick_up_info_label,
            statusLabel = R.string.pick_up_status_label
        ), "In Stock"
    )
}
    /**
     * Returns true for a nonzero header other than ship_to_warehouse, or for an out_of_stock
     * label. For example, header 0 with the out_of_stock label gives true, and the
     * ship_to_warehouse header with any other label gives false.
     */
    @Composable
private fun isPickupLocationRequired(status: PickUpStatus): Boolean =
    (status.statusHeader != 0 && status.statusHeader != R.string.ship_to_warehouse )
        || status.statusLabel == R.string.out_of_stock_label
