/*
 * Copies payment-link and reward-balance data from a validated membership into both the account
 * and membership repositories, calling the account repository first in each case. Payments are
 * scanned first to set the link flags and card number. With no reward estimates only the link is
 * written; otherwise each estimate that completes a full set of card number, balance and dates
 * writes the combined record.
 */
package com.eldalix.app.account.presentation.ui

import com.eldalix.app.account.data.model.ValidateMembership

internal suspend fun AccountViewModel.updateRewardBalancePaymentLink(
    data: ValidateMembership,
) {
    try {
        val isCobranded = data.isCobranded == true
        var nonCostcoPayLinked = false
        var isCcPayLinked = false
        var memberCardNumber: String? = null
        var rewardBalance = ""
        var lastPurchaseDate = ""
        var startDate = ""

        // A null estimate list is treated as empty, so it takes the link-only branch below.
        val rewardEstimates =
            if (!data.rewardEstimates.isNullOrEmpty()) {
                data.rewardEstimates
            } else {
                emptyList()
            }

        // Each payment overwrites the flags and card number, so with two payments the second one's
        // values are kept; a null or empty list leaves both flags false.
        data.payments
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { payment ->
                nonCostcoPayLinked = true
                isCcPayLinked = payment.isCCLinked == true
                memberCardNumber = payment.memberCardNumber
            }

        if (rewardEstimates.isNullOrEmpty()) {
            // Without a card number nothing is written, even if payments set the flags.
            if (!memberCardNumber.isNullOrEmpty()) {
                accountRepository.updatePaymentLink(
                    nonCostcoPayLinked,
                    isCcPayLinked,
                    memberCardNumber.toString(),
                )
                membershipRepository.updatePaymentLink(
                    nonCostcoPayLinked,
                    isCcPayLinked,
                    memberCardNumber.toString(),
                )
            }
        } else {
            rewardEstimates.forEach { reward ->
                memberCardNumber = reward.memberCardNumber
                // Empty fields keep the value from an earlier estimate, so a second estimate with
                // no start date is written with the first one's start date.
                reward.rewardEstimateDetail
                    ?.let { detail ->
                        if (!detail.rewardBalance.isNullOrEmpty()) {
                            rewardBalance = detail.rewardBalance
                        }
                        if (!detail.lastPurchaseDate.isNullOrEmpty()) {
                            lastPurchaseDate = detail.lastPurchaseDate
                        }
                        if (!detail.startDate.isNullOrEmpty()) {
                            startDate = detail.startDate
                        }
                    }

                // All four values must be non-empty; an estimate failing this check is skipped
                // with no write.
                if (
                    !memberCardNumber.isNullOrEmpty() &&
                    rewardBalance.isNotEmpty() &&
                    lastPurchaseDate.isNotEmpty() &&
                    startDate.isNotEmpty()
                ) {
                    accountRepository.updateRewardsBalancePaymentLink(
                        nonCostcoPayLinked,
                        rewardBalance,
                        lastPurchaseDate,
                        startDate,
                        isCcPayLinked,
                        memberCardNumber,
                        isCobranded,
                    )
                    membershipRepository.updateRewardsBalancePaymentLink(
                        nonCostcoPayLinked,
                        rewardBalance,
                        lastPurchaseDate,
                        startDate,
                        isCcPayLinked,
                        memberCardNumber,
                        isCobranded,
                    )
                }
            }
        }
    } catch (e: Exception) {
        // An exception stops all later writes, so the account repository may already be updated
        // while the membership repository is not.
        e.printStackTrace()
    }
}
