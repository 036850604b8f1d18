/*
 * Shows a full-screen notice with an icon, the title and the detail text that
 * WarehouseIOHViewModel supplies for the no-search case, and a keyed effect that runs when those
 * texts change. For accessibility, the whole column is exposed to screen readers as one node whose
 * description joins the title and the text, so the separate Text elements are never announced on
 * their own.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.warehouse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.presentation.viewmodel.WarehouseIOHViewModel
import com.eldalix.app.ui.theme.DP_56
import com.eldalix.app.ui.theme.dp_0
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_24
import kotlinx.coroutines.delay

@Composable
fun NoSearchViewComponent(viewModel: WarehouseIOHViewModel) {

    // Both strings are read from the view model on every recomposition, so new values from it are
    // drawn straight away and also change the key below.
    val errorTitle = viewModel.getErrorTitleForNoSearchView()
    val errorText = viewModel.getErrorTextForNoSearchView()
    // Key that changes only when the texts change
    val announcementKey = remember(errorTitle, errorText) {
        // Joining the two strings keeps the key identical across recompositions while the texts
        // stay the same, so the effect below is not restarted.
        errorTitle + errorText  // Generates a unique key based on the error texts
    }

    // State to hold the announcement text
    val announcementText = remember { mutableStateOf("") }

    // Use the announcementKey to trigger updates when the errors change
    LaunchedEffect(announcementKey) { // LaunchedEffect with announcementKey
        // The effect is cancelled and started again whenever the key changes, so a new text before
        // the 1500 ms delay ends restarts the wait.
        delay(1500L)
        announcementText.value = errorTitle + ", " + errorText
    }

    // The column has a white background, fills the screen, and has 24 dp of vertical padding and
    // none horizontally; children stack from the top and are centred horizontally.
    Column(
        modifier = Modifier
            .background(color = PalletColor.white)
            .fillMaxSize()
            .padding(horizontal = dp_0, vertical = dp_24)
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the semantics of every child, including the empty
                // semantics blocks on the two Text elements. A title "No results" with the text
                // "Try again" is read as the single phrase "No results, Try again".
                contentDescription = errorTitle + ", " + errorText
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so it adds nothing to the column's combined
        // description.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_location_found), tint = PalletColor.gray80,
            contentDescription = null, modifier = Modifier
                .height(DP_56)
                .width(dp_40)
        )
        // This inner column aligns its children to the start, yet the title fills the full width
        // with TextAlign.Center, so it is still drawn centred.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Displaying the error title
            Text(
                text = errorTitle,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = dp_16)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {},
                fontSize = sp_14,
                lineHeight = sp_24,
                color = PalletColor.gray40,
                fontStyle = FontStyle.Normal,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Displaying the error text
        Text(
            text = errorText,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = dp_2)
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {},
            fontSize = sp_12,
            lineHeight = sp_24,
            color = PalletColor.gray40,
            fontStyle = FontStyle.Normal,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
