/*
 * Draws a feature-highlight ad card in Compose: a rounded, clickable card whose upper area layers
 * a full-width image under a circular badge image, with an optional title, feature icon blocks and
 * button below. CropImageBottom receives two lambdas, the image content and a bottom overlay. The
 * image lambda is handed a height that sizes the badge's centering box. Taps on the card body go
 * to onClick, while the icon blocks report through onUiClickHandler with an SDUI component type
 * and card component type. A null title, null featureIconBlocks or null item.buttonComponent each
 * drops that piece without reserving space.
 */
package com.eldalix.app.sdui.presentation.component.adset.featurehighlightad

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock

/**
 * @param imageDescription2 Content description for the second (centered) image.
 */
@Composable
fun FeatureHighlightProductCardComponent(
    modifier: Modifier,
    item: FeatureHighLightAdComponentModel,
    onClick: () -> Unit,
    backgroundColor: Color,
    title: String?,
    titleColor: Color,
    featureIconBlocks: List<FeatureIconBlock>?,
    onUiClickHandler: (SDUIComponentTypeEnum, FeatureHighlightCardComponentType) -> Unit,
    imageUrl1: String?,
    imageDescription1: String?,
    imageUrl2: String?,
    imageDescription2: String?,
    @VisibleForTesting testTag: String = "",
) {
    // The Card is made focusable and allowed focus explicitly, so keyboard or D-pad navigation can
    // land on the whole card; the test tag defaults to an empty string when a caller passes none.
    Card(
        modifier = modifier
            .testTag(testTag)
            .focusable()
            .focusProperties { canFocus = true },
    ) {
        // Merging descendant semantics under Role.Button makes accessibility services announce the
        // images' descriptions and the title as one button. The click handler sits on this Column
        // rather than on the Card. The background uses the rounded-corner dimension as its shape,
        // so backgroundColor fills only inside those corners. The top image clips its own top
        // corners with a fixed 10dp instead.
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) { role = Role.Button }
                .clickable(onClick = onClick)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(
                        dimensionResource(R.dimen.rounded_corner_10_dip),
                    ),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            //for crop the bottom of imag
            CropImageBottom(
                height = dimensionResource(R.dimen.feature_highlight_card_image_height),
                color = backgroundColor,
                imageContent = { boxHeight ->
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Image1
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(imageUrl1)
                                .crossfade(true)
                                .build(),
                            contentDescription = imageDescription1,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
                            contentScale = ContentScale.FillWidth,
                        )
                        // Image 2
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(boxHeight),
                        ) {
                            // The badge is a 120dp white circle centered in the boxHeight-tall
                            // region. Because it is a sibling drawn after the first image inside
                            // the outer Box, it sits on top of that image.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .clip(CircleShape)
                                    .size(120.dp)
                                    .background(Color.White),
                            ) {
                                // Padding is applied before size, so the 120dp parent leaves 80dp
                                // after 20dp on each side. The size(100.dp) request is then held
                                // to those 80dp. The result is an 80dp image inset 20dp inside the
                                // circle. ContentScale.Fit keeps the whole picture visible within
                                // that square.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(imageUrl2)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = imageDescription2,
                                    modifier = Modifier
                                        .padding(20.dp)
                                        .size(100.dp)
                                        .align(
                                            Alignment.Center,
                                        ),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }
                },
                bottomOverlay = {
                    title?.let {
                        // The align(Alignment.CenterHorizontally) call is a ColumnScope member, so
                        // the overlay lambda runs in a column and this title is centered across
                        // the card width. Side and top padding are fixed at 15dp, while the bottom
                        // padding comes from a dimension resource. The text is 22sp bold in the
                        // theme's font family.
                        Text(
                            text = it,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(
                                    start = 15.dp,
                                    top = 15.dp,
                                    bottom = dimensionResource(R.dimen.feature_highlight_card_title_bottom_padding),
                                    end = 15.dp,
                                )
                                .wrapContentSize(),
                            color = titleColor,
                            fontSize = 22.sp,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            fontWeight = PalletFontWeight.bold,
                        )
                    }
                    featureIconBlocks?.let {
                        // The block list only decides whether this row appears; the component
                        // itself is given the whole item model as its blocks. Its clicks go to
                        // onUiClickHandler, not onClick. It is shown even when featureIconBlocks
                        // is an empty, non-null list.
                        FeatureIconBlocksComponent(
                            Modifier.testTag("feature-highlight-blocks"),
                            blocks = item,
                            onUiClickHandler = onUiClickHandler,
                        )
                    }
                    item.buttonComponent?.let {
                        // The button is rendered only when the model carries a button component,
                        // and it is placed last, below the title and icon blocks.
                        FeatureHighlightAdButtonComponent(it)
                    }
                },
            )
        }
    }
}
