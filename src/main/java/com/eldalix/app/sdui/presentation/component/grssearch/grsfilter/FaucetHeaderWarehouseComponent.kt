/*
 * Renders one header row for a location filter: an icon, a label-and-value text block and a
 * tappable change control. The raw text is split at its colons into a label before the first colon
 * and a value after it. The label is then matched against two fixed English prefixes. That match
 * and the locale pick the icon, the accessibility string, the label passed on and the change
 * caption. A tap calls onCancel first and then onChangeClicked with whether the text was taken as
 * a delivery location.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.DP_85
import com.eldalix.app.ui.theme.sp_12
import java.util.Locale

@Composable
fun FaucetHeaderWarehouseComponent(
    locale: Locale,
    text: String,
    onChangeClicked: (Boolean) -> Unit,
    onCancel: () -> Unit,
) {
    // This is a case-insensitive substring test, so the prefix may appear anywhere in the text,
    // while the exact-case when blocks below can still fall to their else branch for differently
    // cased input.
    val isShowDelivery = text.contains("Delivery Location:", ignoreCase = true)
    val talkbackStringId =
        if (isShowDelivery) R.string.talkback_change_delivery_location else R.string.talkback_change_my_warehouse
    val talkback = stringResource(talkbackStringId)
    // Only these two exact locales count; a plain French locale or one with extra variants
    // compares unequal.
    val isCanada = locale == Locale.CANADA_FRENCH || locale == Locale.CANADA
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = dp_16, vertical = dp_8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Delivery text selects the warehouse drawable, and any other text selects the location
        // drawable.
        val icon = if (isShowDelivery) {
            painterResource(id = R.drawable.ic_warehouse_2)
        } else {
            painterResource(id = R.drawable.ic_location_2)
        }
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(dp_24),
            contentScale = ContentScale.None
        )
        // Weight 1f lets this block take all the width left between the fixed 24 dp icon and the
        // change control.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = dp_6)
        ) {
            // For "My Warehouse: 12 Main St" the pieces are "My Warehouse" and " 12 Main St", with
            // the leading space kept; text without a colon gives an empty title, and anything
            // after a second colon is dropped.
            val title = text.split(":").getOrElse(1) { "" }
            val description = text.split(":").getOrElse(0) { "" }
            MixFontTextComponent(
                widthY = if (isCanada) {
                    // The colon removed by split is added back so the label can be compared with
                    // the full prefixes; an unmatched label is passed on unchanged.
                    when (description + ":") {
                        "Delivery Location:" -> stringResource(R.string.delivery_location_title)
                        "My Warehouse:" -> stringResource(R.string.my_warehouse_title)
                        else -> description
                    }
                } else {
                    description
                }, widthInch = title
            )
        }
        Box(
            modifier = Modifier
                .clickable {
                    // The cancel callback always completes before the change callback is called
                    // with the delivery flag.
                    onCancel()
                    onChangeClicked(isShowDelivery)
                }
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                },
        ) {
            // This shadows the text parameter with the label before the first colon, and it is
            // used only to pick the caption.
            val text = text.split(":").getOrElse(0) { "" }
            val changeTitle = if (isCanada) {
                when (text + ":") {
                    "Delivery Location:" -> stringResource(R.string.change_location_delivery)
                    "My Warehouse:" -> stringResource(R.string.change_location_warehouse)
                    else -> stringResource(R.string.change)
                }
            } else {
                stringResource(R.string.change)
            }
            // With softWrap off, the caption stays on one line unless it contains an explicit line
            // break, and it is ellipsized at 85 dp width.
            Text(
                text = changeTitle,
                modifier = Modifier
                    .widthIn(max = DP_85)
                    .semantics {
                        // Screen readers hear the delivery or warehouse string chosen above
                        // instead of the visible caption.
                        this.contentDescription = talkback
                    },
                style = TextStyle(
                    color = PalletColor.costcoBlue,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center
                ),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2
            )

        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFaucetHeaderWarehouseComponent() {
    // The sample text has no colon and the locale is US, so the whole string becomes the label,
    // the title is empty and the generic change caption is shown.
    FaucetHeaderWarehouseComponent(
        locale = Locale.US,
        text = "Faucet Header Warehouse Component",
        onChangeClicked = { },
        onCancel = { }
    )
}
