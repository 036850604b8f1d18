/*
 * Draws the warehouse tools buttons: a two-by-two grid of feature buttons and a separate
 * cake-order banner button. DrawFeatureButtons emits two rows of WarehouseToolFeatureButton into
 * its caller's layout, and each click handler checks flags on WarehouseToolsViewModel to choose a
 * path. That path is either a route on the Compose NavHostController or a navigation call on the
 * view model, and every handler ends by reporting a click event. WarehouseToolCakeOrderButton
 * stacks title and subtitle text over a banner image, and its accessibility tree is reduced to one
 * merged button node.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import android.util.Log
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.eldalix.app.model.warehouse.WarehouseModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shoppinglist.destination.ShoppingLandingListsDestination
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouselocator.presentation.destination.WarehouseMapDestination
import com.eldalix.app.warehouse.warehousesavings.presentation.destination.InventorySavingsDestinantion
import com.eldalix.app.warehouse.warehousetools.ui.WarehouseToolsViewModel

/**
 * Builds the Locator, Savings, Lists and Orders buttons; navigation state is not kept here, as
 * each click reads the view model's flags and state at the moment it happens.
 */
@Composable
fun DrawFeatureButtons(
    navController: NavHostController,
    toolsViewModel: WarehouseToolsViewModel,
    updateHomeWarehouse: (WarehouseModel) -> Unit

) {
    // Collected as State, so a new title from the view model recomposes the Savings button; a null
    // value falls back to the savings string resource.
    val savings = toolsViewModel.savingsButtonTitle.collectAsState()
    // IntrinsicSize.Min gives the row the height of its tallest child, and each button's
    // fillMaxHeight then stretches both to that height; weight(1f) on each splits the width
    // evenly.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The else has no braces, so only navigateToWarehouseLocator depends on the flag, while
        // the click event is reported on every tap whichever route was taken.
        WarehouseToolFeatureButton(
            modifier = Modifier.weight(1f),
            name = stringResource(id = R
                .string.locator),
            icon = R.drawable.location,
            onButtonClick = {
                if(toolsViewModel.isWarehouseLocatorFeatureFlagOn())
                    navController.navigate(WarehouseMapDestination.route)
                else
                toolsViewModel.navigateToWarehouseLocator()
                toolsViewModel.reportWarehouseToolsLocatorButtonClickEvent()
            }
        )
        // Shows the view model's savings title when it has one; for example, a null title shows
        // the savings string resource instead.
        WarehouseToolFeatureButton(
            modifier = Modifier
                .weight(1f),
            name = savings.value ?: stringResource(id = R
                .string.savings),
            icon = R.drawable.savings,
            onButtonClick = {
                if(toolsViewModel.isIOHWarehouseSavingFlagOn() && !(toolsViewModel.region == "PR")) {
                    // Both checks must pass before anything happens; if the home warehouse id is
                    // -1 or data is not yet loaded, the click only reports the event and stays on
                    // this screen.
                    if(toolsViewModel.uiStateWarehouseTab.value.homeWarehouse.warehouseId != -1 &&
                        toolsViewModel.isDataLoaded.value) {
                        //Hands the home warehouse over before opening the savings screen
                        updateHomeWarehouse(toolsViewModel.uiStateWarehouseTab.value.homeWarehouse)
                        navController.navigate(InventorySavingsDestinantion.route)
                    }
                } else
                    toolsViewModel.navigateToSavingsScreen()
                toolsViewModel.reportWarehouseToolsMySavingsClickEvent()
            }
        )
    }
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Lists follows the same pattern as Locator, but the braces keep the log line and route
        // inside the flag check, while the event report still runs for every click.
        WarehouseToolFeatureButton(
            modifier = Modifier
                .weight(1f),
            name = stringResource(id = R
                .string.lists),
            icon = R.drawable.lists,
            onButtonClick = {
                if(toolsViewModel.isComposeNavigationEnabled()){
                    Log.i("DMCLogger", "[ComposeNavigationEnabled] Account Optimization Warehouse Tools: Navigating to Shopping Lists using Compose Navigation")
                    navController.navigate(ShoppingLandingListsDestination.route)
                }else{
                    toolsViewModel.navigateToListScreen()
                }
                toolsViewModel.reportWarehouseToolsMyListsClickEvent()
            }
        )
        // Orders has no flag and always navigates through the view model.
        WarehouseToolFeatureButton(
            modifier = Modifier
                .weight(1f),
            name = stringResource(id = R
                .string.orders),
            icon = R.drawable.orders,
            onButtonClick = {
                toolsViewModel.navigateToMyOrdersScreen()
                toolsViewModel.reportWarehouseToolsMyOrdersClickEvent()
            }
        )
    }
}

/**
 * The modifier parameter is applied to the inner image column, not to the outer box. The box
 * therefore keeps its own fixed padding, full width and 62dp height whatever the caller passes.
 */
@Composable
fun WarehouseToolCakeOrderButton(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    buttonTitle: String,
    buttonSubTitle: String
) {
    val orientation = LocalConfiguration.current.orientation
    // The box merges its children into one accessibility node with the Button role, so a screen
    // reader announces the title and subtitle together as a single control.
    Box(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .shadow(elevation = 5.dp, ambientColor = Color(0x4D000000), spotColor = Color(0x4D000000))
            .fillMaxWidth(1f)
            .height(62.dp)
            .clip(RoundedCornerShape(10.dp))
            .semantics(mergeDescendants =true){
                role = Role.Button
                // The accessibility action calls the same callback as a touch and returns true to
                // mark the action as handled.
                onClick { onButtonClick(); true }
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Touches are handled here on the image area, and invisibleToUser hides this column so the
        // box's merged node is the only one a screen reader exposes.
        Column(
            modifier = modifier
                .wrapContentSize()
                .clickable(onClick = { onButtonClick() })
                .semantics(
                    mergeDescendants = false
                ) {
                    invisibleToUser()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Coil loads the local drawable; the empty description keeps the banner silent for
            // accessibility, and FillWidth scales it to the box width.
            AsyncImage(
                model = R.drawable.cake_order_banner,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )
        }

        // Drawn after the image column, so the Box stacks this text on top of the banner, aligned
        // to the start edge by contentAlignment.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .semantics(mergeDescendants = true){},
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = buttonTitle, modifier = Modifier.padding(start = 4.dp), style = TextStyle( // Button Styles

                    color = PalletColor.gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 20.sp
                )
            )
            // The subtitle row is skipped entirely for an empty string, which leaves only the
            // title centered vertically in the column.
            if(buttonSubTitle.length > 0){
                // clearAndSetSemantics drops the icon's own description and the text node. A
                // reader then hears buttonSubTitle once rather than the icon label followed by the
                // same text.
                Row(
                    modifier = Modifier
                        .padding(top = 0.dp)
                        .clearAndSetSemantics {
                            contentDescription = buttonSubTitle
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_costco_icon),
                        contentDescription = stringResource(R.string.costco_icon),
                        modifier = Modifier
                            .size(22.dp)
                            .padding(2.dp)
                    )
                    Spacer(modifier = Modifier.width(0.dp))
                    Text(
                        text = buttonSubTitle, style = TextStyle( // Button Styles

                            color = PalletColor.gray20,
                            fontSize = 12.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp
                        )
                    )
                }
            }
        }

    }
}
/**
 * Builds one grid tile; the caller supplies the weight through modifier, the label, a vector
 * drawable id and the click callback.
 */
@Composable
fun WarehouseToolFeatureButton(
    modifier: Modifier = Modifier,
    name:String,
    icon:Int,
    onButtonClick: () -> Unit
) {
    // The outer row takes the click and exposes name as the button's description, which gives a
    // screen reader one labelled button for the whole tile.
    Row(
        modifier = modifier
            .fillMaxHeight()
            .background(color = PalletColor.white, shape = RoundedCornerShape(10.dp))
            .clickable(onClick = { onButtonClick() })
            .semantics(
                mergeDescendants = false
            ) {
                role = Role.Button
                contentDescription = name
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Hidden from accessibility, so the icon and the visible label are not announced a second
        // time after the outer row's description.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp)
                .semantics(
                    mergeDescendants = false
                ) {
                    invisibleToUser()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // vectorResource parses the id as a vector drawable, so icon must refer to a vector
            // resource and not a bitmap.
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "",
                modifier = Modifier.size(30.dp)
            )
            // The label fills the width left beside the 30dp icon and is centered in it, so longer
            // labels wrap within that space.
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle( // Button Styles

                    color = PalletColor.gray30,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center
                ),
            )
        }
    }

}
