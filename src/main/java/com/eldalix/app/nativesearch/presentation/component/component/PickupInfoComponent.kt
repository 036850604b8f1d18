/*
 * Renders a pickup or shipping line for a search result: a warehouse icon beside one run of styled
 * text, or nothing when no status label is set. PickUpStatus supplies string resource ids for an
 * optional header and the label, a colour for the label and a disabled flag. The disabled flag
 * switches the icon to its disabled variant and greys every text span. The Context passed in
 * resolves those ids, and the location string is formatted into one of two sentences chosen by the
 * label id.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.search.model.PickUpStatus
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

@Composable
fun PickupInfo(
    context: Context,
    pickupInfo: PickUpStatus,
    pickupLocation: String,
) {
    // statusLabel is a string resource id, and 0 or less means there is no status to show, so the
    // whole row is skipped and the composable emits nothing.
    if (pickupInfo.statusLabel > 0) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(dp_8)
        ) {
            // The icon is decorative, so contentDescription is null and accessibility reads only
            // the text; ContentScale.None draws it at its intrinsic size.
            Image(
                painter = painterResource(
                    id = if (pickupInfo.isDisabled) R.drawable.ic_warehouse_disabled else R.drawable.ic_warehouse
                ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top),
                contentScale = ContentScale.None
            )
            // These spans set only colour and weight, and the 14sp size comes from fontSize on the
            // Text below. When disabled, all three spans use LightGray, so statusLabelColor shows
            // only on enabled rows.
            val boldSize14WithColor =
                SpanStyle(
                    color = if (pickupInfo.isDisabled) LightGray else defaultTextColor,
                    fontWeight = FontWeight.Bold
                )

            val regularSize14WithColor =
                SpanStyle(
                    color = if (pickupInfo.isDisabled) LightGray else pickupInfo.statusLabelColor,
                    fontWeight = FontWeight.Normal
                )

            val regularSize14 =
                SpanStyle(
                    color = if (pickupInfo.isDisabled) LightGray else defaultTextColor,
                    fontWeight = FontWeight.Normal
                )

            val annotatedString = buildAnnotatedString {
                // The header is optional: with a header id of 0, neither it nor its trailing space
                // is appended, so the text starts directly with the label.
                if (pickupInfo.statusHeader > 0) {
                    withStyle(style = boldSize14WithColor) {
                        append(
                            context.getString(pickupInfo.statusHeader)
                        )
                    }

                    append(" ")
                }

                withStyle(style = regularSize14WithColor) {
                    append(context.getString(pickupInfo.statusLabel))
                }

                append(" ")

                withStyle(style = regularSize14) {
                    // Only the ships label gets the ships_to_location format, and every other
                    // label uses pick_up_location_at. For example, with a header and label set and
                    // not disabled, the text reads header, space, label, space, then the formatted
                    // location sentence.
                    append(
                        if (pickupInfo.statusLabel == R.string.pick_up_ships_label) {
                            context.getString(
                                R.string.ships_to_location,
                                pickupLocation
                            )
                        } else {
                            context.getString(
                                R.string.pick_up_location_at,
                                pickupLocation
                            )
                        }
                    )
                }
            }
            Text(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // toString drops the span styles, so screen readers get the same words as one
                    // plain string.
                    contentDescription = annotatedString.toString()
                },
                text = annotatedString,
                fontSize = sp_14,
                fontFamily = FontFamily(
                    Font(R.font.helvetica_neue)
                ),
                lineHeight = sp_18
            )
        }
    }
}

@Preview
@Composable
private fun PickupInfoPreview() {
    // The preview omits the label colour and the disabled flag, so it shows PickUpStatus defaults
    // for those and passes stock text as the location.
    PickupInfo(
        context = LocalContext.current,
        pickupInfo = PickUpStatus(
            statusHeader = R.string.pick_up_info_label,
            statusLabel = R.string.pick_up_status_label,
        ),
        pickupLocation = "In Stock"
    )
}
