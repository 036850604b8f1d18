/*
 * Renders the onboarding warehouse search suggestions as a scrollable list of tappable address
 * rows driven by NewOnboardingViewModel. SearchSuggestionComponent collects the view model's
 * suggestion list as Compose state, so each new emission recomposes the list, and it builds one
 * SearchSuggestionCell per Address. Tapping a cell passes that Address back to the view model
 * through onSearchSuggestionCellClick and then clears focus, and a tap on blank list space also
 * clears focus. The title heading above the list appears only while the view model's
 * clearSearchVisibilityState is true.
 */
package com.eldalix.app.onboarding.presentation.component

import android.location.Address
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.eldalix.app.model.util.WarehouseAddressFormatter
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.theme.dimen0
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen21
import com.eldalix.app.onboarding.presentation.theme.dimen3
import com.eldalix.app.onboarding.presentation.theme.dimen4
import com.eldalix.app.onboarding.presentation.theme.dimen5
import com.eldalix.app.onboarding.presentation.theme.dimen8
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * Shows one address as formatted by WarehouseAddressFormatter, followed by a trailing arrow icon,
 * and the whole row acts as the click target.
 */
@Composable
fun SearchSuggestionCell(
    address: Address,
    onboardingViewModel: NewOnboardingViewModel,
) {
    val manager = LocalFocusManager.current
    Row(
        modifier =
            Modifier
                .padding(dimen5)
                .clickable {
                    // The view model receives the chosen address first; focus is cleared
                    // afterwards, releasing it from whichever element held it when the row was
                    // tapped.
                    onboardingViewModel.onSearchSuggestionCellClick(address)
                    manager.clearFocus()
                }.testTag("SearchSuggestionCell"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = WarehouseAddressFormatter.formatAddress(address),
            modifier =
                Modifier.semantics {
                    // Marks each address text as a heading, so screen readers that navigate by
                    // headings can step from one suggestion to the next.
                    heading()
                },
            color = PalletColor.gray20,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            fontSize = 14.sp,
            lineHeight = 24.sp,
            fontWeight = PalletFontWeight.regular,
            style = MaterialTheme.typography.bodyLarge,
        )

        // The weighted spacer takes all remaining row width, which pushes the arrow to the row's
        // end whether the formatted address is short or long.
        Spacer(modifier = Modifier.weight(1f))

        // The end padding of dimen21 keeps the arrow inset from the row's edge, while the other
        // sides get dimen0.
        Image(
            painter = painterResource(id = R.drawable.ic_select_arrow),
            contentDescription = stringResource(R.string.warehouse_content_description_search_next),
            modifier =
                Modifier.padding(
                    top = dimen0,
                    start = dimen0,
                    bottom = dimen0,
                    end = dimen21,
                ),
        )
    }
}

@Composable
fun SearchSuggestionComponent(onboardingViewModel: NewOnboardingViewModel) {
    // collectAsState with no initial value only accepts a StateFlow, whose current value fills the
    // first frame; every later emission recomposes this composable with the new list.
    val searchSuggestionList = onboardingViewModel.getSearchSuggestionList().collectAsState()
    val loading =
        remember {
            mutableStateOf(false)
        }
    if (loading.value == false) loading.value = true
    val manager = LocalFocusManager.current
    Column(
        modifier =
            Modifier
                .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the title depends on this flag; the list below renders either way, so an empty list
        // with the flag true shows just the title.
        if (onboardingViewModel.clearSearchVisibilityState) {
            Text(
                text = stringResource(R.string.search_suggestion_title),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimen16, vertical = dimen8)
                        .focusable()
                        .semantics {
                            heading()
                        },
                color = PalletColor.gray40,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = PalletFontWeight.bold,
            )
        }
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // pointerInput is keyed on Unit, so the same tap detector survives
                        // recompositions. Taps that no cell consumes, such as on empty space below
                        // the last suggestion, clear focus.
                        detectTapGestures(onTap = {
                            manager.clearFocus()
                        })
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // contentPadding adds dimen16 on each side and dimen8 at the top and bottom inside the
            // scrolling area, while spacedBy(dimen3) separates consecutive items.
            LazyColumn(
                modifier =
                    Modifier
                        .padding(horizontal = dimen0, vertical = dimen0)
                        .testTag("suggestionResult"),
                verticalArrangement = Arrangement.spacedBy(dimen3),
                contentPadding =
                    PaddingValues(
                        horizontal = dimen16,
                        vertical = dimen8,
                    ),
            ) {
                // Each Address yields its row plus a divider beneath it, so the last suggestion
                // also ends with a divider, and an empty list renders no items at all.
                items(searchSuggestionList.value) { address ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(dimen16),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        SearchSuggestionCell(address, onboardingViewModel)
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = dimen0, vertical = dimen4),
                        color = PalletColor.gray90,
                    )
                }
            }
        }
    }
}
