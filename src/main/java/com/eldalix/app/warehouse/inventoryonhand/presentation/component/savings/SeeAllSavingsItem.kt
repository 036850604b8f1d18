/*
 * Draws a tappable "see all savings" card as a lazy list item: a white box holding a centered row
 * with a savings icon and a bold label, followed by a full-width divider. Tapping anywhere on the
 * box calls navigateToAllSavings. The seeAllSavings string is both the visible label and the
 * card's only accessibility description.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray300
import com.eldalix.app.warehouse.presentation.theme.gray500
import com.eldalix.app.warehouse.presentation.theme.gray900

@Composable
fun LazyItemScope.SeeAllSavingsItem(
    navigateToAllSavings: () -> Unit,
    seeAllSavings: String,
) {
    // Modifier order matters here: padding comes first, so the white rounded background, the
    // border and the click region all sit inside the 16dp horizontal and 8dp vertical margin.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
        .wrapContentHeight()
        .border(
            width = 1.dp,
            color = gray500
        )
        .clickable { navigateToAllSavings() }
        .clearAndSetSemantics {
        // clearAndSetSemantics drops the semantics of the icon and text inside, so accessibility
        // services see the card as a single element announced by this string.
        contentDescription = seeAllSavings
    }

    // TopStart alignment applies to the Box's single child, a full-width Row, so the visible
    // centering comes from the Row's own arrangement.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has an empty description, and its semantics are cleared as well, so it adds
            // nothing for accessibility.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.savings),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics {  }
            )

            // A 4dp gap keeps the 24dp icon from touching the label.
            Spacer(Modifier.width(4.dp))

            // The label is centered, bold at weight 700, 16sp on a 20sp line height, in the
            // bundled font resource.
            Text(
                text = seeAllSavings,
                style = TextStyle(
                    color = gray900,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
            )
        }
    }
    // The divider is drawn after the Box, outside its padding, so it spans the full item width
    // below the card.
    TabRowDefaults.Divider(modifier = Modifier.fillMaxWidth(), color = gray300, thickness = 1.dp)
}
