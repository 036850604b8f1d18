/*
 * Maps each UserType to the label string used as its user-type tag.
 */
package com.eldalix.app.common.util

class UserTypeTagUtil {

    companion object {
        fun getUsertypeTag(userType: UserType): String {
            // With no else branch this when must cover every UserType value, so a new value fails
            // to compile until it gets a label here.
            return when (userType) {
                UserType.DIGITAL_MEMBERSHIP_CARD -> {
                    "DMC User"
                }
                UserType.PHARMACY -> {
                    "Pharmacy User"
                }
                UserType.PURCHASE -> {
                    "Purchase User"
                }
                UserType.SHOPPING_LIST -> {
                    "Shopping List User"
                }
                UserType.WAREHOUSE_SAVINGS -> {
                    "Savings User"
                }
            }
        }
    }
}
