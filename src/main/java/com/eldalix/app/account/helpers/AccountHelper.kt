/*
 * Sets which account-screen sections and items are active, and derives a membership status from
 * digital card data. initFeatures sets the starting state, and activateFeature, deactivateFeature
 * and the passkey updaters then switch single entries on or off. Each of these returns new
 * data-class copies and leaves the input list unchanged. Membership checks go through
 * isMemberShipValid and isMemberExpired, which use the card util's expiration counter.
 */
package com.eldalix.app.account.helpers

import android.content.Context
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.AccountItem
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.core.telemetry.TransactionType
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.dmc.presentation.ui.MembershipCardUtil
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AccountHelper @Inject constructor(
    private val dmcMembershipCardUtil: DMCMembershipCardUtil,
    private val telemetry: Telemetry,
    private val appUtils: AppUtils,
    @ApplicationContext private val context: Context
) {

    /**
     * Deactivates items whose feature is security, rewards or membershipDetails, ignoring case,
     * and auth-required items when the user is not authorized; a null authRequire counts as not
     * required. It only turns items off, so an item that is already inactive stays inactive.
     */
    private fun initSubFeatures(items: List<AccountItem>, isAuthorized: Boolean): List<AccountItem> {
        return items.map { item ->
            var updatedItem = item

            if (item.feature.equals("security", ignoreCase = true) ||
                item.feature.equals("rewards", ignoreCase = true) ||
                item.feature.equals("membershipDetails", ignoreCase = true) ||
                item.feature.equals("security", ignoreCase = true) || (item.authRequire == true && !isAuthorized)
            ) {
                updatedItem = item.copy(active = false)
            }

            updatedItem
        }
    }

    /**
     * Returns true at the first card that has an expiration date and is not expired; an empty
     * list, or one where no card has a date, gives false.
     */
    private fun isMemberShipValid(members: List<CoreDigitalCardType>): Boolean {
        for (member in members) {
            // Members without an expiration date are skipped
            val expirationDate = member.expirationDate
            if (expirationDate != null && !isMemberExpired(expirationDate, member.isAutoRenew)) {
                return true
            }
        }

        return false
    }

    /**
     * Activates every item and section whose feature matches, ignoring case; a matching item does
     * not activate its parent section. Null items stay null, and sections that do not match are
     * still copied.
     */
    fun activateFeature(sections: List<AccountSections>, feature: String): List<AccountSections> {
        return sections.map { section ->

            val updatedItems = section.items?.map { item ->
                if (item.feature.equals(feature, ignoreCase = true)) {
                    val updatedItem = item.copy(active = true)
                    updatedItem // Update the item
                } else {
                    item // return the same item if not matched
                }
            }

            if (section.feature.equals(feature, ignoreCase = true)) {
                val updatedSection = section.copy(active = true, items = updatedItems)
                updatedSection // Update the section
            } else {
                // Return the section with updated items
                section.copy(items = updatedItems)
            }
        }
    }

    /**
     * Only top-level sections are compared, so items inside a section are never deactivated here.
     */
    fun deactivateFeature(
        sections: List<AccountSections>,
        feature: String
    ): List<AccountSections> {
        return sections.map { section ->
            if (section.feature.equals(feature, ignoreCase = true)) {
                section.copy(active = false) // Update the specific section
            } else {
                section // Return the unchanged section
            }
        }
    }

    /**
     * Example: if authenticated, with one card that has no expiration date and one that is not
     * expired, the result is VALID; the same cards unauthenticated, or an empty list, give
     * INVALID.
     */
    fun getMembershipStatus(
        membershipData: List<CoreDigitalCardType>,
        isAuthenticated: Boolean
    ): MembershipStatus {
        return if (membershipData.isNotEmpty() && isAuthenticated) {
            if (isMemberShipValid(membershipData)) {
                MembershipStatus.VALID
            } else {
                MembershipStatus.EXPIRED
            }
        } else {
            MembershipStatus.INVALID
        }
    }

    fun initFeatures(
        sections: List<AccountSections>,
        isAuthorized: Boolean
    ): List<AccountSections> {
        return sections.map { section ->

            val updatedItems = section.items?.let { items -> initSubFeatures(items, isAuthorized) }

            // Sections for passKey, executiveReward and license start inactive, as do
            // auth-required sections for unauthorized users; the updated items are kept in both
            // branches.
            if (section.feature.equals("passKey", ignoreCase = true) ||
                section.feature.equals("executiveReward", ignoreCase = true) ||
                section.feature.equals("license", ignoreCase = true) ||
                (section.authRequire == true && !isAuthorized)
            ) {
                section.copy(active = false, items = updatedItems)
            } else {
                section.copy(items = updatedItems)
            }
        }
    }

    fun isFeaturePasskeyExisted(list: List<AccountSections>): Boolean {
        if (list.isEmpty()) {
            return false
        }

        list.forEach {
            // Unlike activateFeature, this match is case-sensitive, so a section whose feature is
            // passkey is not found.
            if (it.feature == "passKey") {
                return true
            }
        }
        return false
    }

    /**
     * Example: a counter at or below HOLD_EXPIRED_DAYS still counts as not expired when
     * isAutoRenew is true.
     */
    fun isMemberExpired(expirationDate: String, isAutoRenew: Boolean): Boolean {
        // Number of days until the membership expires
        val expirationCounter = dmcMembershipCardUtil.getExpirationCounter(expirationDate)

        // Expired once the counter is at or below HOLD_EXPIRED_DAYS and the membership doesn't auto-renew
        return expirationCounter <= MembershipCardUtil.HOLD_EXPIRED_DAYS && !isAutoRenew
    }

    fun isOrientationLandscape(): Boolean {
        return appUtils.isLandscapeMode()
    }

    /**
     * A card is eligible only with a non-empty card number and either tierName EXECUTIVE or
     * kindCode AEMP; both comparisons are exact.
     */
    fun isRewardsEligible(membershipData: CoreDigitalCardType): Boolean {
        val memberCardNumber = membershipData.memberCardNumber

        return memberCardNumber != null &&
                memberCardNumber.isNotEmpty() &&
                (membershipData.tierName == "EXECUTIVE" || membershipData.kindCode == "AEMP")
    }

    /**
     * The returned transaction id must be passed to stopUiTrace to end the same trace.
     */
    fun startUiTrace(transactionType: TransactionType): String {
        return telemetry.createTransaction(type = transactionType)
    }

    fun stopUiTrace(transactionId: String) {
        telemetry.stopTransaction(transactionId = transactionId)
    }

    fun updateFeaturePasskeyIntroducing(list: List<AccountSections>): ArrayList<AccountSections> {
        // Works on a copy of the list, so the caller's list is left unchanged.
        val localItems = ArrayList(list)

        for (idx in localItems.indices) {
            val item = localItems[idx]
            if (item.feature == "passKey") {
                localItems[idx] = item.copy(active = true)
            }
        }
        return localItems
    }

    fun updateFeaturePasskeyResume(list: List<AccountSections>): ArrayList<AccountSections> {
        val localItems = ArrayList(list)

        for (idx in localItems.indices) {
            val item = localItems[idx]
            if (item.feature == "passKey") {
                // Besides activating the section, replaces its title with the resume-setup string
                // from the application context's resources.
                localItems[idx] = item.copy(
                    title = context.getString(R.string.resume_pass_key_setup),
                    active = true
                )
            }
        }
        return localItems
    }
}
