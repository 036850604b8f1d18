/*
 * Renders a product's accordion entries as a white column of tappable rows, each with a title and
 * a right arrow, optionally followed by a review rating block. Each row reports its identifier
 * through onAccordionClick, and the caller passes the chosen one back as selectedAccordion, which
 * decides where dividers are drawn. The fsa_eligible row appears only when showFsaEligible is
 * true, and isEligibleForReviews controls both the divider rule and the review block.
 */
package com.eldalix.app.sdui.presentation.component.productAccordian

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.presentation.component.MemberReviewRatingComponent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionId
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionModel
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20

@Composable
fun ProductAccordionComponent(
    productAccordionModel: ProductAccordionModel,
    onAccordionClick: (String) -> Unit,
    onReviewClick: () -> Unit,
    showFsaEligible: Boolean,
    selectedAccordion: String?
) {

    Column(
        modifier = Modifier.background(Color.White)
    ) {
        // A null list renders no rows, and a null entry still becomes a row keyed by an empty
        // identifier.
        productAccordionModel.productAccordions?.forEach { accordion ->
            // Fall back to the raw identifier when no known title exists
            val identifier = accordion?.identifier ?: ""
            // The lookup uses the raw identifier, so an unmatched identifier is shown as its own
            // title.
            val title = ProductAccordionId.accordionIdentifier(identifier)?.productAccordionTitle ?: identifier

            // Conditionally render FSA Eligible content, always render other accordions
            val shouldRenderAccordion = showFsaEligible ||
                !accordion?.identifier.toString().equals("fsa_eligible", ignoreCase = true)

            if (shouldRenderAccordion) {
            // Each rendered row remembers its own interaction source by its position in the
            // composition.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dp_16, vertical = dp_12)
                    .semantics(mergeDescendants = false) {
                        // The Button role lets accessibility services announce the whole row as a
                        // control, while its text stays a separate node.
                        role = Role.Button
                    }
                    .clickable(
                        interactionSource = interactionSource
                    ) {
                        // The raw identifier is passed, not the display title, so the caller can
                        // compare it with selectedAccordion.
                        onAccordionClick(identifier)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_20
                    )
                )
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color.Gray
                )
            }
            // With reviews enabled, every shown row gets a divider. Otherwise only the selected
            // row loses it: with "specs" selected among "specs" and "shipping", only "shipping"
            // gets a divider.
            if (productAccordionModel.isEligibleForReviews == true){
                Divider(color = Color.LightGray, thickness = dp_1)
            }else{
                if (selectedAccordion != null && selectedAccordion == identifier) {
                    // No divider below the selected accordion
                }else{
                Divider(color = Color.LightGray, thickness = dp_1)
               }
            }

            }
        }
        // A null flag counts as false, and the block always comes after all accordion rows.
        if (productAccordionModel.isEligibleForReviews == true) {
            MemberReviewRatingComponent(
                productAccordionModel.ratings,
                productAccordionModel.reviews,
                modifier = Modifier
            ) {
                // A tap on the rating block is forwarded without any argument.
                onReviewClick()
            }
        }
    }
}
