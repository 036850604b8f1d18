/*
 * Lays out the empty search result content in one of three ways, chosen from isTablet() and the
 * current orientation. A tablet in landscape centres the content at a fixed 768dp width with no
 * divider. A tablet in portrait and any non-tablet device show the content at its default width,
 * followed by a 1dp gray divider. In every case the strings map and the click callback are passed
 * unchanged to CommonEmptyResultContent.
 */
package com.eldalix.app.productlisting.presentation.component.component.emptysearchresult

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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productlisting.util.isTablet

@Composable
fun SearchEmptyResultContainer(
    stringsMap: Map<String, String>,
    onClickWarehouseLocation: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isTablet()) {
            // Orientation is checked only on tablets, so phones take the same layout either way.
            if (isDeviceInLandscapeMode()) {
                // The full-width Box with centred alignment keeps the 768dp content in the middle
                // of wider screens.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CommonEmptyResultContent(
                        modifier = Modifier
                            .width(768.dp),
                        onClickWarehouseLocation = onClickWarehouseLocation,
                        stringsMap = stringsMap
                    )
                }
            } else {
                CommonEmptyResultContent(
                    onClickWarehouseLocation = onClickWarehouseLocation,
                    stringsMap = stringsMap
                )
                HorizontalDivider(
                    thickness = 1.dp,
                    color = PalletColor.gray80
                )
            }
        } else {
            CommonEmptyResultContent(
                onClickWarehouseLocation = onClickWarehouseLocation,
                stringsMap = stringsMap
            )
            HorizontalDivider(
                thickness = 1.dp,
                color = PalletColor.gray80
            )
        }
    }
}

/**
 * This reads LocalConfiguration.current, so it can only be called during composition. Portrait and
 * undefined orientations both return false.
 */
@Composable
fun isDeviceInLandscapeMode(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
