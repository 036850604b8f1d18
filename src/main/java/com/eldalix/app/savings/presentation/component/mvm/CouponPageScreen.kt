/*
 * Renders a coupon page with a header, a horizontal strip of category pills and a lazy list of
 * server-driven components, with an optional loading spinner laid over it. Tapping a pill reports
 * the pill's title, finds the first category heading in displayComponents with that title, and
 * scrolls the list to it. When accessibility is on, the index that was scrolled to is kept in
 * selectedIndex. A later composition pass then moves focus to that row through a FocusRequester
 * stored per list index. Each row's rendering and click handling goes to SdUiItemComponent and the
 * two shared event flows.
 */
package com.eldalix.app.savings.presentation.component.mvm

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.navheader.presentation.components.SecondaryHeader
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardCategoryHeadingModel
import com.eldalix.app.sdui.util.focusableWithKeyboardIndicator
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.savings.R
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Composable entry point for the page; back presses from the system and from the header both go to
 * handleBackKeyPress, and taps on each list item reach the caller through onUiClickEventState and
 * onUiClickNetworkEvent.
 */
@SuppressLint("UnrememberedMutableState")
@Suppress("UNCHECKED_CAST")
@Composable
fun CouponPageScreen(
    handleBackKeyPress: () -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    buttonSetComponentModel: ButtonSetComponentModel,
    displayComponents: List<SdUiComponentType>,
    reportSavingsPillClickEvent: (title: String) -> Unit,
    showProgress: (isLoading: Boolean) -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onUiClickNetworkEvent: MutableStateFlow<OnClickNetworkEvent>,
    configuration: NativeCouponConfiguration?,
    isNativeCouponEnabled: Boolean,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isLoading: Boolean,
    isCompactItems: Boolean,
    couponPageStaticHeaderText: String,
) {
    // The outer centered Box lets the spinner below be drawn on top of the whole Scaffold.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {

        // One FocusRequester per list index, created on first use
        val focusRequesters = remember { mutableMapOf<Int, FocusRequester?>() }
        // Returns the requester stored for a list index, creating and storing one the first time
        // that index is composed, so the focus block below can find the row by index.
        val getFocusRequester: @Composable ((index:Int) -> FocusRequester?) = {
            if (focusRequesters.containsKey(it)) {
                focusRequesters[it]
            } else {
                val focusRequester = remember { FocusRequester() }
                focusRequesters[it] = focusRequester
                focusRequesters[it]
            }
        }
        // Holds the list index whose row should take focus; -1 means no focus is pending.
        val selectedIndex = remember { mutableIntStateOf(-1) }

        MaterialTheme {
            val lazyListState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()

            // Routes the system back gesture to the same callback the header's back button uses.
            BackHandler {
                handleBackKeyPress()
            }

            // Zero content insets mean the only padding from the Scaffold is the top bar space,
            // which the LazyColumn applies as Modifier.padding(it).
            Scaffold(
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
                topBar = {
                    SecondaryHeader(
                        onBackClick = { handleBackKeyPress() },
                        onCloseClick = {},
                        headerTitle = stringResource(id = R.string.in_warehouse_savings_title),
                        headerState = mutableStateOf(HeaderStateEnum.L2),
                        searchActivityResultLauncher = searchActivityResultLauncher as ActivityResultLauncher<Intent?>,
                        isOverlay = false
                    )
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The shadowed strip holding the pill slider stays fixed above the scrolling
                    // list.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(dp_4)
                            .background(MaterialTheme.colorScheme.background),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // onItemClick matches by exact title. For example, with displayComponents
                        // = [ad, heading "Food", coupon, heading "Home"], tapping "Home" gives
                        // index 3 and the list scrolls to item 3. A title with no matching heading
                        // gives -1, and nothing scrolls.
                        CategoryButtonSliderComponent(
                            buttonSetComponentModel = buttonSetComponentModel,
                            data = buttonSetComponentModel,
                            isCouponScreenSliderEnabled = true,
                            text = couponPageStaticHeaderText,
                            onSeeAllClick = {

                            },
                            onItemClick = { clickedTitle ->
                                reportSavingsPillClickEvent(clickedTitle.title.orEmpty())
                                val scrollToPosition = displayComponents.indexOfFirst { model ->
                                    model is CouponCardCategoryHeadingModel && model.couponSetTitle == clickedTitle.title
                                }
                                if(scrollToPosition != -1) {
                                    // selectedIndex is set in invokeOnCompletion, so it changes
                                    // only after scrollToItem has finished. The handler runs on
                                    // cancellation too, so the index is stored even if the scroll
                                    // is interrupted.
                                    coroutineScope.launch {
                                        lazyListState.scrollToItem(scrollToPosition)
                                    }.invokeOnCompletion {
                                        selectedIndex.intValue = scrollToPosition
                                    }
                                }
                            },
                        )

                        // With accessibility on, move focus to the heading that was scrolled to
                        val isAccessibilityEnabled = isAccessibilityEnabled(LocalContext.current)
                        // Focus is requested across two passes. In the pass where selectedIndex is
                        // set, the SideEffect below sets isItemFocused. That state change triggers
                        // another pass, and there the first SideEffect requests focus for the
                        // target row.
                        if(selectedIndex.intValue >= 0 && isAccessibilityEnabled) {
                            val isItemFocused = remember { mutableStateOf(false) }
                            if(isItemFocused.value) {
                                SideEffect {
                                    if (isItemFocused.value) {
                                        // If no requester was ever created for that index, the
                                        // safe call turns the request into a no-op.
                                        focusRequesters[selectedIndex.intValue]?.requestFocus()
                                        isItemFocused.value = false
                                        // Resetting to -1 removes this block from composition, so
                                        // each pill tap moves focus at most once.
                                        selectedIndex.intValue = -1
                                    }
                                }
                            }
                            SideEffect { isItemFocused.value = true }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Tells the caller loading has finished on every composition of this column,
                    // whatever the value of isLoading.
                    showProgress(false)
                    LazyColumn(modifier = Modifier.padding(it), state = lazyListState) {
                        // Rows are keyed by position, which is also the key used for the
                        // focusRequesters map and for scrollToItem.
                        items(displayComponents.size) { displayComponentsIndex ->
                            val componentModel = displayComponents[displayComponentsIndex]
                            val focusRequester = getFocusRequester(displayComponentsIndex)
                            // Every row gets a requester from getFocusRequester, and the fallback
                            // to a plain Modifier covers a null result.
                            val modifier = focusRequester?.let { Modifier.focusRequester(it) }
                            // nextComponent gives each item the following model, or null for the
                            // last one. Login state, membership and locale are passed as fixed
                            // values (logged in, valid membership, US locale), not read from the
                            // caller.
                            SdUiItemComponent(
                                modifier = (modifier ?: Modifier).focusableWithKeyboardIndicator(),
                                component = componentModel,
                                nextComponent = displayComponents.getOrNull(
                                    displayComponentsIndex + 1
                                ),
                                beaconHandler = beaconHandler,
                                onClickNetworkEventState = onUiClickNetworkEvent,
                                bottomNavigationBar = mutableStateOf(""),
                                isNavigatedToWebView = mutableStateOf(false),
                                isLoginState = mutableStateOf(true),
                                hasValidMembership = mutableStateOf(true),
                                onUiClickEventState = onUiClickEventState,
                                onLocale = { Locale.US },
                                couponConfiguration = configuration,
                                featureFlagHandler = featureFlagHandler,
                                isCompact = isCompactItems
                            )

                            // A 16dp gap is added only where an ad row is directly followed by a
                            // category heading.
                            if (componentModel is AdSetAdComponentModel &&
                                displayComponents.getOrNull(displayComponentsIndex + 1) is CouponCardCategoryHeadingModel) {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                        }
                    }
                }
            }
        }

        // The spinner is placed after the Scaffold inside the centered Box, so it shows over the
        // page while isLoading is true.
        if (isLoading) {
            CircularProgressIndicator(color = colorResource(id = R.color.CostcoBlue))
        }
    }
}
