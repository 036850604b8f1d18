/*
 * Draws one coupon tile in a landscape layout: a row with the product image beside a details
 * column, then a row of action buttons, an 8 dp spacer and a divider. Data flows from
 * CouponCardModel and the optional NativeCouponConfiguration into the helper composables, and
 * non-empty configuration labels replace the bundled string resources. The save button toggles the
 * caller-owned count state, copies the new value onto the model's isClippedOffer, then reports it
 * through onSavetoListItenClick. For screen readers, the details column is reduced to one
 * description and the button labels are hidden, so each button is announced only by its own
 * description.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.ProvidePricesOffComponentFromStyle
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration

/**
 * The caller owns count, so the saved look survives only as long as the caller keeps that state.
 * onShopOnlineClick can fire only when the shop-online button is shown, that is when warehouseOnly
 * is false.
 */
@Composable
fun CouponCardComponentLandscapeUS(
    onShopOnlineClick: () -> Unit,
    onSavetoListItenClick: (couponCardModel: CouponCardModel, count: Boolean) -> Unit,
    couponCardData: CouponCardModel,
    tileOnClick: () -> Unit,
    count: MutableState<Boolean>,
    configuration: NativeCouponConfiguration? = null
    ) {
    // The whole tile calls tileOnClick. The modifier at the end of this chain keeps the semantics
    // of everything inside the tile.
    Column(
        modifier = Modifier
            .semantics{isTraversalGroup = true}
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = {
                tileOnClick()
            })
            .wrapContentHeight()
            .semantics { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // IntrinsicSize.Max sets the row height to the tallest child's intrinsic height. Inside
        // the 16 dp padding, the image column gets 30% of the width and the details column 70%.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Column(
                modifier = Modifier.weight(0.3f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Both ProductImage and the details helpers take the same configuration, so one
                // missing configuration affects the image and the texts alike.
                ProductImage(couponCardData, configuration)
            }

            Column(
                modifier = Modifier
                    .weight(.7f)
                    .padding(start = 8.dp)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics drops the semantics of every child below, so this
                        // text is all a screen reader hears for the whole details column.
                        val offerDescr = couponCardData.getContentDescription(configuration)
                        // When the description is empty, no contentDescription is set and the
                        // column adds nothing for accessibility.
                        if(offerDescr.isNotEmpty())
                        {
                            contentDescription = offerDescr
                        }
                    },
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {

                CouponCardOnlineTag(couponCardData)
                CouponCardBrandTitleName(couponCardData)
                CouponCardPromotionDetail(couponCardData)
                CouponCardProductSearchItemNumber(couponCardData, configuration)
                DateValidation(couponCardData)

                // A null or empty pricesOff list draws no price rows. Only indexes 0 and 1 are
                // ever drawn, and the second only when the size is exactly 2. A list of three
                // draws just its first entry.
                couponCardData.pricesOff?.takeIf { it.isNotEmpty() }?.let { pricesOffList ->
                    ProvidePricesOffComponentFromStyle(
                        pricesAndPercentagesData = pricesOffList[0],
                        isCompact = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
                        isCoupon = true,
                        fontSizeHandler = DefaultFontSizeHandlerImpl(true)
                    )

                    // Render second price if it exists
                    if (pricesOffList.size == 2) {
                        // The first price row is compact only in portrait, so it is not compact in
                        // landscape, while this second row is always compact and uses its own
                        // font-size handler.
                        ProvidePricesOffComponentFromStyle(
                            pricesAndPercentagesData = pricesOffList[1],
                            isCompact = true,
                            isCoupon = true,
                            fontSizeHandler = CouponSecondRowFontSizeHandlerImpl()
                        )
                    }
                }
                CouponCardShippingMessage(couponCardData)
            }
        }

        // mergeDescendants joins both buttons into one semantics node, which also reports a
        // collection with 0 rows and 0 columns.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .semantics(mergeDescendants = true) {
                    collectionInfo = CollectionInfo(0,0) },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top){

            val offerDescr = couponCardData.offerDescription
            // Asterisks are stripped from the offer text before it goes into the save button's
            // description. It is null when offerDescription is null, and orEmpty turns that null
            // into an empty string.
            val filteredText = offerDescr?.replace("*", "")
            var shopOnlineText = configuration?.buyOnLine
            // Each label falls back to its string resource when the configuration, the field, or
            // its text is null or empty. For example, buyOnLine = "" shows R.string.shop_online.
            shopOnlineText =
                if (shopOnlineText.isNullOrEmpty()) stringResource(id = R.string.shop_online) else shopOnlineText
            var saveToShoppingListText = configuration?.saveToList
            saveToShoppingListText =
                if (saveToShoppingListText.isNullOrEmpty()) stringResource(id = R.string.save_to_list) else saveToShoppingListText
            var saveToisSelectedText = configuration?.savedToList
            saveToisSelectedText =
                if (saveToisSelectedText.isNullOrEmpty()) stringResource(id = R.string.saved_to_list) else saveToisSelectedText
            val warehouseOnly = couponCardData.warehouseOnly
            // Only an explicit false shows the shop-online button. In every other case the save
            // button takes the whole row (weight 1f instead of 0.5f).
            if(warehouseOnly == false)
                {
                Column(
                    modifier = Modifier
                        .weight(0.5f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(
                        onClick = onShopOnlineClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                // The announced text is the label followed by the offer text
                                // without asterisks, the same value that filteredText holds.
                                contentDescription =
                                    "$shopOnlineText ${couponCardData.offerDescription?.replace("*", "").orEmpty()}"
                            },
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.CostcoBlue),
                            contentColor = Color.White
                        ),
                    ){
                        // The visible label clears its own semantics, so it is not read a second
                        // time after the button's description.
                        Text(shopOnlineText ,
                            modifier = Modifier.clearAndSetSemantics {  },
                            color = Color.White,
                        )
                    }
                }
            }

                // The order matters: the state flips first, the model is then updated, and the
                // callback gets the new value. Starting from false, count becomes true,
                // isClippedOffer becomes true, and the callback receives true.
                Button(
                    onClick = { count.value = !count.value
                        couponCardData.isClippedOffer = count.value
                        onSavetoListItenClick(couponCardData, couponCardData.isClippedOffer)
                                 },
                    modifier = Modifier
                        .weight(if (warehouseOnly == false) 0.5f else 1f)
                        .semantics {
                        // This is read from count.value, so it always matches the label shown, for
                        // example the saved label followed by the cleaned offer text after a
                        // click.
                        contentDescription =
                        "${if (count.value) saveToisSelectedText else saveToShoppingListText} ${filteredText.orEmpty()}"
                    },
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, colorResource(R.color.CostcoBlue)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = colorResource(R.color.CostcoBlue)

                    ),
                ) {
                    // The icon and the label both switch on the same count.value, so they always
                    // change together.
                    Row (
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ){
                        // The filled icon marks a saved coupon and the outlined one an unsaved
                        // coupon. The null description leaves the announcement to the button
                        // itself.
                        Icon(
                            painter = painterResource(if (count.value) R.drawable.ic_favorite else R.drawable.ic_favorite_border),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.CostcoBlue),
                        )
                        // The label clears its semantics for the same reason as the shop-online
                        // text.
                        Text(
                            text = if (count.value)
                                saveToisSelectedText
                            else saveToShoppingListText,
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .clearAndSetSemantics {  },
                            color = colorResource(R.color.CostcoBlue),
                        )
                    }
                }

        }

        // The spacer and divider sit below both rows and close the tile.
        Spacer(modifier = Modifier.height(8.dp))
        // The empty semantics block adds no properties of its own.
        HorizontalDivider(
            modifier = Modifier.semantics { },
        )
    }
}
