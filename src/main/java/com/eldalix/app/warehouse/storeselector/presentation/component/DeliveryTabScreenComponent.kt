/*
 * Renders the delivery card on the store selector's delivery tab. An outer padded box holds an
 * elevated white card whose whole surface and inner button both run the same onCardClick callback.
 * Inside, the current delivery code is read from a State, and an availability message is taken
 * from the view model, followed by a bordered button whose label says zip or postal code depending
 * on region. Nothing here changes state; it only displays values and forwards taps to the caller.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousedetails.presentation.ui.WarehouseServiceViewModel

@Composable
fun DeliveryTabScreenComponent(
    region: String,
    deliveryCodeState: State<String>,
    warehouseServiceViewModel: WarehouseServiceViewModel,
    onCardClick: () -> Unit,
) {
    // The two padding modifiers add up: 24dp top, 10dp bottom and 3dp on each side, since the
    // first call's horizontal values are zero.
    Box(
        modifier =
        Modifier
            .padding(
                start = 0.dp,
                top = 24.dp,
                end = 0.dp,
                bottom = 10.dp,
            )
            .padding(horizontal = 3.dp, vertical = 0.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Resolved here because stringResource is composable and cannot be called inside the
        // semantics lambda below.
        val changeDeliveryLocation = stringResource(R.string.change_delivery_location)
        // mergeDescendants = false gives the card its own description while the texts and button
        // inside stay separate accessibility nodes.
        Card(
            onClick = {
                onCardClick()
            },
            modifier = Modifier.fillMaxWidth().semantics(
                mergeDescendants = false
            ) { contentDescription = changeDeliveryLocation },
            shape = RoundedCornerShape(4.dp),
            colors =
            CardDefaults.cardColors(
                containerColor = Color.White,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
        ) {
            // Arguments are positional and match the callee's order, which differs from this
            // function's own parameter order.
            DeliveryZipCodeComponent(region, deliveryCodeState, onCardClick, warehouseServiceViewModel)
        }
    }
}

@Composable
fun DeliveryZipCodeComponent(
    region: String,
    deliveryCodeState: State<String>,
    onCardClick: () -> Unit,
    warehouseServiceViewModel: WarehouseServiceViewModel,
) {
    // Only an exact "US" selects the zip label; any other value, including "us" or an empty
    // string, gets the postal label.
    val zipLabel = if (region == "US") {
        stringResource(R.string.warehouse_zip)
    } else {
        stringResource(R.string.warehouse_postal)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth().padding(20.dp),
    ) {
        // Reading value during composition subscribes to the state, so a new delivery code
        // recomposes this text.
        Text(
            text = deliveryCodeState.value,
            style = MaterialTheme.typography.titleMedium,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            color = PalletColor.gray20,
            lineHeight = 24.sp,
            fontSize = 18.sp,
            fontWeight = PalletFontWeight.bold,
        )
        // Called on each composition of this component; the message text comes entirely from the
        // view model.
        Text(
            text = warehouseServiceViewModel.getDeliveryCodeStatusAvailableMessage(),
            color = PalletColor.gray40,
            lineHeight = 16.sp,
            fontSize = 12.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    // Card content is a column scope, so this second column stacks below the first one rather than
    // overlapping it.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Fixed at 235 by 24dp with 3dp vertical content padding, which leaves 24 - 2 * 3 =
            // 18dp for the 16sp-line label. Tapping the button fires the same onCardClick as
            // tapping the card.
            Button(
                colors =
                ButtonDefaults.buttonColors(
                    containerColor = PalletColor.white,
                ),
                border = BorderStroke(1.dp, PalletColor.costcoBlue),
                shape = RoundedCornerShape(3.dp),
                modifier = Modifier.width(235.dp).height(24.dp),
                contentPadding = PaddingValues(16.dp, 3.dp),
                onClick = { onCardClick() },
            ) {
                // The zip or postal label is passed as the format argument, and the text is marked
                // as a heading for accessibility services.
                Text(
                    text = stringResource(R.string.change_delivery_zip_code, zipLabel),
                    lineHeight = 16.sp,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = 12.sp,
                    color = PalletColor.costcoBlue,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = PalletFontWeight.medium,
                    modifier = Modifier.semantics { heading() }
                )
            }
        }
    }
}
