/*
 * Draws a section title row for server-driven screens, with an optional "see all" link that calls
 * onClickSeeAll when tapped. The heading text fills the free width, and the link sits at the row's
 * end. Both parts set their own screen-reader text, built from string resources through the
 * current Context. The row is skipped entirely when the heading and link text are both empty. The
 * link is shown only for a list size in a fixed range.
 */
package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.sp_28

@Composable
fun SectionHeadingComponent(sectionHeading: String, seeAllText: String?, onClickSeeAll: () -> Unit, listSize: Int) {
    // Context is read here because the semantics blocks below are not composable, so they call
    // getString instead of stringResource.
    val context = LocalContext.current

    // Nothing is shown when both the heading and the "see all" text are empty
    if (!(sectionHeading.isEmpty() && (seeAllText.isNullOrEmpty()))) {
        Row(
            modifier = Modifier.padding(start = dp_16, top = dp_8),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The typography is read once and its font family is shared by the heading and the
            // link text.
            val costcoTypography = LocalCostcoTypography.current
            // weight(1f) gives the heading all width left after the link, which pushes the link to
            // the right edge.
            Text(
                text = sectionHeading,
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // The spoken label is the heading followed by a space and the
                        // R.string.ally_heading_level_2 text.
                        contentDescription = sectionHeading +
                            " " + context.getString(R.string.ally_heading_level_2)
                    },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = sp_24,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = costcoTypography.fontFamily,
                    lineHeight = sp_28
                )
            )

            // The link needs non-empty text and a listSize from 2 to 20 inclusive, so 1 or 21
            // hides it while 2 and 20 show it.
            if (!seeAllText.isNullOrEmpty() && listSize in 2..20) {
                Row(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = context.getString(R.string.see_all) +
                                ", " + context.getString(R.string.ally_link) + ", " + sectionHeading
                            role = Role.Button
                        }
                        .clickable {
                            onClickSeeAll.invoke()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.see_all),
                        style = TextStyle(
                            color = PalletColor.Text.link,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = costcoTypography.fontFamily,
                            textAlign = TextAlign.Right,
                            lineHeight = sp_20
                        )
                    )
                    Spacer(modifier = Modifier.width(dp_8))
                    // The chevron has no description because the parent row's semantics already
                    // replace it.
                    Image(
                        painter = painterResource(id = R.drawable.chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dp_14)
                            .padding(dp_1),
                        contentScale = ContentScale.None
                    )
                }
            }
            // In a Row this Spacer has zero width, but it keeps the row at least 16dp tall.
            Spacer(modifier = Modifier.height(dp_16))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSectionHeadingComponent() {
    MaterialTheme {
    }
}
