/*
 * Renders the onboarding warehouse search bar: a single-line text field inside a card, with a
 * trailing icon chosen from NewOnboardingViewModel flags. Typed text is kept in local state and
 * also forwarded to onSearchValueChange. The clear icon resets both the view model's search and
 * the local text. In non-manual mode, a locator icon either fetches warehouses near the last known
 * location or raises a prompt to enable location. The view model owns the shared flags that decide
 * what the screen shows next, and this composable reads and writes several of them.
 */
package com.eldalix.app.onboarding.presentation.component

import android.annotation.SuppressLint
import android.location.Location
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.theme.dimen10
import com.eldalix.app.onboarding.presentation.theme.dimen14
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen2
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.google.android.gms.maps.model.LatLng

/**
 * MissingPermission is suppressed because the location read behind the locator icon is guarded by
 * the view model's permissionEnabled and locationServiceEnabled flags, not by a direct permission
 * check. isManualSearch switches between a focused manual search and a mode that offers the
 * current-location button.
 */
@SuppressLint("MissingPermission")
@RequiresApi(33)
@Composable
fun WarehouseSearchView(
    onboardingViewModel: NewOnboardingViewModel,
    isManualSearch: Boolean,
    initialFocused: Boolean,
    initialSearchText: String
) {
    // The requester is remembered so the same instance survives recomposition. It is attached to
    // the text field and used both to request focus at the start and to release focus on the
    // keyboard action.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Both states are seeded from the parameters only on the first composition. remember has no
    // keys here, so later changes to initialFocused or initialSearchText do not reset them.
    var isFocused by remember { mutableStateOf(initialFocused) }
    // The displayed text comes from this local state, while the view model only receives each
    // edit. Clearing must therefore reset both, as the clear icon does.
    var searchText by remember { mutableStateOf(initialSearchText) }
    // Focus the search field once on first composition when searching manually
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once each time this composable enters composition.
        // Recomposition alone never requests focus again.
        if (isManualSearch) {
            focusRequester.requestFocus()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(PalletColor.gray90),
        contentAlignment = Alignment.CenterStart,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimen16),
            shape = RoundedCornerShape(dimen10),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimen2
            ),
        ) {
            // Each keystroke updates the local text first and then notifies the view model. The
            // view model may then flip clearSearchVisibilityState, which swaps the trailing icon.
            BasicTextField(
                value = searchText,
                onValueChange = {
                    searchText = it
                    onboardingViewModel.onSearchValueChange(it)
                },
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { isFocused = it.isFocused }
                    .testTag("onBoardingSearchView"),
                keyboardActions = KeyboardActions {
                    // The keyboard action hides the keyboard and drops focus, so the cursor leaves
                    // the field after the user submits. isFocused is also reset directly rather
                    // than relying on the focus callback alone.
                    keyboardController?.hide()
                    focusRequester.freeFocus()
                    focusManager.clearFocus()
                    if (!isManualSearch) {
                        focusRequester.freeFocus()
                    }
                    isFocused = false
                },
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.background(Color.White),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(dimen10),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Hint shown while the field is empty
                            if (searchText.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.search_bar_hint_text),
                                    color = PalletColor.gray40,
                                    fontSize = 14.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 24.sp,
                                    style = MaterialTheme.typography.bodyMedium,
                                    modifier = Modifier.semantics { heading() }
                                )
                            }
                            // innerTextField is drawn after the hint inside the same start-aligned
                            // Box, so the hint sits underneath the editable text. The hint
                            // disappears as soon as searchText is non-empty.
                            innerTextField()
                        }
                        // The clear icon takes priority over the locator icon. The locator appears
                        // only when clear is hidden and the search is not manual, so manual mode
                        // without a visible clear button shows no trailing icon.
                        if (onboardingViewModel.clearSearchVisibilityState) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_clear_warehouse_search),
                                contentDescription = stringResource(R.string.warehouse_content_description_clear_search),
                                modifier = Modifier
                                    .padding(dimen14)
                                    .clickable {
                                        onboardingViewModel.clearWarehouseSearch()
                                        searchText = ""
                                        // After clearing, manual mode sets isSearchToBeDone so the
                                        // view model can search again. The location mode instead
                                        // hides the result list.
                                        if (isManualSearch) {
                                            onboardingViewModel.isSearchToBeDone = true
                                        } else {
                                            onboardingViewModel.searchResultVisibilityState = false
                                        }
                                    }
                            )
                        } else if (!isManualSearch) {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.warehouse_locator),
                                contentDescription = stringResource(R.string.warehouse_content_description_get_current_location),
                                modifier = Modifier
                                    .padding(dimen14)
                                    .clickable {
                                        onboardingViewModel.isClearButtonClicked = false
                                        // The lookup runs only when both flags are true. If either
                                        // is false, no location is read and
                                        // locationServiceEnablePromptState is raised instead.
                                        if (onboardingViewModel.permissionEnabled && onboardingViewModel.locationServiceEnabled) {
                                            // The lookup is asynchronous, and the listener may
                                            // receive a null location, in which case nothing
                                            // changes. Otherwise the result list is made visible
                                            // before fetchWarehouseHouseList runs with the
                                            // coordinates. For example, a fix at 47.6, -122.3 is
                                            // passed as LatLng(47.6, -122.3).
                                            locationProvider.lastLocation
                                                .addOnSuccessListener { location: Location? ->
                                                    location?.let {
                                                        val latitude = it.latitude
                                                        val longitude = it.longitude
                                                        onboardingViewModel.searchResultVisibilityState = true
                                                        onboardingViewModel.fetchWarehouseHouseList(
                                                            LatLng(latitude, longitude)
                                                        )
                                                    }
                                                }
                                        } else {
                                            onboardingViewModel.locationServiceEnablePromptState =
                                                true
                                        }
                                    }
                            )
                        }
                    }
                },
            )
        }
    }
}
