/*
 * Renders a product's features as a white, padded, full-width column. Each feature with a non-null
 * value is drawn as markdown when its isHtml flag is true, and as a dash-prefixed bullet line
 * otherwise. A bold, underlined "view product details" link follows only when the model marks the
 * description as valid. Link taps inside markdown reach onLinkClick as URI strings, and the
 * trailing link calls onClick.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productFeaturesCard

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Features
import com.eldalix.app.sdui.markdown.BulletPointsOrNumberedText
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productfeaturescard.ProductFeaturesCardModel
import com.eldalix.app.sdui.util.ProductFeaturesSectionSpacer
import com.eldalix.app.sdui.util.addListItemSemantics
import com.eldalix.app.sdui.util.addListSemantics
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_14

@SuppressLint("DefaultLocale")
@Composable
fun ProductFeaturesCard(
    productFeaturesCardModel: ProductFeaturesCardModel,
    onClick: () -> Unit,
    onLinkClick: (String) -> Unit = {}
) {
    // The list size counts every feature, including ones whose null value renders nothing, and is
    // 0 when features is null.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(dp_16)
            .fillMaxWidth()
            .addListSemantics(productFeaturesCardModel.features?.size ?: 0),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // index comes from the full features list, so skipped items leave gaps: for features
        // [html, plain], the plain bullet gets list-item index 1 and the markdown item gets none.
        productFeaturesCardModel.features?.forEachIndexed { index, features ->
            features.value?.let {
                if (features.isHtml == true) {
                    // Clicks on the markdown body itself are ignored; only links inside it are
                    // forwarded.
                    MarkdownTextComponent(
                        text = it,
                        textSize = sp_14,
                        textColor = PalletColor.gray20,
                        onMarkdownTextComponentClicked = {},
                        onLinkClicked = remember(onLinkClick) { 
                            { _, uri -> onLinkClick(uri.toString()) }
                        }
                    )
                } else {
                    // The "- " prefix turns "Feature 1" into "- Feature 1".
                    BulletPointsOrNumberedText(
                        modifier = Modifier.addListItemSemantics(index),
                        text = "- $it"
                    )
                }
            }
        }
        // A null flag counts as false, so the link is hidden.
        if (productFeaturesCardModel.hasValidDescription == true) {
            val viewProductDetails = stringResource(R.string.view_product_details)
            ProductFeaturesSectionSpacer()
            Text(
                text = viewProductDetails,
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .clearAndSetSemantics {
                        contentDescription = viewProductDetails
                        role = Role.Button
                    },
                color = Color.Black,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ProductFeaturesCardPreview() {
    // Four plain features and a valid description give four bullets followed by the link.
    val sampleFeatures = ProductFeaturesCardModel(
        features = listOf(
            Features(
                value = "Feature 1",
                isHtml = false
            ),
            Features(
                value = "Feature 2",
                isHtml = false
            ),
            Features(
                value = "Feature 3",
                isHtml = false
            ),
            Features(
                value = "Feature 4",
                isHtml = false
            )
        ),
        hasValidDescription = true
    )
    MaterialTheme {
        // onLinkClick keeps its no-op default, which is harmless here because no feature is
        // markdown.
        ProductFeaturesCard(productFeaturesCardModel = sampleFeatures, onClick = {})
    }
}
