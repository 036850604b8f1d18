/*
 * Renders the empty-result view for a warehouse search as a white, full-screen column with an
 * icon, a title and a smaller explanatory line. Both texts come from NewOnboardingViewModel
 * getters. Composing the view also writes back to that view model by clearing its
 * isWarehouseListLoaded flag. The caller's view model is therefore both the source of the copy and
 * the target of a state change.
 */
package com.eldalix.app.onboarding.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.theme.dimen0
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen2
import com.eldalix.app.onboarding.presentation.theme.dimen24
import com.eldalix.app.onboarding.presentation.theme.dimen40
import com.eldalix.app.onboarding.presentation.theme.dimen56
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Shown when a warehouse search has no results; marks the warehouse list as not loaded.
 */
@Composable
internal fun NoSearchViewComponent(onboardingViewModel: NewOnboardingViewModel) {
    // The assignment sits in the composable body, so it runs on every composition and
    // recomposition of this component, not only when the view first appears.
    onboardingViewModel.isWarehouseListLoaded = false
    // The test tag lets UI tests find this view by the string NoSearchViewComponent. The two
    // positional arguments are the vertical arrangement (top) and the horizontal alignment
    // (centred).
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .testTag("NoSearchViewComponent"),
        Arrangement.Top,
        Alignment.CenterHorizontally,
    ) {
        // Unlike the no-internet screen, this icon has a content description, so screen readers
        // announce it. Padding applied after height and width falls inside the dimen40 by dimen56
        // box. The drawable is therefore fitted below the dimen24 top inset instead of the box
        // growing.
        Icon(
            painterResource(id = R.drawable.ic_location_not_found),
            contentDescription = stringResource(R.string.warehouse_search_result_not_found),
            modifier = Modifier
                .height(dimen56)
                .width(dimen40)
                .padding(start = dimen0, top = dimen24, end = dimen0, bottom = dimen0),
            tint = PalletColor.gray80,
        )
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The title is fetched from the view model at composition time. The explicit 14 sp
            // size and 24 sp line height override bodyLarge, and the dimen16 side padding keeps
            // wrapped lines off the screen edges.
            Text(
                text = onboardingViewModel.getErrorTitleForNoSearchView(),
                color = PalletColor.gray40,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier
                    .padding(start = dimen16, end = dimen16)
                    .fillMaxWidth()
                    .semantics {
                        heading()
                    },
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // The explanatory line uses 12 sp text on a 16 sp line height with a dimen2 gap above it,
        // so it reads as secondary to the title. It is also marked as a heading, so screen-reader
        // heading navigation stops on both texts.
        Text(
            text = onboardingViewModel.getErrorTextForNoSearchView(),
            color = PalletColor.gray40,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            modifier = Modifier
                .padding(start = dimen16, top = dimen2, end = dimen16)
                .fillMaxWidth()
                .semantics {
                    heading()
                },
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
