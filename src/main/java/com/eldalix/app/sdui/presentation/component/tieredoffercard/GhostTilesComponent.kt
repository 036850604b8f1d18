/*
 * Renders a tile as a transparent card with a white outline, holding up to two centered lines of
 * white text: a regular 16sp line above a bold 20sp line. The inner column is focusable and
 * carries one content description built from the tile and the caller's text. Each text line is
 * hidden from accessibility, so a screen reader announces that single combined label instead of
 * the separate strings. A preview shows the tile with both texts set.
 */
package com.eldalix.app.sdui.presentation.component.tieredoffercard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock
import com.eldalix.app.sdui.presentation.model.tieredoffercard.getGhostTileComponentDescription

/**
 * GhostTilesComponent Composable.
 * 
 * This component displays a tile with optional normal text and bold text.
 * The texts are hidden from accessibility services; the whole tile is announced
 * through a single content description instead.
 *
 * @param tile The GhostTileBlock containing the tile data.
 * @param buttonAccessibilityText The text used when building the tile's content description.
 */
@Composable
fun GhostTilesComponent(tile: GhostTileBlock, buttonAccessibilityText: String) {
    // Padding comes before clip and border, so the 5dp horizontal gap sits outside the outline.
    // Clipping before the border keeps the 3dp white stroke inside the 6dp rounded corners.
    Card(
        backgroundColor = Color.Transparent,
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = 5.dp, vertical = 0.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(BorderStroke(3.dp, Color.White))
            .background(Color.Transparent)
    ) {
        // The column is the focus stop that holds the tile's label. If both text fields are null,
        // it still keeps its 8dp padding and its content description.
        Column(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(8.dp)
                .focusable()
                .semantics {
                    // The description comes from the tile's extension function with the caller's
                    // text passed in, so changing either input changes what is announced.
                    contentDescription = tile.getGhostTileComponentDescription(buttonAccessibilityText)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Normal text
            tile.normalTextField?.let { textField ->
                Text(
                    text = textField,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = com.eldalix.app.pallet.designtokens.base.PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        lineHeight = 24.sp
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .semantics(mergeDescendants = false) {
                            // Setting mergeDescendants to false with invisibleToUser keeps this
                            // line out of the accessibility tree, so the column's description is
                            // not read out alongside it. The column aligns children to the start,
                            // but align(CenterHorizontally) overrides that for this line.
                            invisibleToUser()
                        }.padding(bottom = 4.dp)
                )
            }
            // Bold text
            tile.boldTextField?.let { textField ->
                Text(
                    text = textField,
                    style = TextStyle(
                        fontSize = 20.sp,
                        fontWeight = com.eldalix.app.pallet.designtokens.base.PalletFontWeight.bold,
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    ),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Same hiding as the normal line. Unlike that line, this one sets no line
                        // height, so its height follows the font.
                        invisibleToUser()
                    }.align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * The preview uses fixed sample strings to show the layout with both lines filled.
 */
@Preview(showBackground = true)
@Composable
fun GhostTilesComponentPreview() {
    MaterialTheme {
        // Both fields are set here, so the null branches for a missing line do not appear in this
        // preview.
        GhostTilesComponent(
            tile = GhostTileBlock(
                normalTextField = "Normal Text",
                boldTextField = "Bold Text"
            ),
            buttonAccessibilityText = "Shop Now"
        )
    }
}
