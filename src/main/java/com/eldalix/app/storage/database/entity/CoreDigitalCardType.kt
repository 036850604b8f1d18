/*
 * Defines the card record that EncryptDecryptUtils serializes to JSON and encrypts, plus list
 * helpers that detect employee-family memberships and list each card's kind code with those
 * memberships relabelled by role.
 */
package com.eldalix.app.storage.database.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization accepts input missing any key. Most flags
 * default to false, but isDWEnabled and isCobranded default to null, keeping "absent" distinct
 * from false.
 */
@Serializable
data class CoreDigitalCardType(
    var memberCardNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var enrollmentDate: String? = null,
    var expirationDate: String? = null,
    var memberImage: String? = null,
    var tierCode: String? = null,
    var tierName: String? = null,
    var kindCode: String? = null,
    var kindName: String? = null,
    var businessName: String? = null,
    var memberRoleCode: String? = null,
    var memberRoleName: String? = null,
    var profileId: String? = null,
    var dmcHash: String? = null,
    var isAutoRenew: Boolean = false,
    var rewardBalance: String? = null,
    var currencyCode: String? = null,
    var lastPurchaseDate: String? = null,
    var paymentCards: String? = null,
    var startDate: String? = null,
    var issued: Boolean = false,
    var hasRewardEstimate: Boolean = false,
    var userPromoCode: String? = null,
    var hasPayment: Boolean = false,
    var isCCLinked: Boolean = false,
    var ccProductType: String? = null,
    var ccDigits: String? = null,
    var isDWEnabled: Boolean? = null,
    var isCobranded: Boolean? = null
)

/**
 * Both checks ignore case and are false for a null kindCode or memberRoleCode; e.g. kindCode
 * "aemp" with role "MADD" is true, while "AEMP" with role "MPRI" is false.
 */
fun CoreDigitalCardType.isEmployeeFamilyMembership(): Boolean =
    this.kindCode.equals("AEMP", ignoreCase = true) &&
            (this.memberRoleCode.equals("MHSE", ignoreCase = true) || this.memberRoleCode.equals("MADD", ignoreCase = true))

fun List<CoreDigitalCardType>.hasEmployeeFamilyMembership(): Boolean = this.any { it.isEmployeeFamilyMembership() }

/**
 * Matching cards get a copy with the role code as kindCode, e.g. AEMP with MHSE becomes kindCode
 * MHSE; the input objects are not changed and other cards pass through as they are.
 */
fun List<CoreDigitalCardType>.mapEmployeeFamilyMembershipRoleToType(): List<CoreDigitalCardType> = this.map { cardType ->
    if (cardType.isEmployeeFamilyMembership()) {
        cardType.copy(kindCode = cardType.memberRoleCode)
    } else {
        cardType
    }
}

/**
 * A null kindCode becomes an empty string, so the result has one entry per card, in input order.
 */
fun List<CoreDigitalCardType>.getKindCodes(): List<String> =
    this.mapEmployeeFamilyMembershipRoleToType().map { it.kindCode ?: "" }
