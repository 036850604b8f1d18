/*
 * Draws the loading placeholder for the savings results entry. It is a full-width white box with a
 * gray border, holding a centered row with the savings icon and the seeAllSavings label. The label
 * comes from the constructor, and Dimens keeps all sizes in one place. Semantics set on the box
 * replace those of its children, so screen readers get a single element with the button role and
 * an empty description instead of the icon and text.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.gray500
import com.eldalix.app.warehouse.presentation.theme.gray900

internal class SavingsResultsLoadingItem(
    private val seeAllSavings: String,
) {
    // ---------- reusable dimens ----------
    private object Dimens {
        val padding8Dp = 8.dp
        val padding16Dp = 16.dp
        /**
         * Radius of the background's rounded corners, 8 dp. The border call passes no shape, so
         * the border is drawn with square corners.
         */
        val corner12Dp = 8.dp
        val border1Dp = 1.dp
        val icon24Dp = 24.dp
        val space4Dp = 4.dp

        val font16Sp = 16.sp
        val font700 = FontWeight(700)
        val lineHeight20Sp = 20.sp
    }

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Modifier order matters here. Padding comes first, so the 16 dp gap stays outside both
        // the white fill and the border. Moving padding after border would place it inside the
        // outline instead.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.padding16Dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(Dimens.corner12Dp)
                )
                .wrapContentHeight()
                .border(
                    width = Dimens.border1Dp,
                    color = gray500,
                )
                .clearAndSetSemantics {
                    // The empty description together with clearAndSetSemantics keeps the child
                    // Text out of accessibility, leaving only the Button role.
                    contentDescription = ""
                    role = Role.Button
                },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.padding8Dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty contentDescription and the empty clearAndSetSemantics block both keep
                // the icon out of the accessibility tree.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.savings),
                    contentDescription = "",
                    modifier = Modifier
                        .size(Dimens.icon24Dp)
                        .clearAndSetSemantics { }
                )
                // A 4 dp gap between the 24 dp icon and the label.
                Spacer(modifier = Modifier.width(Dimens.space4Dp))
                // The Row's Center arrangement centers the icon and text as one group.
                // TextAlign.Center only affects lines inside the Text's own width.
                Text(
                    text = seeAllSavings,
                    style = TextStyle(
                        color = gray900,
                        fontSize = Dimens.font16Sp,
                        fontWeight = Dimens.font700,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        textAlign = TextAlign.Center,
                        lineHeight = Dimens.lineHeight20Sp
                    )
                )
            }
        }
    }
}
