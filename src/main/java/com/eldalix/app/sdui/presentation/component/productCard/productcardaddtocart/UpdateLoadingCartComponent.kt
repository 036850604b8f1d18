/*
 * Draws the cart control a product card shows while a quantity change is pending. It is a bordered
 * stepper with the decrement and increment buttons on either side and a small spinner in the
 * centre where the count would be. An optional heart icon can follow the stepper. The caller's
 * quantity picks the left button's icon and is passed to both buttons. The caller's variant is
 * checked against allowedVariants to decide whether the heart is drawn.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.util.CartIconButton
import com.eldalix.app.sdui.util.VerticalDivider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_40

/**
 * Keeps no state of its own; what it draws depends only on the arguments passed in.
 */
@Composable
fun UpdateLoadingCartComponent(modifier:Modifier, quantity: Int, isLoading: Boolean, isFavorite: Boolean,
                               variant : ImageShareSaveVariant?,allowedVariants:Set<ImageShareSaveVariant>,productDescription : String,){
    Column(
        modifier = modifier.padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the stepper take the row width left after the heart and its spacer,
            // so it stretches across the whole row when the heart is hidden.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10))
                    .background(Color.White)
                    .border(dp_1, Color.Gray, RoundedCornerShape(10)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // At quantity 1 the left button shows the delete icon; at any other value, such as
                // 3, it shows the decrement icon.
                CartIconButton(
                    if (quantity == 1) R.drawable.ic_delete else R.drawable.ic_decrement,
                    {},
                    false,
                    quantity
                )
                VerticalDivider()

                // Progress indicator in place of the quantity
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // Weight 1f on the enclosing box gives the spinner all the width between the
                    // two buttons, and the 16 dp spinner is centred in that space.
                    CircularProgressIndicator(
                        modifier = Modifier.size(dp_16),
                        color = PalletColor.costcoBlue,
                        strokeWidth = 2.dp
                    )
                }

                VerticalDivider()
                CartIconButton(R.drawable.ic_increment, {}, true, quantity)
            }

            // A null variant never matches, because the set holds only non-null values, so the
            // spacer and the heart are left out together.
            if(allowedVariants.contains(variant)){
                Spacer(modifier = Modifier.width(dp_12))
                ProductHeartIconComponent(false,isFavorite,{},
                    Modifier.size(dp_40),
                    productDescription)
            }
        }
    }
}
@Preview(showBackground = true)
@Composable
fun UpdateLoadingCartComponentPreview() {
    // The preview passes VARIANT_0, which is not in this set, with quantity 1, so it shows the
    // delete icon and no heart.
    val allowedVariants = setOf(ImageShareSaveVariant.VARIANT_1A,ImageShareSaveVariant.VARIANT_1C, ImageShareSaveVariant.VARIANT_2A, ImageShareSaveVariant.VARIANT_2C)

    UpdateLoadingCartComponent(
        modifier = Modifier,
        quantity = 1,
        isLoading = true,
        isFavorite = false,
        variant = ImageShareSaveVariant.VARIANT_0,
        allowedVariants = allowedVariants,
        productDescription = "",
    )
}
