/*
 * Sets hasValidMemberShip to false unless isValid, and only then runs the supplied check.
 */
package com.eldalix.app.android.nativesearch

internal fun NativeSearchHelper.membershipStatus(
    isValid: Boolean, checkMembershipStatus: () -> Boolean
) {
    if (isValid) {
        hasValidMemberShip.value = checkMembershipStatus()
    } else hasValidMemberShip.value = false
}
