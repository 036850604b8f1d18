/*
 * Draws a white, raised card telling the user the network connection is missing: a tinted
 * help-circle icon sits left of two stacked lines of text, a title and a detail message, both from
 * string resources. The caller's modifier is extended rather than replaced, so the card always
 * fills the width and adds its own spacing on top of whatever the caller passes. A preview
 * function renders it with the default modifier.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.DarkGray100
import com.eldalix.app.warehouse.presentation.theme.HelveticaNeueFontFamily
import com.eldalix.app.warehouse.presentation.theme.dimen4

@Composable
fun NoInternetConnectionWarehouse(modifier: Modifier = Modifier) {
    // The two padding calls add up rather than override each other, so the space above the card is
    // dimen4 plus 8dp, the space below is 8dp, and each side gets 16dp. Because they follow
    // fillMaxWidth, the card's surface is the full width minus 32dp.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimen4)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .border(
                        border = BorderStroke(width = 1.dp, color = DarkGray100),
                        shape = RoundedCornerShape(size = 2.dp)
                    )
                    .padding(all = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null contentDescription, accessibility services skip the icon and read
                // only the two texts.
                Icon(
                    painter = painterResource(id = R.drawable.warehouse_iconhelpcircle),
                    contentDescription = null,
                    tint = DarkGray100,
                    modifier = Modifier.size(24.dp)
                )
                // Inside a Row, fillMaxWidth takes only the width left after the icon, and the
                // 16dp horizontal padding separates the text from the icon and the row's right
                // edge. Both texts pass body2 as style, but their explicit color, size, family and
                // weight replace those fields of body2, so they differ only in weight: 500 for the
                // title, 400 for the detail.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Center,
                    content = {
                        Text(
                            text = stringResource(R.string.ioh_no_internet),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0XFF1D2135),
                            fontSize = 12.sp,
                            fontFamily = HelveticaNeueFontFamily,
                            fontWeight = FontWeight(500),
                            style = MaterialTheme.typography.body2
                        )
                        Text(
                            text = stringResource(R.string.ioh_have_a_network_issue),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0XFF1D2135),
                            fontSize = 12.sp,
                            fontFamily = HelveticaNeueFontFamily,
                            fontWeight = FontWeight(400),
                            style = MaterialTheme.typography.body2
                        )
                    })
            }
        }
    )
}

/**
 * Renders the card with the default Modifier, showing only its own width, spacing and content.
 */
@Preview
@Composable
fun SimpleComposablePreview() {
    NoInternetConnectionWarehouse()
}
