/*
 * Lists four membership states: valid, invalid, expired and unknown.
 */
package com.eldalix.app.ui.account.model

enum class MembershipStatus {
    VALID,
    INVALID,
    EXPIRED,
    UNKNOWN
}
