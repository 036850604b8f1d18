package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Composable function that displays the empty search results container.
 * It adjusts the layout based on the device's orientation and type (tablet or phone).
 */
@Composable
internal fun SearchEmptyResultContainer(stringsMap: Map<String, String>, onClickWarehouseLocation: () -> Unit) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both checks must hold; a phone in landscape still takes the full-width branch.
        if (isTablet() && isDeviceInLandscapeMode()) {
            // For tablets in landscape mode, center the content and limit its width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The fixed width is centred by the full-width Box, so on a 1280dp-wide screen
                // about 256dp is left on each side.
                CommonEmptyResultContent(
                    modifier = Modifier.width(768.dp),
                    onClickWarehouseLocation = onClickWarehouseLocation, stringsMap=stringsMap
                )
            }
        } else {
            // For phones or tablets in portrait mode, display the full-width content.
            CommonEmptyResultContent(onClickWarehouseLocation = onClickWarehouseLocation, stringsMap=stringsMap)
            // The divider is drawn only in this branch, never in the tablet-landscape layout.
            HorizontalDivider(
                thickness = 1.dp,
                color = PalletColor.gray80,
            )
        }
    }
}

/**
 * Reads LocalConfiguration, so callers recompose when orientation changes; any orientation other
 * than landscape returns false.
 */
@Composable
fun isDeviceInLandscapeMode(): Boolean {
    val config = LocalConfiguration.current
    return config.orientation == Configuration.ORIENTATION_LANDSCAPE
}
