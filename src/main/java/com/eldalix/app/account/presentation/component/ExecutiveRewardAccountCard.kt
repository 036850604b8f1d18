/*
 * Adapts ExecutiveRewardCardComponent for the account area by passing through both view models,
 * the link callback and the title, and supplying an error callback that sends each reported
 * message and exception to the injected logger under the "RewardsCard" tag.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.runtime.Composable

import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.account.SharedAccountViewModel
import com.eldalix.app.rewards.presentation.component.ExecutiveRewardCardComponent
import com.eldalix.app.rewards.viewmodel.MembershipRewardsViewModel

@Composable
fun ExecutiveRewardAccountCard(
    sharedAccountViewModel: SharedAccountViewModel,
    membershipRewardsViewModel: MembershipRewardsViewModel,
    onOpenLink: () -> Unit,
    logger: Logger,
    title: String
) {
    // The child receives this positionally as its third argument, between the view models and
    // onOpenLink.
    val trackError: (String, Exception) -> Unit = { msg, exp ->
        logger.error("RewardsCard", msg, exp)
    }
    ExecutiveRewardCardComponent(
        sharedAccountViewModel,
        membershipRewardsViewModel,
        trackError,
        onOpenLink,
        title
    )
}
