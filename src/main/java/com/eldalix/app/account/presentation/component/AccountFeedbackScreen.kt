/*
 * Shows a feedback page with a caption, a divider and then a scrolling list of links read from the
 * navigation object. Each row hands its title and URL to the caller's onOpenLink callback when
 * tapped, so the caller decides how the link opens. A page-load analytics event is sent once when
 * the screen enters composition.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.pallet.designtokens.base.PalletColor

@Composable
fun AccountFeedbackScreen(
    accountNavigation: AccountNavigation,
    showAll: Boolean = false,
    accountAnalyticsHelper: AccountAnalyticsHelper,
    onOpenLink: (title: String, url: String) -> Unit,
) {
    // This is read again on every recomposition, and showAll is passed straight through to choose
    // which set of links comes back.
    val feedbackLinks = accountNavigation.getFeedbackLinks(showAll)

    // The Unit key runs the effect once each time the screen enters composition, not on
    // recomposition, so one visit reports one load event.
    LaunchedEffect(Unit) {
        accountAnalyticsHelper.reportFeedbackPageLoadEvent()
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.OpinionLab_Caption),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(16.dp),
        )
        HorizontalDivider()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each link gets a full-width row followed by its own divider, so a divider also sits
            // under the last row.
            items(feedbackLinks) { link ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onOpenLink(link.title, link.url)
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = link.title,
                        style = MaterialTheme.typography.bodyLarge,
                        color = PalletColor.costcoBlue,
                    )
                }
                HorizontalDivider()
            }
        }
    }
}
