/*
 * Renders one selectable shop card row: a card image scaled with the user's font size, a title
 * with a status subtitle, and a selection toggle on the far side. All content comes from the
 * parameters and holds no state of its own. Toggle changes are passed straight to
 * onCheckedChangeCard. Semantics settings group the row for accessibility and order the title
 * ahead of the subtitle.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32

import java.util.Locale

@Composable
internal fun ShopCardDisplayRowComponent(
    isAnimated: Boolean,
    cardTitle: String,
    subTitle: String,
    isSelected: Boolean,
    isExpired: Boolean = false,
    onCheckedChangeCard: (Boolean) -> Unit,
    isEnabled: Boolean,
    userLocale: Locale
) {
    // heightIn sets only a 34dp minimum, so the row can still grow taller when the text wraps or
    // the font scale is large.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
                .fillMaxWidth()
                .heightIn(34.dp)
        ) {

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.semantics (mergeDescendants = false){
                    // Marking the row as a traversal group keeps screen readers on its children
                    // before they move to sibling content.
                    isTraversalGroup = true
                }) {

                // Both image dimensions are multiplied by the font scale, so at a font scale of
                // 1.5 the image is half again as wide and as tall, keeping it in step with the
                // text.
                WalletCardImage(getShopCardDrawableRes(userLocale),
                    dp_32 * LocalDensity.current.fontScale, dp_20 * LocalDensity.current.fontScale)
                Spacer(modifier = Modifier.width(8.dp))

                // The text column, the spacer and the toggle make three items, which matches
                // maxItemsInEachRow. They therefore wrap only when the width runs out, and merging
                // descendants exposes the group as one accessibility node.
                FlowRow(
                    verticalArrangement = Arrangement.spacedBy(dp_4),
                    maxItemsInEachRow = 3,
                    modifier = Modifier.semantics(mergeDescendants = true) {
                    }) {
                    Column(
                        modifier = Modifier
                            .padding(end = dp_8)
                            .semantics(mergeDescendants = false) {
                            isTraversalGroup = true
                            // Index 0 places this column first within the row's traversal group.
                            traversalIndex = 0f
                        }
                    ) {
                        WalletCardListItemText(
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                traversalIndex = 0f
                            },
                            displayText = cardTitle,
                            color = PalletColor.gray20,
                        )

                        Spacer(modifier = Modifier.height(2.dp))

                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                // Index 1 after the title's 0 makes the subtitle read second.
                                traversalIndex = 1f
                            }
                        ) {
                            // Branch order matters: an expired card takes the first branch even
                            // when subTitle is empty. A card that is not expired and has an empty
                            // subtitle leaves this Box with no content.
                            when {
                                isExpired -> {
                                    Row(
                                        verticalAlignment = Alignment.Top,
                                        horizontalArrangement = Arrangement.Start,
                                    ) {
                                        WalletCardListItemText(
                                            displayText = subTitle,
                                            color = PalletColor.green40,
                                            fontSize = 18.sp
                                        )
                                        // The leading space separates the suffix from the subtitle
                                        // text, since the two are laid out side by side with no
                                        // spacing.
                                        WalletCardListItemText(
                                            displayText = " Expired",
                                            color = PalletColor.red40
                                        )
                                    }
                                }

                                subTitle.isNotEmpty() -> {
                                    // Within this branch isAnimated is already true, so the
                                    // animated text always receives enabled = true.
                                    if (isAnimated) {
                                        AnimatedWalletCardListItemText(
                                            displayText = subTitle,
                                            textColor = PalletColor.green40,
                                            enabled = isAnimated
                                        )
                                    } else {
                                        WalletCardListItemText(
                                            displayText = subTitle,
                                            color = PalletColor.green40
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The weighted spacer takes the remaining width on the line, pushing the
                    // toggle to the end.
                    Spacer(modifier = Modifier.weight(1f))

                    // The toggle reflects isSelected only through the caller; it becomes checked
                    // only when the caller updates isSelected. isEnabled decides whether it
                    // accepts input.
                    WalletSelectionToggle(
                        showDescription = true,
                        checked = isSelected,
                        onCheckedChangeCard = onCheckedChangeCard,
                        enabled = isEnabled
                    )
                }
            }
    }
}
