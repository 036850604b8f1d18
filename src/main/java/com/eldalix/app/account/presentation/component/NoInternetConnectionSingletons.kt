/*
 * Builds the offline notice as one fixed ColumnScope composable. It stacks a spacer, an icon, a
 * bold title and a centered description. Below them sits a left-aligned pair: a bold heading and
 * an indented description of what still works offline. Every text is gray40 in the theme's font
 * family, and the font sizes step down from 16sp to 14sp to 12sp.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

internal object NoInternetConnectionSingletons {
    /**
     * Although it already runs in a ColumnScope, the content wraps itself in its own full-width
     * Column. Its children are centered horizontally no matter how the caller aligns its column.
     */
    internal val `lambda$1098969873`: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 20dp gap plus the image's 16dp top padding gives 36dp of space above the icon.
            Spacer(Modifier.height(20.dp))
            // Icon
            Image(painter = painterResource(id = R.drawable.ic_no_internet), contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .size(56.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A full-width Box with center alignment centers the title even if the text measures
            // narrower than the row.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.NoConnection_Offline_Title),
                    style = MaterialTheme.typography.bodyLarge, fontWeight = PalletFontWeight.bold,
                    color = PalletColor.gray40,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center, fontSize = 16.sp
                )
            }
            // The 8dp padding on all sides adds a little space between the title and the
            // description and keeps wrapped lines off the screen edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.NoConnection_Offline_Description),
                    style = MaterialTheme.typography.bodyMedium, fontWeight = PalletFontWeight.regular,
                    color = PalletColor.gray40,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center, fontSize = 14.sp
                )
            }

            Spacer(Modifier.height(8.dp))
            // The Box centers the inner column as a block, while that column aligns its own rows
            // to the start. The heading and its indented description therefore stay left-aligned
            // with each other but sit in the middle of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading only fills its own width inside a start-aligned column, so
                    // TextAlign.Center affects it only when it wraps onto more than one line.
                    Text(
                        text = stringResource(R.string.NoConnection_Offline_Description_Available),
                        style = MaterialTheme.typography.bodySmall, fontWeight = PalletFontWeight.bold,
                        color = PalletColor.gray40,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp, lineHeight = 15.sp
                    )
                    // The 10dp start padding indents this text under the heading. The 20dp bottom
                    // padding is the only space below the whole notice.
                    Text(
                        text = stringResource(R.string.NoConnection_Available_Offline_Description),
                        modifier = Modifier.padding(start = 10.dp, top = 0.dp, bottom = 20.dp, end = 0.dp),
                        style = MaterialTheme.typography.bodySmall, fontWeight = PalletFontWeight.regular,
                        color = PalletColor.gray40,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        fontSize = 12.sp, lineHeight = 15.sp)
                }
            }
        }
    }
}
