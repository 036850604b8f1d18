/*
 * Shows an empty search result state for the warehouse locator, with an icon, a title, a body line
 * and an optional extra message, all in gray on a white background. Every displayed text comes
 * from the view model, which is also told once that no results were found. The two flags only
 * decide whether the extra message appears and which text the model returns for it.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

/**
 * Both flags default to false, so a caller passing neither gets only the icon, title and body
 * text.
 */
@Composable
fun NoSearchViewComponent(
    model: WarehouseMapViewModel,
    isFiltered: Boolean = false,
    isNearby: Boolean = false,
) {
    // Reported once when this component enters the composition
    LaunchedEffect(model) {
        // Keyed on model, so recompositions with the same instance do not report again; passing a
        // new model instance, or leaving and re-entering the composition, reports once more.
        model.reportNoSearchResultEvent()
    }

    // Horizontal padding is zero, so children span the full width and each text centers itself
    // through fillMaxWidth plus TextAlign.Center.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(
                horizontal = 0.dp,
                vertical = 24.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The description string is read from the current context on each recomposition, giving
        // screen readers the not-found text for this icon; its drawn size is fixed at 40 by 56 dp.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_location_found),
            tint = PalletColor.gray80,
            contentDescription = LocalContext.current.getString(R.string.Warehouse_SearchResultNotFound),
            modifier = Modifier
                .height(56.dp)
                .width(40.dp),
        )
        // Start alignment here has no visible effect, because the title fills the width and
        // centers its own text.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit size, weight, family and line height override the matching fields of
            // bodyMedium, so the style supplies only what these leave unset.
            Text(
                text = model.errorTitleForNoSearchView,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .semantics {
                        // All three texts carry heading semantics, so heading navigation in a
                        // screen reader stops on each one.
                        heading()
                    },
                color = PalletColor.gray40,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Sits directly in the outer column, only 2 dp below the title.
        Text(
            text = model.errorTextForNoSearchView,
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth()
                .semantics {
                    heading()
                },
            color = PalletColor.gray40,
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodySmall,
        )
        // Extra message is shown only when either flag is set
        if (isFiltered || isNearby) {
            // The 24 dp gap is inside the branch, so no empty space is left at the bottom when
            // neither flag is set.
            Spacer(modifier = Modifier.height(24.dp))
            // Both flags are passed unchanged; the case where both are false never reaches this
            // call.
            val noResultMessage = model.getNoResultMessage(isFiltered, isNearby)
            // Unlike the texts above, this one has 16 dp of horizontal padding, which narrows its
            // lines on each side.
            Text(
                text = noResultMessage,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics {
                        heading()
                    },
                color = PalletColor.gray40,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
