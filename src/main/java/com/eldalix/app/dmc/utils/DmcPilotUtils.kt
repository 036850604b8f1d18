/*
 * Decides whether a membership card belongs to the feature-flagged set of card types. A card
 * matches through one of two paths. The first is an employee match: its kind code equals a flag
 * entry and the card is an "AEMP" card whose role is neither MHSE nor MADD. The second is a
 * non-employee match: after dropping "AEMP" entries, any remaining flag entry equals the card's
 * kind code or member role code, ignoring case.
 */
package com.eldalix.app.dmc.utils

import com.eldalix.app.storage.database.entity.CoreDigitalCardType

fun isDmcCardTypesMatched(
    membershipData: CoreDigitalCardType,
    dmcCardTypeFeatureFlagList: List<String>
): Boolean {
    // A card with no kindCode never matches, even if its role code is listed.
    membershipData.kindCode?.let {
        return isEmployeeKindInFeatureFlag(
            membershipData,
            dmcCardTypeFeatureFlagList
        )
                || isNonEmployeeInFeatureFlags(
            membershipData,
            dmcCardTypeFeatureFlagList
        )
    } ?: return false
}

private fun isEmployeeKindInFeatureFlag(
    membershipData: CoreDigitalCardType,
    dmcCardTypeFeatureFlagList: List<String>
): Boolean {
    // An empty flag list means no card type is enabled.
    return if (dmcCardTypeFeatureFlagList.isNullOrEmpty()) {
        false
    } else {
        for (featureKind in dmcCardTypeFeatureFlagList) {
            // Flag entries are compared to the kind code without regard to case, while
            // isKindTypeEmployee requires the exact "AEMP".
            if (featureKind.equals(
                    membershipData.kindCode,
                    true
                ) && isKindTypeEmployee(membershipData)
            ) {
                return true
            }
        }
        false
    }
}

// Excluding MHSE and MADD member roles from employee card
private fun isKindTypeEmployee(membershipData: CoreDigitalCardType) =
    membershipData.kindCode == "AEMP" &&
            membershipData.memberRoleCode != "MHSE" &&
            membershipData.memberRoleCode != "MADD"

/**
 * With flags ["AEMP"] and an AEMP card with role MHSE, both paths fail; adding "MHSE" to the flags
 * makes this path match through the role code.
 */
private fun isNonEmployeeInFeatureFlags(
    membershipData: CoreDigitalCardType,
    dmcCardTypeFeatureFlagList: List<String>
): Boolean {
    // Excluding Employee card Type to get Non Employee
    val nonEmployeeKindList = mutableListOf<String>().apply {
        // "AEMP" entries are removed here so that employee cards are admitted only through the
        // stricter employee check.
        addAll(dmcCardTypeFeatureFlagList.filter { !it.equals("AEMP", true) })
    }

    return if (nonEmployeeKindList.isNullOrEmpty()) {
        false
    } else {
        for (featureKind in nonEmployeeKindList) {
            if (featureKind.equals(
                    membershipData.kindCode, true
                ) || featureKind.equals(membershipData.memberRoleCode, true)
            ) {
                return true
            }
        }
        false
    }
}
