/*
 * Draws a fixed, full-screen, white placeholder for a missing internet connection: a decorative
 * image above one centred message. It takes no parameters and reads no state, so only the theme's
 * font family and the localized string can change what it shows.
 */
package com.eldalix.app.onboarding.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.onboarding.R
import com.eldalix.app.onboarding.presentation.theme.dimen16
import com.eldalix.app.onboarding.presentation.theme.dimen40
import com.eldalix.app.onboarding.presentation.theme.dimen56
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
internal fun NoInternetScreen() {
    // Children stack from the top and are centred horizontally. The 16 dp vertical padding plus
    // the dimen16 spacer sets the gap above the image.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(horizontal = 0.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(dimen16))
        // With a null contentDescription, accessibility services treat the image as decorative and
        // skip it, leaving the message to carry the meaning. The height is fixed at dimen56, and
        // the image's default fit scaling keeps the drawable's aspect ratio inside that box.
        Image(
            painter = painterResource(id = R.drawable.ic_location_not_found),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .width(dimen40)
                .height(dimen56),
        )
        Spacer(Modifier.height(dimen16))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The explicit colour, size, weight, family, alignment and line height take precedence
            // over the same fields of labelSmall, so only that style's other attributes apply.
            Text(
                text = stringResource(R.string.warehouse_no_internet_connection),
                color = PalletColor.gray40,
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Marking the message as a heading lets screen-reader users jump straight
                        // to it.
                        heading()
                    },
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
