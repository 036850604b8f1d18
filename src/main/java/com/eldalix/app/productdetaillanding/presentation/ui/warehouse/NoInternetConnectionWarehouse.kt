/*
 * Shows the nearby-warehouse error state for a missing internet connection. It is a white,
 * elevated, full-width card wrapping IOHErrorMessage, with a title, a description and an image
 * taken from resources. A preview composable renders it with the default modifier.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.dp_8

@Composable
fun NoInternetConnectionWarehouse(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and the size and padding are chained after it. The two
    // padding calls add up, so the top gap is dp_4 plus dp_8 while the bottom gap is only dp_8.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dp_4)
            .padding(horizontal = dp_16, vertical = dp_8),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dp_5
        )
    ) {
        IOHErrorMessage(
            title = stringResource(id = R.string.empty_iih_near_by_message),
            description = stringResource(id = R.string.empty_iih_near_by_message_description),
            imageRes = R.drawable.ic_no_internet_connection
        )
    }
}
@Preview
@Composable
fun SimpleComposablePreview() {
    NoInternetConnectionWarehouse()
}
