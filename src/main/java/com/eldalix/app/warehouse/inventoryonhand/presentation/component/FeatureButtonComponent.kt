/*
 * Draws the warehouse tools entry points: a two-by-two grid of feature tiles and a banner-style
 * cake order button. DrawFeatureButtons lays out four WarehouseToolFeatureButton tiles in two
 * rows. Each tile's click lambda navigates through either the NavHostController or a
 * WarehouseToolsViewModel call, then reports a click event on that view model. The savings tile
 * reads its label from a view model flow and picks its route from feature flags, the region and
 * the loaded warehouse state. WarehouseToolCakeOrderButton layers text over an image banner and
 * gives accessibility services a single merged button.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel
import com.eldalix.app.warehouse.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.presentation.theme.gray900

/**
 * Emits two Rows directly with no wrapping container, so the caller's layout decides how they
 * stack. Each row uses IntrinsicSize.Min height with weighted tiles that fill max height, so both
 * tiles in a row come out equally wide and equally tall.
 */
@Composable
fun DrawFeatureButtons(
    navController: NavHostController,
    toolsViewModel: WarehouseToolsViewModel
) {

    // Holds null until the flow emits, and the savings tile falls back to the string resource
    // title until then.
    val savingsButtonTitle = toolsViewModel.savingsButtonTitle.collectAsState(null)

    // Upper row
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        WarehouseToolFeatureButton(
            Modifier.weight(1f),
            stringResource(R.string.locator),
            R.drawable.location,
            {
                // With the locator flag on, the map screen is reached through this
                // NavHostController route; otherwise the view model performs the navigation. The
                // click event is reported in either case, after the navigation call.
                if (toolsViewModel.isWarehouseLocatorFeatureFlagOn()) {
                    navController.navigate(WarehouseMapDestination.route)
                } else {
                    toolsViewModel.navigateToWarehouseLocator()
                }
                toolsViewModel.reportWarehouseToolsLocatorButtonClickEvent()
            },
        )
        WarehouseToolFeatureButton(
            Modifier.weight(1f),
            savingsButtonTitle.value ?: stringResource(R.string.savings),
            R.drawable.savings,
            {
                // The in-app savings route is used only when the flag is on and region is not
                // "PR"; every other case hands off to navigateToSavingsScreen.
                if (toolsViewModel.isIOHWarehouseSavingFlagOn() && toolsViewModel.region != "PR") {
                    val homeWarehouseId =
                        toolsViewModel.uiStateWarehouseTab.value.homeWarehouse.warehouseId
                    // Navigation happens only when the home warehouse id is null or any value
                    // other than -1, and only once isDataLoaded is true. For example, an id of -1
                    // or unloaded data makes the tap do nothing except report the event below.
                    if ((homeWarehouseId == null ||
                                 homeWarehouseId != -1) &&
                        toolsViewModel.isDataLoaded.value
                    ) {
                        navController.navigate(InventorySavingsDestinantion.route)
                    }
                } else {
                    toolsViewModel.navigateToSavingsScreen()
                }
                toolsViewModel.reportWarehouseToolsMySavingsClickEvent()
            },
        )
    }
    // Lower row
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The lists and orders tiles have no flag checks: they always delegate navigation to the
        // view model and then report their click event.
        WarehouseToolFeatureButton(
            Modifier.weight(1f),
            stringResource(R.string.lists),
            R.drawable.lists,
            {
                toolsViewModel.navigateToListScreen()
                toolsViewModel.reportWarehouseToolsMyListsClickEvent()
            },
        )
        WarehouseToolFeatureButton(
            Modifier.weight(1f),
            stringResource(R.string.orders),
            R.drawable.orders,
            {
                toolsViewModel.navigateToMyOrdersScreen()
                toolsViewModel.reportWarehouseToolsMyOrdersClickEvent()
            },
        )
    }
}



/**
 * Draws a card fixed at 62dp high with 12dp side padding, a shadow and 10dp rounded clipping. The
 * caller's modifier is applied to the banner column inside, not to the card itself.
 */
@Composable
fun WarehouseToolCakeOrderButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    buttonTitle: String,
    buttonSubTitle: String
) {
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation
    Box(
        modifier = Modifier
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
            .shadow(
                elevation = 5.dp,
                spotColor = Color(0x4D000000),
                ambientColor = Color(0x4D000000)
            )
            .fillMaxWidth()
            .height(62.dp)
            .clip(RoundedCornerShape(10.dp))
            .semantics(mergeDescendants = true) {
                // The card is the one accessibility node. It merges its descendants, is announced
                // as a button and forwards the accessibility click to onButtonClick, returning
                // true to mark the action handled.
                role = Role.Button
                onClick { onButtonClick(); true }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Touch input goes through this clickable banner column. It is hidden from accessibility
        // so the card's semantics action is not duplicated.
        Column(
            modifier = modifier
                .wrapContentSize()
                .clickable {
                    onButtonClick.invoke()
                }
                .semantics { invisibleToUser() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // FillWidth scales the banner to the card's width, and any part taller than the 62dp
            // card is cut off by the card's clip.
            AsyncImage(
                model = R.drawable.cake_order_banner,
                modifier = Modifier.fillMaxSize(),
                contentDescription = "",
                contentScale = ContentScale.FillWidth
            )
        }
        // Declared after the banner, so the title and subtitle are drawn on top of the image,
        // inset 16dp from the start edge.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .semantics(mergeDescendants = true) {
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.material3.Text(
                modifier = Modifier.padding(start = 4.dp),
                text = buttonTitle,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_medium)),
                    fontWeight = FontWeight(700),
                    color = gray900,
                )
            )
            // An empty subtitle drops the whole icon and subtitle row, leaving only the title.
            if (buttonSubTitle.isNotEmpty()) {
                Row (
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .clearAndSetSemantics {
                            // Replaces the semantics of the icon and the text, so a screen reader
                            // reads the subtitle once instead of the icon description followed by
                            // the text.
                            contentDescription =
                                buttonSubTitle
                        } ){
                    Image(
                        painter = painterResource(id = R.drawable.ic_costco_icon),
                        contentDescription = stringResource(id = R.string.costco_icon),
                        modifier = Modifier
                            .size(22.dp)
                            .padding(2.dp)
                    )
                    Spacer(modifier = Modifier.width(0.dp))
                    androidx.compose.material3.Text(
                        text = buttonSubTitle,
                        style = TextStyle(
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400),
                            color = gray900,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one white rounded tile that fills the height its parent gives it. Inside the
 * IntrinsicSize.Min rows above, this makes both tiles in a row match the taller one.
 */
@Composable
fun WarehouseToolFeatureButton(
    modifier: Modifier = Modifier,
    name: String,
    iconResId: Int,
    onButtonClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(10.dp))
            .clickable {
                onButtonClick.invoke()
            }
            .semantics {
                // Announced as the name followed by ", Button"; for example, a name of Orders is
                // read as "Orders, Button".
                contentDescription = "${name}, Button"
            }
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The padding works out to 8dp horizontally and 16dp vertically.
        Row(
            modifier = Modifier
                .padding(horizontal = 2.dp * 4, vertical = 8.dp * 2)
                .semantics { invisibleToUser() }, //Clear semantics here as parent would have it
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The empty description keeps the 30dp icon silent, since the tile's own description
            // already names the button.
            Image(
                imageVector = ImageVector.vectorResource(iconResId),
                modifier = Modifier.size(30.dp),
                contentDescription = ""
            )
            // fillMaxWidth gives the text all the width left after the icon, so TextAlign.Center
            // centres the name within that space rather than across the whole tile.
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    fontWeight = FontWeight(700),
                    color = Color(0xFF434343),
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}
