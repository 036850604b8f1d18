/*
 * Draws a scrolling page of server-driven UI components below a secondary header, with an optional
 * loading spinner shown over it. The displayComponents list feeds a LazyColumn, and each item
 * passes its own component and the one after it to SdUiItemComponent, together with the shared
 * click flows and the beacon and feature-flag handlers. Both the system back gesture and the
 * header's back action call handleBackKeyPress. A map of FocusRequesters keyed by list index is
 * remembered above the list, so each row keeps the same requester across recompositions.
 */
package com.eldalix.app.genericscaffold.presentation.ui.components

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.genericscaffold.R
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("UnrememberedMutableState")
@Suppress("UNCHECKED_CAST")
@Composable
fun GenericFeaturePageScreen(
    handleBackKeyPress: () -> (Unit),
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    displayComponents: List<SdUiComponentType>,
    showProgress: (Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onUiClickNetworkEvent: MutableStateFlow<OnClickNetworkEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isLoading: Boolean,
    searchText: String? = "",
    title: String? = null
) {
    // The Box centers its children, so the spinner added after the Scaffold is drawn on top of the
    // page, in its middle.
    Box(
        Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // One focus requester per list index, kept across recompositions
        val focusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
        MaterialTheme {
            val scrollState = rememberLazyListState()

            // System back is routed to the same callback that the header's back action uses.
            BackHandler {
                handleBackKeyPress.invoke()
            }

            // The header is always built in the L2 state, and its title falls back to "EXPLORE"
            // when title is null. The launcher cast to the nullable-Intent type succeeds at
            // runtime because generic types are erased, and UNCHECKED_CAST is suppressed for it.
            Scaffold(topBar = {
                SecondaryHeader(
                    { handleBackKeyPress.invoke() },
                    {},
                    searchText = searchText,
                    headerState = mutableStateOf(HeaderStateEnum.L2),
                    searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                    headerTitle = title ?: "EXPLORE",
                    isOverlay = false
                )
            }) { scaffoldPadding ->

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This runs each time the Column content composes, so any progress indicator
                    // that showProgress drives is turned off once the list is being built.
                    showProgress.invoke(false)
                    // Item spacing comes from a dimension resource, and the scaffold padding
                    // becomes content padding so the first item starts below the top bar.
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 16.dp),
                        state = scrollState,
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(id = R.dimen.announcement_ad_bottom_margin_size)
                        ),
                        contentPadding = scaffoldPadding
                    ) {

                        items(
                            count = displayComponents.size
                        ) {
                            val componentType = displayComponents[it]


                            // On an index's first composition, the map has no entry, so a
                            // requester is remembered in that item's slot and stored. Later
                            // compositions of the same index (for example index 3) find the stored
                            // requester and reuse it.
                            val focusRequester = if (focusRequesters.containsKey(it)) {
                                focusRequesters[it]
                            } else {
                                val focusRequester = remember { FocusRequester() }
                                focusRequesters[it] = focusRequester
                                focusRequesters[it]
                            }

                            // The map lookup is nullable, so a missing requester falls back to a
                            // plain Modifier before the keyboard focus indicator and the 16dp
                            // bottom padding are added.
                            val cmpView = (
                                focusRequester?.let {
                                    Modifier.focusRequester(it)
                                } ?: Modifier
                            )
                                .focusableWithKeyboardIndicator()
                                .padding(bottom = 16.dp)

                            // For the last item this is null: with 5 components, index 4 looks up
                            // index 5 and gets null.
                            val nextComponent = displayComponents.getOrNull(it + 1)

                            // The flags and the bottom-navigation string are new state objects on
                            // each composition, and the locale is fixed to US for every item.
                            SdUiItemComponent(
                                cmpView, null,
                                componentType, nextComponent,
                                null,
                                onUiClickEventState,
                                mutableStateOf(true),
                                mutableStateOf(true),
                                beaconHandler = beaconHandler,
                                featureFlagHandler = featureFlagHandler,
                                onClickNetworkEventState = onUiClickNetworkEvent,
                                bottomNavigationBar = mutableStateOf(""),
                                isNavigatedToWebView = mutableStateOf(false),
                                onLocale = { Locale.US }
                            )
                        }
                    }
                }
            }
        }
        // Because the spinner is the Box's last child, it is drawn over the Scaffold only while
        // isLoading is true.
        if (isLoading)
            CircularProgressIndicator(color = colorResource(id = R.color.CostcoBlue))
    }
}
