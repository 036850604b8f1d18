/*
 * Shows a full-screen change-warehouse prompt that the back button cannot close, and mounts it
 * inside a view-based layout. ChangeWarehouseForBDScreen reads its title, message and button label
 * from WarehouseMapViewModel each time it composes, and splits the title across two bold lines. A
 * tap on the button only runs the caller's callback. setupBDPopupComposeView puts that screen into
 * a ComposeView, so a non-Compose host can show it.
 */
package com.eldalix.app.warehouse.storeselector.presentation.component

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

import kotlin.text.substringAfterLast
import kotlin.text.substringBefore

/**
 * Composable function that contains the screen for changing warehouse.
 *
 * @param onUpdateLocationClick A callback function to be invoked when the button is clicked.
 * @param mapViewModel Supplies the title, message and button texts.
 */
@Composable
fun ChangeWarehouseForBDScreen(
    onUpdateLocationClick: () -> Unit,
    mapViewModel: WarehouseMapViewModel
) {
    // Intercept back presses so the screen can't be dismissed
    BackHandler {
        // No action needed - back button is disabled
    }
    // Main container
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header section with blue background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(PalletColor.costcoBlue),
            contentAlignment = Alignment.Center
        ) {
            // The header label is a fixed string, while the other texts on this screen come from
            // the view model.
            Text(
                text = "Action Required",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = PalletFontWeight.medium
            )
        }

        // Main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Warning icon and text section
            Image(
                painter = painterResource(R.drawable.ic_error_membership),
                contentDescription = "Warning Icon",
                modifier = Modifier
                    .size(86.dp)
                    .padding(vertical = 16.dp),
                colorFilter = ColorFilter.tint(Color.Red)
            )

            // Main Message
            val fullMessage = mapViewModel.changeHomeWarehouseTitle
            // substringBefore is case-sensitive and returns the whole string when "Warehouse" is
            // absent, so the first line is then the full trimmed title. For "Change Your Home
            // Warehouse" it gives "Change Your Home".
            val firstLine = fullMessage.substringBefore("Warehouse").trim()
            // This takes the text after the last space, so "Change Your Home Warehouse" gives
            // "Warehouse". A title with no space gives the whole title, and a title ending in a
            // space gives an empty line.
            val secondLine = fullMessage.substringAfterLast(" ")
            // The title uses 22sp text with a 28.6sp line height, which is 1.3 times the font
            // size. The same style is repeated on the second line so the two lines look like one
            // heading.
            Text(
                text = firstLine,
                style = TextStyle(
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = 22.sp,
                    fontWeight = PalletFontWeight.bold,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.6.sp
                )
            )
            // The bottom padding of this second title line is the only gap between the heading and
            // the message below it.
            Text(
                text = secondLine,
                style = TextStyle(
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = 22.sp,
                    fontWeight = PalletFontWeight.bold,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.6.sp
                ),
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // The message fills the full width, so centred alignment works across the whole
            // content column. This holds even when the text is shorter than the screen.
            Text(
                text = mapViewModel.changeHomeWarehouseMsg,
                style = TextStyle(
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                textAlign = TextAlign.Center,
            )

            // Action button
            Button(
                onClick = onUpdateLocationClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PalletColor.costcoBlue
                )
            ) {
                // The button label also comes from the view model, so it stays consistent with the
                // title and message it introduces.
                Text(
                    text = mapViewModel.changeHomeWarehouseBtn,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Callers must be on API 33 or higher, or guard this call with an SDK-level check, because of the
 * RequiresApi annotation.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun setupBDPopupComposeView(
    composeView: ComposeView,
    onUpdateClick: () -> Unit,
    mapViewModel: WarehouseMapViewModel
) {
    // setContent replaces whatever composition the ComposeView held before. Calling this again
    // therefore rebinds the screen to the new callback and view model.
    composeView.setContent {
        // The click handler and view model are passed through unchanged, so the caller's lambda
        // decides what happens when the button is tapped.
        ChangeWarehouseForBDScreen(
            onUpdateLocationClick = onUpdateClick,
            mapViewModel = mapViewModel
        )
    }
}
