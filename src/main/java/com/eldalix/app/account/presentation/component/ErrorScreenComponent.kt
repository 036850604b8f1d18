/*
 * Renders a white, elevated card with an error illustration, a centred message taken from string
 * resources and a full-width button that leads the user on to a membership sync. The button's
 * click handler reports an analytics event through the analytics helper and then calls
 * onNavigation with true, so the caller decides where to navigate. The composable takes no state
 * of its own; everything it shows comes from resources and the design-token colours and fonts.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

@Composable
fun SyncMembershipComponent(
    viewModel: AccountViewModel,
    onNavigation: (Boolean) -> Unit,
    accountFeatureFlagHelper: AccountFeatureFlagHelper,
    accountAnalyticsHelper: AccountAnalyticsHelper
) {
    // The 15dp padding here is applied outside the card and acts as a margin around it, while the
    // Column's own 15dp padding below insets the content from the card's edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 5.dp,
        )
    ) {
        // Children are stacked from the top and centred horizontally, so the image, text and
        // button share one centre line even though the button fills the width.
        Column(
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // This 16dp spacer adds to the Column's 15dp padding, so the image starts 31dp below
            // the card's inner edge.
            Spacer(modifier = Modifier.height(16.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_error_membership),
                contentDescription = ""
            )

            Spacer(modifier = Modifier.height(18.dp))


            // Explicit fontSize, fontWeight, fontFamily and lineHeight take precedence over the
            // matching values of the bodyLarge style passed in the same call, so only the style's
            // remaining attributes come from the theme.
            Text(
                text =  stringResource(R.string.membership_error_content),
                modifier = Modifier.semantics{
                    contentDescription = ""
                },
                color = PalletColor.gray40,
                fontSize = 16.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyLarge
            )

            // At 50dp this is the largest of the three gaps (16, 18, 50), setting the button well
            // apart from the message.
            Spacer(modifier = Modifier.height(50.dp))

            // The analytics event is reported before onNavigation runs, so it is recorded even if
            // navigation replaces this screen; the label content comes from a shared lambda held
            // in ErrorScreenComponentSingletons.
            Button(
                onClick = {
                    accountAnalyticsHelper.reportSyncMembershipClickEvent()
                    onNavigation(true)
                },
                modifier = Modifier
                    .fillMaxWidth(),
                shape = RoundedCornerShape(3.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = PalletColor.costcoBlue,
                ),
                content = ErrorScreenComponentSingletons.`lambda$652360586`
            )
        }
    }
}
