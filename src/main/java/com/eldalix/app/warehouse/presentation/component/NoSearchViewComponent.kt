/*
 * Renders the empty state for a warehouse search that finds nothing: an icon above a title and a
 * message, with both texts supplied by WarehouseMapViewModel. When the view enters composition, it
 * asks the view model to report the no-result event. Fonts come from a FeatureFlagFontsFactory
 * built from the view model's new-font flag, unless the caller passes its own.
 */
package com.eldalix.app.warehouse.presentation.component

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.Gray500
import com.eldalix.app.warehouse.presentation.theme.Gray800
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel

/**
 * The default fonts argument is evaluated on each call that omits it, so isNewFontEnabled is asked
 * again every time this runs without an explicit factory.
 */
@Composable
fun NoSearchViewComponent(
    viewModel: WarehouseMapViewModel,
    fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(
        viewModel.isNewFontEnabled()
    )
) {
    // This runs once when the view enters the composition, so the event is reported once while
    // the view stays shown.
    LaunchedEffect(viewModel) {
        // Because the effect is keyed on viewModel, passing a different view model instance
        // cancels it and restarts it, which reports the event again.
        viewModel.reportNoSearchResultEvent()
    }

    // The outer column is white and fills the screen, with 24.dp of vertical padding and none
    // horizontally; it stacks its children from the top and centres them across.
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .padding(horizontal = 0.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The not-found string doubles as the icon's spoken description; the box is a fixed 40 by
        // 56 dp with a Gray500 tint.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_location_found),
            contentDescription = LocalContext.current.getString(R.string.Warehouse_SearchResultNotFound),
            modifier = Modifier
                .height(56.dp)
                .width(40.dp),
            tint = Gray500,
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit colour, size, weight, family and line height override the matching
            // fields of bodyMedium, so the theme style only fills in what is left unset.
            Text(
                text = viewModel.getErrorTitleForNoSearchView(),
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                    )
                    .fillMaxWidth()
                    .semantics { heading() },
                color = Gray800,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.helvetica.light,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The message sits in the outer column below the inner one, 2.dp under the title, and is
        // also marked as a heading; its 24.sp line height is twice its 12.sp font size.
        Text(
            text = viewModel.getErrorTextForNoSearchView(),
            modifier = Modifier
                .padding(
                    top = 2.dp,
                )
                .fillMaxWidth()
                .semantics { heading() },
            color = Gray800,
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts.helvetica.light,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
