/*
 * Draws the decoration around the warehouse search text field: a hint shown while the query is
 * empty, and a trailing icon that is either a locate button or a clear button. All state lives in
 * the shared WarehouseMapViewModel, so which icon shows follows flags that other handlers, such as
 * the text change handler, also set. The locate button fetches the last known position and then
 * requests results around it, or raises view model flags or a permission request when location is
 * unavailable. The clear button resets the query and the result and suggestion flags.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package com.eldalix.app.warehouse.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.warehouselocator.presentation.component.locationProvider
import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Shaped as a composable that receives the inner text field, matching a text field decoration box;
 * includeComingSoonWH is passed unchanged to each result search started from the locate button.
 */
internal class SearchFieldDecoration(private val viewModel: WarehouseMapViewModel,
                                     private val fonts: FeatureFlagFontsFactory,
                                     private val permissionsState: MultiplePermissionsState,
                                     private val includeComingSoonWH: Boolean):
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable 
    override fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.background(color = white),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .weight(1F)
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The Box stacks its children, so the hint sits behind the inner text field and
                // disappears once searchTextState holds any character.
                if (viewModel.searchTextState.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.warehouse_search_hint),
                        style = MaterialTheme.typography.bodyMedium,
                        color = gray800,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fonts.helveticaNeue.regular,
                        lineHeight = 24.sp
                    )
                }
                innerTextField()
            }
            // The text change handler sets this flag whenever the query is non-empty, so typing
            // swaps the locate icon for the clear icon and clearing swaps it back.
            if (!viewModel.clearSearchVisibilityState) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.warehouse_locator),
                    contentDescription = LocalContext.current.getString(R.string.Warehouse_Content_Description_Get_Current_Location),
                    modifier = Modifier
                        .padding(14.dp)
                        .clickable {
                            // The click is reported before any branch runs, so it is recorded even
                            // when permission or location service is missing.
                            viewModel.reportCurrentLocationClickEvent()
                            // Three cases: with permission and service on, the position is
                            // fetched; without permission, the rationale state picks between the
                            // in-app screen and the system request; with permission but service
                            // off, only the enable prompt flag is set.
                            if (viewModel.permissionEnabled && viewModel.locationServiceEnabled) {
                                // The listener runs after the click handler returns; a null
                                // location ends the tap with no search and no state change.
                                locationProvider.lastLocation.addOnSuccessListener { location ->
                                    if (location != null) {
                                        val latitude = location.latitude
                                        val longitude = location.longitude
                                        viewModel.zoomLocationLatLngBoundState =
                                            LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
                                        // Results are made visible only when the map view is
                                        // hidden; with the map showing, the search still runs but
                                        // this flag keeps its value.
                                        if (!viewModel.mapViewVisibilityState) {
                                            viewModel.searchResultVisibilityState = true
                                        }
                                        viewModel.getSearchResultList(
                                            LatLng(latitude, longitude),
                                            viewModel.activeFilters,
                                            includeComingSoonWH
                                        )
                                    }
                                }
                            } else if (!viewModel.permissionEnabled) {
                                // When shouldShowRationale is false, the in-app permission screen
                                // is shown and the map hidden instead of launching the system
                                // dialog.
                                if (!permissionsState.shouldShowRationale) {
                                    viewModel.shouldShowLocationPermissionScreen = true
                                    viewModel.mapViewVisibilityState = false
                                } else {
                                    permissionsState.launchMultiplePermissionRequest()
                                }
                            } else {
                                viewModel.locationServiceEnablePromptState = true
                            }
                        }
                )
            } else {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_clear_warehouse_search),
                    contentDescription = LocalContext.current.getString(R.string.Warehouse_Content_Description_Clear_Search),
                    modifier = Modifier
                        .padding(14.dp)
                        .clickable {
                            // Undoes what the text change handler sets; with
                            // clearSearchVisibilityState false, the next recomposition shows the
                            // locate icon again.
                            viewModel.clearSearchSuggestionList()
                            viewModel.searchTextState = ""
                            viewModel.clearSearchVisibilityState = false
                            viewModel.searchResultVisibilityState = false
                            viewModel.searchSuggestionsNotFound = false
                        }
                )
            }
        }
    }

}
