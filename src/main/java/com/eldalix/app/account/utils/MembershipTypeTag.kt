/*
 * Pairs each membership tier constant with a human-readable label held in value.
 */
package com.eldalix.app.account.utils

enum class MembershipTypeTag(val value: String) {
    Business("Business Member"),
    BusinessExecutive("Business Executive Member"),
    Gold("Gold Star Member"),
    Executive("Executive Member")
}
