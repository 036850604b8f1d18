/*
 * Draws a bottom tab bar in Compose from the tab list, cart count and selected tab exposed by
 * BottomTabNavigationViewModel, and loadBottomTabNavigation places it inside an existing
 * ComposeView. Each tab's icon comes from GlideImage, which uses bitmaps already on the item when
 * both are present and otherwise fetches both icon URLs with Glide, then passes the pair to
 * ImageComposable to pick one by selection state. Clicks go back to the view model as a selection
 * call plus a click-event report. A plain Tab key press while the Cart tab is focused calls
 * onLastTabSelected. The warehouse tab's window position is stored in AppTutorialViewModel for the
 * app tutorial.
 */
package com.eldalix.app.bottomtabnavigation.presentation.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.apptutorial.util.AppTutorialUtil
import com.eldalix.app.bottomtabnavigation.R
import com.eldalix.app.bottomtabnavigation.data.model.BottomTabNavigationItem
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.CostcoTheme
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

/**
 * Renders a tab icon at 24dp with an empty content description; the selected flag only decides
 * which of the item's two images is shown.
 */
@Composable
fun BottomIcon(item: BottomTabNavigationItem, selected: Boolean) =
    GlideImage(
        item = item,
        contentDescription = "",
        modifier = Modifier.size(24.dp), selected = selected
    )

/**
 * Tab items and cart count are collected from StateFlows and the selected tab is observed from
 * LiveData, so each new emission recomposes the bar with the latest values.
 */
@Composable
fun BottomTabNavigation(
    bottomTabNavigationViewModel: BottomTabNavigationViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    onLastTabClick: () -> Unit
) {

    val bottomTabItems = bottomTabNavigationViewModel.tabItems.collectAsState()
    val cartCount = bottomTabNavigationViewModel.cartCount.collectAsState()
    val selectedTab = bottomTabNavigationViewModel.selectedTab.observeAsState()
    // One background state shared by all tabs; it holds light gray while some tab is focused, and
    // only the tab whose tag matches focusedTab actually paints it.
    val itemBackground = remember { mutableStateOf(PalletColor.white) }
    // Tag of the tab currently holding focus, or empty when none does; it gates both the focus
    // highlight and the Tab-key handling below.
    val focusedTab = remember { mutableStateOf("") }
    // Attached only to the Cart tab; every other tab is attached to firstTabFocusRequester.
    val lastTabFocusRequester = remember { FocusRequester() }
    val firstTabFocusRequester = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // One-dp gray line that the Column stacks above the bar.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = PalletColor.gray90
        )

        BottomNavigation(
            backgroundColor = Color.White,
            modifier = Modifier
                .shadow(elevation = dp_6)
                .semantics { testTag = "BottomTabBar" }) {
            // Tabs render in list order; the index is kept only to detect the last entry for
            // onLastTabClick.
            bottomTabItems.value.forEachIndexed { index, item ->
                val isSelected = selectedTab.value?.navigationItem?.tag == item.tag
                // Unselected colour is darker gray for active tabs and lighter gray for inactive
                // ones, which are also disabled through enabled = item.active.
                val color = if (item.active) PalletColor.gray40 else PalletColor.gray70
                BottomNavigationItem(selected = isSelected,
                    onClick = {
                        if (index == bottomTabItems.value.lastIndex) {
                            // The last-tab callback runs before setSelectedTab is called for this
                            // click.
                            onLastTabClick()
                        }
                        bottomTabNavigationViewModel.setSelectedTab(
                            tabBarItem = item, isTabClicked = true
                        )
                        if (item.tag == "Account" || item.tag.contains("Account")) {
                            bottomTabNavigationViewModel.reportBottomBarItemClickEvent("Account")
                        } else {
                            bottomTabNavigationViewModel.reportBottomBarItemClickEvent(item.tag)
                        }
                    },
                    icon = {
                        if (item.tag == "Cart" && cartCount.value != "") {
                            BadgedBox(
                                badge = {
                                    Badge(
                                        modifier = Modifier
                                            .offset(x = (-5).dp, y = 5.dp)
                                            .border(dp_2, color = Color.White, shape = CircleShape),
                                        backgroundColor = PalletColor.red40,
                                        contentColor = Color.White,
                                    ) {
                                        // Removed from accessibility semantics, so screen readers
                                        // do not announce the raw badge number on its own.
                                        Text(
                                            text = cartCount.value,
                                            modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
                                            style = TextStyle(
                                                color =	Color.White,
                                                fontSize = 10.sp,
                                                textAlign = TextAlign.Center,
                                                fontWeight = PalletFontWeight.bold,
                                                fontFamily = LocalCostcoTypography.current.fontFamily
                                            )
                                        )
                                    }
                                },
                                content = {
                                    BottomIcon(item = item, selected = isSelected)
                                }
                            )
                        } else {
                            if (isSelected) BottomIcon(item, selected = true) else BottomIcon(
                                item,
                                selected = false
                            )
                        }
                    },
                    selectedContentColor = PalletColor.red40,
                    unselectedContentColor = color,
                    alwaysShowLabel = true,
                    label = {
                        Text(
                            text = item.title,
                            fontWeight = if (isSelected) PalletFontWeight.medium else PalletFontWeight.regular,
                            fontSize = 8.5.sp,
                            softWrap = false,
                            maxLines = 1,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            overflow = TextOverflow.Ellipsis,
                            color = if (isSelected) PalletColor.red40 else color,
                            style = MaterialTheme.typography.labelSmall
                        )
                    },
                    modifier = Modifier
                        .focusRequester (if (item.tag == "Cart")lastTabFocusRequester else firstTabFocusRequester)
                        .onGloballyPositionedCrashPrevention {
                            // Runs on every layout pass, so the warehouse tab's stored position is
                            // refreshed after relayout or rotation; tags are compared lowercased,
                            // and every other tag is ignored.
                            when (item.tag.lowercase()) {
                                "warehouse" -> setupAppTutorial(
                                    appTutorialViewModel,
                                    "warehouse",
                                    it
                                )
                            }
                        }
                        .semantics(mergeDescendants = true) {
                            // Merging descendants lets the icon, badge and label be found and read
                            // as one node tagged BottomTabBarItem.
                            testTag = "BottomTabBarItem"
                        }
                        .onFocusChanged { focusState ->
                            itemBackground.value =
                                if (focusState.isFocused) Color.LightGray else Color.White
                            // The background modifier below compares against this tag, so only the
                            // focused tab shows the itemBackground colour.
                            focusedTab.value = if (focusState.isFocused) item.tag else ""
                        }
                        .background(color = if (focusedTab.value == item.tag) itemBackground.value else Color.White)
                        .onPreviewKeyEvent { keyEvent ->
                            if (keyEvent.key == Key.Tab &&
                                keyEvent.nativeKeyEvent.metaState == 0 &&
                                keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {

                                // Only a Tab key-down with no meta state, on the focused Cart tab,
                                // is consumed; it calls onLastTabSelected, and returning true
                                // stops the default focus move.
                                if(focusedTab.value == "Cart"){
                                    bottomTabNavigationViewModel.onLastTabSelected()
                                    true
                                } else {
                                    // Returning false leaves the Tab press to Compose's default
                                    // focus traversal to the next tab.
                                    false
                                }
                            } else {
                                // Key-up events, keys other than Tab, and Tab with any meta state
                                // set pass through unhandled.
                                false
                            }
                        },
                    enabled = item.active,
                    interactionSource = NoRippleInteractionSource(),
                )
            }
        }
    }
}

/**
 * Picks the icon source in order: the literal iconActive value test draws the bundled placeholder
 * drawable, prebuilt bitmaps on the item are used directly, and otherwise both icon URLs are
 * downloaded with Glide.
 */
@Composable
fun GlideImage(
    item: BottomTabNavigationItem, contentDescription: String?, modifier: Modifier, selected: Boolean,
) {
    val context = LocalContext.current
    // The placeholder fills the whole modifier and ignores selection.
    if (item.iconActive == "test") {
        Image(
            contentDescription = contentDescription,
            painter = painterResource(R.drawable.bottom_placeholder_test_image),
            modifier = modifier.fillMaxSize()
        )
    } else {
        // Both prebuilt bitmaps must be present; if either is null, both icons are fetched from
        // their URLs instead.
        if (item.activeBitmap != null && item.inActiveBitmap != null) {
            ImageComposable(
                activeBitmap = item.activeBitmap,
                inactiveBitmap = item.inActiveBitmap, modifier, contentDescription, selected
            )
        } else {
            // Not keyed on the URLs, so after a URL change the previous bitmaps stay on screen
            // until the new loads write over them.
            val imageActive = remember { mutableStateOf<ImageBitmap?>(null) }
            val imageInActive = remember { mutableStateOf<ImageBitmap?>(null) }
            // Restarts when either URL changes; the Glide calls only start requests, so the effect
            // finishes at once and the bitmaps arrive later through the targets.
            LaunchedEffect(item.iconActive, item.iconInactive) {
            Glide.with(context)
                .asBitmap()
                .load(item.iconActive)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        // Writing this state triggers recomposition, which draws the icon once its
                        // partner has also arrived.
                        imageActive.value = resource.asImageBitmap()
                    }

                    // Left empty, so the state keeps its last bitmap after Glide clears the
                    // target.
                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                    }
                })

            // Independent second request; the two loads may finish in either order.
            Glide.with(context)
                .asBitmap()
                .load(item.iconInactive)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        imageInActive.value = resource.asImageBitmap()
                    }

                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                    }
                })
            }

            // Nothing is drawn until both downloads succeed, so the tab shows no icon while either
            // is pending or if either fails.
            if (imageActive.value != null && imageInActive.value != null) {
                ImageComposable(
                    activeBitmap = imageActive.value,
                    inactiveBitmap = imageInActive.value, modifier, contentDescription, selected
                )
            }
        }
    }
}

/**
 * Shows the active bitmap when selected and the inactive one otherwise, filling the bounds of the
 * modifier it is given.
 */
@Composable
fun ImageComposable(
    activeBitmap: ImageBitmap?, inactiveBitmap: ImageBitmap?, modifier: Modifier,
    contentDescription: String?, selected: Boolean
) {
    // Both callers in this file check that both bitmaps are non-null before calling, so the chosen
    // branch always assigns this variable before Image reads it.
    lateinit var imageBitmap: ImageBitmap
    if (selected) {
        activeBitmap?.let { imageBitmap = it }
    } else {
        inactiveBitmap?.let { imageBitmap = it }
    }
    Image(
        contentDescription = contentDescription,
        bitmap = imageBitmap,
        modifier = modifier.fillMaxSize()
    )
}

/**
 * Installs the bar into an existing ComposeView, wrapped in the app theme built from designToken;
 * calling it again replaces the view's earlier content.
 */
fun loadBottomTabNavigation(
    composeView: ComposeView,
    bottomTabNavigationViewModel: BottomTabNavigationViewModel,
    onLastTabClick: () -> Unit,
    designToken: DesignToken,
) {

    composeView.setContent {
        CostcoTheme(designToken) {
            // Resolved at composition time from the ViewModelStoreOwner found for this view, while
            // the navigation view model and click callback come from the caller.
            val appTutorialViewModel = viewModel<AppTutorialViewModel>()
            BottomTabNavigation(
                bottomTabNavigationViewModel,
                appTutorialViewModel,
                onLastTabClick
            )
        }
    }

}

/**
 * Stores a view's window position and pixel size under the given key, with the position shifted to
 * leave out the system bars.
 */
fun setupAppTutorial(appTutorialViewModel: AppTutorialViewModel, key: String, coordinates: LayoutCoordinates) {
    // Detached coordinates are skipped, so nothing is stored before the view is laid out in a
    // window.
    if (coordinates.isAttached) {
        // y is reduced by the status bar height; x is reduced by the navigation bar height only
        // when isRotationFlag is true. For example, with a navigation bar height of 48 and the
        // flag set, a tab at x 300 is stored at 252, or at 300 when the flag is false or null.
        appTutorialViewModel.storeCoordinates(
            key,
            (coordinates.positionInWindow().x - if (appTutorialViewModel.isRotationFlag.value == true) AppTutorialUtil.getNavigationBarHeight() else 0).toFloat(),
            coordinates.positionInWindow().y - AppTutorialUtil.getStatusBarHeight(),
            coordinates.size.width,
            coordinates.size.height
        )
    }
}
