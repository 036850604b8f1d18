/*
 * Renders one coupon tile for portrait layouts. The top row has the product image (40% of the
 * width) and a details column (60%), the action row below it has the shop-online button and the
 * save-to-list toggle, and a spacer and divider close the tile. Content comes from the
 * CouponCardModel, and an optional NativeCouponConfiguration supplies label overrides, each used
 * only when it is non-empty. The clipped state lives in the caller-owned MutableState `count`,
 * which the save button flips, copies into the model and then reports through the callback.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
 * Passing `configuration` as null makes every label fall back to string resources and leaves it
 * null for the helper composables. `count` is read to draw the save button and written when that
 * button is tapped.
 */
@Composable
fun CouponCardComponentPortrait(
    onShopOnlineClick: () -> Unit,
    onSavetoListItenClick: (CouponCardModel, Boolean) -> Unit,
    couponCardData: CouponCardModel,
    tileOnClick: () -> Unit,
    count: MutableState<Boolean>,
    configuration: NativeCouponConfiguration? = null
) {
    // Tapping anywhere on the tile outside the buttons calls tileOnClick. The traversal group
    // keeps screen-reader focus order inside this card.
    Column(modifier = Modifier
        .semantics { isTraversalGroup = true }
        .fillMaxWidth()
        .background(color = Color.White)
        .clickable { tileOnClick() }
        .wrapContentHeight()) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)) {
            // The 0.4 and 0.6 weights split the width that remains after the 16dp padding.
            Column(modifier = Modifier.weight(0.4f)){
                ProductImage(couponCardData, configuration)
            }
            Column(modifier = Modifier
                .weight(0.6f)
                .padding(start = 8.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the semantics of every child in this column.
                    // If the model's description is empty, the column therefore exposes nothing to
                    // accessibility services.
                    val content = couponCardData.getContentDescription(configuration)
                    if (content.isNotEmpty()) {
                        contentDescription = content
                    }
                }
                , verticalArrangement = Arrangement.spacedBy(5.dp)){
                CouponCardOnlineTag(couponCardData)
                CouponCardBrandTitleName(couponCardData)
                CouponCardPromotionDetail(couponCardData)
                CouponCardProductSearchItemNumber(couponCardData, configuration)
                DateValidation(couponCardData)
                // A null or empty pricesOff list renders no price rows. Only indices 0 and 1 are
                // ever read.
                couponCardData.pricesOff?.let {
                    if (it.isNotEmpty()) {
                        // The first price row is compact only when the device is currently in
                        // portrait orientation.
                        ProvidePricesOffComponentFromStyle(
                            pricesAndPercentagesData = it[0],
                            isCompact = (LocalConfiguration.current.orientation == ORIENTATION_PORTRAIT),
                            fontSizeHandler = DefaultFontSizeHandlerImpl(true),
                            isCoupon = true
                        )
                        // The second row is drawn only when the list has exactly two entries. It
                        // is always compact and uses the coupon second-row font sizing.
                        if (it.size == 2) {
                            ProvidePricesOffComponentFromStyle(
                                pricesAndPercentagesData = it[1],
                                isCompact = true,
                                fontSizeHandler = CouponSecondRowFontSizeHandlerImpl(),
                                isCoupon = true
                            )
                        }
                    }
                }

                CouponCardShippingMessage(couponCardData)
            }
        }
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {
                // Merges the buttons' descendants and marks the row as a collection with zero rows
                // and zero columns.
                collectionInfo = CollectionInfo(0, 0)
            }
            , horizontalArrangement = Arrangement.spacedBy(16.dp) ) {
            // A blank override falls back to the resource. For example, buyOnLine = "" yields the
            // shop_online string.
            val shopOnlineLabel = configuration?.buyOnLine?.takeIf { it.isNotEmpty() } ?: stringResource(
                R.string.shop_online
            )
            // Only an explicit false shows the button, so null and true both hide it. The spacer
            // keeps the 0.4 weight so the save button keeps its width and position.
            if(couponCardData.warehouseOnly == false){
                Button(onClick = { onShopOnlineClick() },
                    modifier = Modifier
                        .weight(0.4f)
                        .semantics(mergeDescendants = false) {
                            // Asterisks are stripped from the offer description. A null
                            // description leaves the label followed by one trailing space.
                            contentDescription = "$shopOnlineLabel ${couponCardData.offerDescription?.replace("*", "") ?: ""}"
                        },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.CostcoBlue),
                        contentColor = Color.White
                    )
                ) {
                    // Text semantics are cleared so the label is not announced a second time after
                    // the button's own description.
                    Text(
                        text = shopOnlineLabel,
                        color = Color.White,
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                }
            } else Spacer(Modifier.weight(0.4f))
            val savedToList = configuration?.saveToList?.takeIf { it.isNotEmpty() } ?: stringResource(
                R.string.save_to_list)
            val savedStatus = configuration?.savedToList?.takeIf { it.isNotEmpty() } ?: stringResource(
                R.string.saved_to_list)
            val offerDescription = couponCardData.offerDescription?.replace("*", "") ?: ""
            // The order matters: count is flipped first, then the new value is written into the
            // shared model object, and only then is the callback invoked with it. For example, an
            // unclipped coupon becomes (model, true) on the first tap.
            Button(onClick = {
                count.value = !count.value
                couponCardData.isClippedOffer = count.value
                onSavetoListItenClick(couponCardData, couponCardData.isClippedOffer)
            },
                modifier = Modifier
                    .weight(0.6f)
                    .semantics(mergeDescendants = false) {
                        // Reads count.value, so the announced label follows the toggle. After a
                        // first tap it becomes the saved label plus the description.
                        contentDescription = "${if (count.value) savedStatus else savedToList} $offerDescription"
                    },
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(width = 1.dp, colorResource(id = R.color.CostcoBlue)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = colorResource(id = R.color.CostcoBlue)
                )
            ) {
                // The filled icon is shown when count is true. Its description is null because the
                // button already describes itself.
                Icon(
                    painter = painterResource(id = if (count.value) R.drawable.ic_favorite else R.drawable.ic_favorite_border),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.CostcoBlue)
                )
                Text(
                    text = if (count.value) savedStatus else savedToList,
                    color = colorResource(id = R.color.CostcoBlue),
                    modifier = Modifier
                        .padding(horizontal = 6.dp)
                        .clearAndSetSemantics { },

                )
            }
        }
        // The spacer and divider separate this tile from whatever is drawn below it.
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
            modifier = Modifier.semantics(mergeDescendants = false){ }
        )

    }
}
