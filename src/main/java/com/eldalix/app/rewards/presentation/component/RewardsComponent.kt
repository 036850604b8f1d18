/*
 * Builds the rewards screen as a full-size scrolling list on the sheet background color. The list
 * holds a reward card, then the membership reward views, and both receive the same membership
 * rewards view model. A page-load callback fires when the composable enters composition. Errors
 * reported by the reward card are passed to the logger, tagged with this component's name.
 */
package com.eldalix.app.rewards.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.rewards.R
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel

@Composable
fun RewardsComponent(
    sharedAccountViewModel: SharedAccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    logger: Logger,
    onOpenLink: () -> Unit,
    onPageLoadEvent: () -> Unit = {}
) {
    // Keyed on Unit, so onPageLoadEvent runs once each time this enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        onPageLoadEvent()
    }
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.Sheet_BackgroundColor))) {
        item {
            // The card reports a message and a throwable, which are logged with the message
            // prefixed as InvalidRewardBalanceException.
            RewardCardComponent(
                sharedAccountViewModel = sharedAccountViewModel,
                membershipRewardsViewModel = membershipRewardsViewModel,
                handleException = { message, throwable ->
                    logger.error("RewardsComponent", "InvalidRewardBalanceException: $message", throwable)
                }
            )
        }

        item {
            MemRewardViews(onOpenLink, membershipRewardsViewModel)
        }
    }
}
