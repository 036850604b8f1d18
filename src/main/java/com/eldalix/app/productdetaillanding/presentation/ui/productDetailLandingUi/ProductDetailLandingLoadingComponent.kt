/*
 * Draws placeholder UI for a product detail page that is still loading: either a centered spinner
 * or a shimmering grey skeleton. The skeleton is laid out per ImageShareSaveVariant as a padded
 * column of product info blocks, a square image block and pricing blocks. Variants 2A, 2B and 2C
 * put the info below the image, while 0, 1A, 1B and 1C put it above. The info and pricing
 * skeletons are built from RowLoadingState rows, each pairing a grey bar with an optional weighted
 * trailing box in the same Row.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.presentation.component.RatingBarLoadingState
import com.eldalix.app.sdui.util.shimmerLoadingAnimation
import com.eldalix.app.ui.theme.dp_100
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_45
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8

/**
 * Shows a fixed 48dp spinner centered inside whatever bounds the caller's modifier gives the Box,
 * so the caller decides how much of the screen the loading state covers.
 */
@Composable
fun ProductDetailLandingLoadingComponent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center){
        CircularProgressIndicator(modifier = Modifier.width(48.dp).height(48.dp), color = PalletColor.costcoBlue)
    }

}

/**
 * Wraps the skeleton in MaterialTheme and Scaffold. The Scaffold's inner padding is applied first
 * and a further 16dp inset after it. The sections are spaced 16dp apart, and their order depends
 * on varient.
 */
@Composable
fun ProductDetailShimmerLoadingComponent(modifier: Modifier ,varient: ImageShareSaveVariant) {
    MaterialTheme{
        Scaffold { padding ->
            Column( modifier = Modifier.fillMaxSize().padding(padding).padding(dp_16), verticalArrangement = Arrangement.spacedBy(dp_16), horizontalAlignment = Alignment.Start){

                // Product info above the image for variants 0 and 1x
                when(varient){
                    // The 2x variants render nothing here because their info block is drawn after
                    // the image instead.
                    ImageShareSaveVariant.VARIANT_2A, ImageShareSaveVariant.VARIANT_2B, ImageShareSaveVariant.VARIANT_2C -> {

                    }
                    ImageShareSaveVariant.VARIANT_0, ImageShareSaveVariant.VARIANT_1A, ImageShareSaveVariant.VARIANT_1B, ImageShareSaveVariant.VARIANT_1C -> {
                        ProductInfoLoadingState()
                    }
                }

                //Image shill
                Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_8)).shimmerLoadingAnimation())

                // Product info below the image for variants 2x
                when(varient){
                    // This mirrors the first when, so exactly one ProductInfoLoadingState appears
                    // for each listed variant, either above or below the image.
                    ImageShareSaveVariant.VARIANT_2A, ImageShareSaveVariant.VARIANT_2B, ImageShareSaveVariant.VARIANT_2C -> {
                        ProductInfoLoadingState()
                    }
                    ImageShareSaveVariant.VARIANT_0, ImageShareSaveVariant.VARIANT_1A, ImageShareSaveVariant.VARIANT_1B, ImageShareSaveVariant.VARIANT_1C -> {

                    }

                    else ->{

                    }
                }
                // The pricing skeleton comes last whatever the variant.
                ProductPricingLoadingState()

            }
        }
    }

}


/**
 * Renders one skeleton line: a leading Box styled entirely by the caller's modifier, then an
 * optional trailing Box that takes the given weight of the Row's width.
 */
@Composable
private fun RowLoadingState(modifier: Modifier, weight: Float) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Box(modifier = modifier)
        // Compose's weight modifier requires a value above zero and throws otherwise, so callers
        // pass 0f to get a row holding only the leading block.
        if(weight > 0f){
            // The trailing box is 12dp high and carries the shimmer modifier but no grey
            // background, unlike the leading blocks built by the callers.
            Box(modifier = Modifier.height(dp_12).weight(weight).shimmerLoadingAnimation())
        }

    }

}

@Composable
fun ProductInfoLoadingState(){
    Column(verticalArrangement = Arrangement.spacedBy(dp_4), horizontalAlignment = Alignment.Start){
        RowLoadingState(modifier = Modifier.height(dp_24).weight(0.4f).background(color = PalletColor.gray80).shimmerLoadingAnimation(), weight = 0.6f)
        RowLoadingState(modifier = Modifier.height(dp_12).weight(0.3f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight =  0.7f)
        RowLoadingState(modifier =Modifier.height(dp_45).fillMaxWidth().weight(1f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_4)).shimmerLoadingAnimation(), weight = 0.0f)
        RowLoadingState(modifier = Modifier.height(dp_16).fillMaxWidth().weight(1f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight = 0.0f)
        RowLoadingState(modifier = Modifier.height(dp_8).weight(0.2f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight = 0.8f)
        RatingBarLoadingState()

    }
}

@Composable
fun ProductPricingLoadingState(){
    Column(verticalArrangement = Arrangement.spacedBy(dp_4), horizontalAlignment = Alignment.Start){
        RowLoadingState(modifier = Modifier.height(dp_8).weight(0.2f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight = 0.8f)
        RowLoadingState(modifier =Modifier.height(dp_36).fillMaxWidth().weight(0.4f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_4)).shimmerLoadingAnimation(), weight = 0.6f)
        RowLoadingState(modifier = Modifier.height(dp_6).weight(0.15f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight =0.85f)
        RowLoadingState(modifier = Modifier.height(dp_6).weight(0.15f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight = 0.85f)
        RowLoadingState(modifier = Modifier.height(dp_45).fillMaxWidth().weight(1f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_4)).shimmerLoadingAnimation(), weight = 0.0f)
        RowLoadingState(modifier = Modifier.height(dp_8).weight(0.35f).background(color = PalletColor.gray80, shape = RoundedCornerShape(dp_100)).shimmerLoadingAnimation(), weight = 0.65f)

    }
}

/**
 * Previews VARIANT_2B, which places the info skeleton below the image block.
 */
@Preview
@Composable
private fun ShimmerLoadingComponentPreview(){
    ProductDetailShimmerLoadingComponent(modifier = Modifier ,ImageShareSaveVariant.VARIANT_2B)
}
