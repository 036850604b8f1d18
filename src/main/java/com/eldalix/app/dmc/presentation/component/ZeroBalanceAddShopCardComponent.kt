/*
 * Draws one wallet list row for a shop card with no balance: a card image chosen by locale, a
 * title with an optional subtitle or expired label, and an add-shop-card action. Semantics
 * traversal groups and indices order screen reader focus, so the text column is read before the
 * add action and the title before the subtitle. When the card is expired, `isExpired` wins over
 * `animate`. A click on the action calls `onClickAddShopCard`.
 */
package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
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
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import java.util.Locale

@SuppressLint("UnrememberedMutableState")
@Composable
fun ZeroBalanceAddShopCardComponent(
    cardTitle: String,
    subTitle: String,
    isEnabled: Boolean,
    translatedStrings: DigitalWalletStringTranslations,
    isExpired: Boolean = false,
    animate: Boolean = false,
    onClickAddShopCard: () -> Unit,
    userLocale: Locale
) {
    // Within one traversal group, the node with the lower traversal index is read first, so 0
    // comes before 1.
    val semanticsTraversalIndex0 = 0f
    val semanticsTraversalIndex1 = 1f

    // The current density supplies `fontScale`. At a font scale of 1.5, the 32dp by 20dp image
    // becomes 48dp by 30dp.
    val density = LocalDensity.current

    // The minimum height of 34dp keeps the row at that height when the texts are short.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 34.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Marking the row as a traversal group keeps its children's indices ordered among
        // themselves, before focus moves on to whatever comes after the row.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false, properties = {
                    isTraversalGroup = true
                }),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Card image scales with the user's font size.
            WalletCardImage(
                imageRes = getShopCardDrawableRes(userLocale),
                width = with(density) { dp_32 * fontScale },
                height = with(density) { dp_20 * fontScale }
            )

            Spacer(Modifier.width(8.dp))

            // The flow row holds three children: the text column, the weighted spacer and the add
            // action. When they don't fit the width, for example at a large font scale, they wrap
            // onto a new line with 4dp between lines.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(dp_4),
                maxItemsInEachRow = 3
            ) {
                // The text column is its own group at index 0, so its title and subtitle are both
                // read before the add action at index 1.
                Column(modifier = Modifier
                    .padding(end = dp_8)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                        traversalIndex = semanticsTraversalIndex0
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start)
                {

                    // Primary text of item.
                    WalletCardListItemText(
                        modifier = Modifier
                            .semantics(mergeDescendants = false) {
                                // Index 0 inside the column group places the title ahead of the
                                // subtitle box at index 1.
                                traversalIndex = semanticsTraversalIndex0
                            },
                        displayText = cardTitle,
                        color = PalletColor.gray20,
                    )

                    Spacer(Modifier.height(2.dp))

                    Box(
                        Modifier
                            .semantics(mergeDescendants = false) {
                                traversalIndex = semanticsTraversalIndex1
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // An expired card always shows the subtitle at 18sp, even when it is
                        // empty, followed by the red label. The label's leading space separates it
                        // from the subtitle.
                        if (isExpired) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Secondary text of item.
                                WalletCardListItemText(
                                    displayText = subTitle,
                                    color = PalletColor.green40,
                                    fontSize = 18.sp
                                )

                                WalletCardListItemText(
                                    displayText = " Expired",
                                    color = PalletColor.red40
                                )
                            }
                        } else {
                            // When the card is not expired and the subtitle is empty, the box
                            // stays empty and only the title shows.
                            if (subTitle.isNotEmpty()) {
                                if (animate) {
                                    // This branch runs only when `animate` is true, so `enabled`
                                    // is always true here.
                                    AnimatedWalletCardListItemText(
                                        displayText = subTitle,
                                        textColor = PalletColor.green40,
                                        enabled = animate
                                    )
                                } else {
                                    // Secondary text of item.
                                    WalletCardListItemText(
                                        displayText = subTitle,
                                        color = PalletColor.green40
                                    )
                                }
                            }
                        }
                    }
                }
                // The weight takes all width left in the current flow line, which pushes the add
                // action to the line's far end.
                Spacer(Modifier.weight(1f))

                // The content description equals the visible label. `isEnabled` is passed on as
                // `debounceClicks`.
                AddCardText(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            traversalIndex = semanticsTraversalIndex1
                        },
                    displayText = translatedStrings.addShopCard,
                    contentDescription = translatedStrings.addShopCard,
                    onClickOnAdd = onClickAddShopCard,
                    debounceClicks = isEnabled,
                )
            }
        }
    }
}
