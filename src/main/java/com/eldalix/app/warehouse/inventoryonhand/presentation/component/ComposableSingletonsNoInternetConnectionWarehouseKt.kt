/*
 * Holds one composable lambda that draws the offline notice as a padded, full-width column with an
 * icon, a bold title, a description and a block naming the services that stay available. The
 * lambda takes no parameters and reads no state, so every call renders the same layout from
 * drawable, string and font resources. Its ColumnScope receiver means it can only be invoked where
 * a column-like parent supplies that scope. Spacing mixes fixed dp values with the shared dimen16
 * theme size.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.dimen16
import com.eldalix.app.warehouse.presentation.theme.gray800

/**
 * Card content shown when there is no internet connection: an icon, the
 * offline title and description, and the services that are still available.
 */
internal object `ComposableSingletons$NoInternetConnectionWarehouseKt` {

    /**
     * The ColumnScope receiver is not used by the body. The inner Column fills the width, so
     * CenterHorizontally centres each child across the whole card.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()
            .padding(dimen16), horizontalAlignment = Alignment.CenterHorizontally) {
            // Modifier order matters here: fillMaxWidth pins the width before size(56.dp), so size
            // cannot shrink it. The image box spans the full width and is 56dp tall below a 16dp
            // top pad. The drawable is fitted and centred inside that box. Its accessibility label
            // reuses the title string.
            Image(
                painter = painterResource(id = R.drawable.ic_no_internet),
                contentDescription = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                modifier = Modifier.fillMaxWidth()
                    .padding(top = dimen16)
                    .size(56.dp))
            // A fixed 18dp gap, not dimen16, separates the icon from the title.
            Spacer(modifier = Modifier.height(18.dp))

            // The title is heavier (700) and larger (16sp) than the description below it.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Title),
                color = gray800,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(700),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_Description_SomeServices),
                color = gray800,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
            // A wider dimen16 gap sets the available-services block apart from the description
            // above.
            Spacer(modifier = Modifier.height(dimen16))
            // This heading and the line after it set no textAlign. The column still centres them
            // as elements, but wrapped lines inside them are not centred.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Offline_BelowService_Title),
                color = gray800,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(800),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
            // This uses the same 12sp size as the heading but Normal weight instead of 800, so the
            // heading stands out.
            Text(
                text = stringResource(R.string.WarehouseOffers_NoConnection_Available_Service),
                color = gray800,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight.Companion.Normal,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
            // This trailing spacer adds to the column's own dimen16 bottom padding.
            Spacer(modifier = Modifier.height(dimen16))
        }
    }

}
