/*
 * Lays out warehouse order buttons as a horizontally scrolling row of cards whose width comes from
 * screen orientation and size. The configuration picks how many cards span the row,
 * BoxWithConstraints supplies the available width, and each card passes its own config back
 * through onButtonClick.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.eldalix.app.warehouse.warehouseioh.data.model.WarehouseOrderButtonConfig

@Composable
fun WarehouseOrderButtonsRow(
    buttons: List<WarehouseOrderButtonConfig>,
    onButtonClick: (WarehouseOrderButtonConfig) -> Unit
) {

    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Large screens are those whose smallest width is at least 600dp, regardless of orientation.
    val isLargeScreen = configuration.smallestScreenWidthDp >= 600

    val horizontalPadding = 16.dp
    val spacing = 12.dp
    // Number of cards fitting across the visible row width
    val columns = when {
        isLargeScreen && isLandscape -> 5f
        isLargeScreen || isLandscape -> 4f
        // A fractional count makes the next card show only partly, so 2.5 leaves half a card
        // visible at the right edge.
        buttons.size > 2 -> 2.5f
        else -> 2f
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        val totalPadding = (horizontalPadding * 2)
        // toInt truncates, so 2.5 counts one gap. Example: 360dp wide, 3 buttons on a portrait
        // phone gives (360 − 32 − 12) / 2.5 = 126.4dp per card.
        val totalSpacing = spacing * (columns.toInt() - 1)
        val itemWidth = (this.maxWidth - totalPadding - totalSpacing) / columns

        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            items(buttons) { config ->
                WarehouseOrderingItemCard(
                    modifier = Modifier.width(itemWidth),
                    title = config.buttonTitle ?: "",
                    subtitle = config.buttonText ?: "",
                    footer = config.buttonDisclaimer ?: "",
                    imageUrl = config.imageUrl,
                    onClick = { onButtonClick(config) },
                    hideFooter = config.isClickEnabled
                )
            }
        }
    }
}
