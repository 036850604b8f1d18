/*
 * Sets the helper's membership flag to false without membership, and otherwise to the result of
 * the injected check.
 */
package com.eldalix.app.android.productlisting

internal class MembershipStatusUpdater(
    private val helper: ProductListingHelper,
    private val checkMembershipStatus: () -> Boolean
) {
    suspend operator fun invoke(hasMembership: Boolean) {
        if (hasMembership) {
            helper.hasValidMemberShip.value = checkMembershipStatus.invoke()
        } else {
            helper.hasValidMemberShip.value = false
        }
    }
}
