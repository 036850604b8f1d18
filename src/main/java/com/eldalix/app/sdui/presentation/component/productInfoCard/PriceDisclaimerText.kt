/*
 * Shows a price disclaimer row: a label picked by disclaimer type, then an info icon, and both
 * open a disclaimer sheet through the given DisclaimerSheetState. The tooltip text comes from a
 * string map that is loaded once in a LaunchedEffect. Until that map holds the needed key, bundled
 * string resources are used instead. The row replaces its children's semantics with one button
 * node, so a screen reader hears the label and the info word together and triggers the same sheet.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.model.searchItem.DisclaimerType
import com.eldalix.app.sdui.util.ProductTileStringProvider
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

/**
 * Renders an 18dp tinted info icon that runs onClick when tapped. Inside ShowDisclaimerText,
 * clearAndSetSemantics on the parent Row hides its own content description.
 */
@Composable
fun InfoIcon(
    onClick: () -> Unit
) {
    Icon(
        painter = painterResource(id = R.drawable.info_icon),
        contentDescription = stringResource(id = R.string.info),
        modifier = Modifier
            .size(dp_18)
            .clickable(onClick = onClick),
        tint = Color.DarkGray
    )
}

@Composable
fun ShowDisclaimerText(
    disclaimerSheetState: DisclaimerSheetState,
    type: DisclaimerType? = DisclaimerType.NONE
) {
    // A snapshot state map, so putAll triggers recomposition and the tooltip is recomputed. The
    // remember call keeps the loaded values across recompositions.
    val stringsMap = remember { mutableStateMapOf<String, String>() }
    // Keyed on Unit, so the load runs once per entry into composition and does not run again when
    // type changes.
    LaunchedEffect(Unit) {
        try {
            stringsMap.putAll(
                ProductTileStringProvider.getStringMapProductTile()
            )
        } catch (e: Exception) {
            // On failure the map keeps what it had, possibly nothing, so the resource fallbacks
            // below apply. The log prints the map, not the exception.
            Log.d("ShowDisclaimerText", "Error with setting stringsMap: $stringsMap")
        }
    }
    // Only WAREHOUSE gets the warehouse label; null, NONE and every other value fall to the online
    // price label.
    val text = when (type) {
        DisclaimerType.WAREHOUSE -> {
            stringResource(R.string.warehouse_online)
        }

        else -> {
            stringResource(R.string.online_price)
        }
    }
    val infoLabel = stringResource(id = R.string.info)
    // Server-provided tooltip text wins over the bundled fallback
    val tooltip = if(type == DisclaimerType.WAREHOUSE)  stringsMap["warehousepricetooltiptext"] ?: stringResource(R.string.warehouse_price_info)
    else  stringsMap["onlinepricetooltiptext"] ?: stringResource(R.string.online_price_info)
    // The text, the icon and a screen reader's click open the same sheet with the same text and
    // tooltip.
    val showDisclaimer = {
        disclaimerSheetState.onShowDisclaimer(
            disclaimerHeading = text,
            disclaimerInfo = tooltip
        )
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .focusable()
            .clearAndSetSemantics {
                contentDescription = "$text,  $infoLabel"
                role = Role.Button
                // Returning true reports the accessibility click as handled.
                onClick {
                    showDisclaimer()
                    true
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text and the icon each carry their own click handler; a tap on the spacer between
        // them does nothing.
        Text(
            modifier = Modifier
                .clickable(onClick = showDisclaimer),
            text = text,
            style = TextStyle(
                color = Color.DarkGray,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_21
            )
        )
        Spacer(modifier = Modifier.width(4.dp))

        InfoIcon(onClick = showDisclaimer)
    }
}
