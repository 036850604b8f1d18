/*
 * Parses a JSON string into a DigitalCardDTO with Gson, checks its required fields, and maps its
 * cards into DigitalCardType objects and their business licenses into LicenseType objects.
 * Validation uses check, so any missing or empty required field throws IllegalStateException, and
 * most messages carry the member card number of the card involved. The top-level list and hash are
 * checked once at parse time. Card fields are checked only in toDigitalCardTypes, and license
 * fields only in toLicenseTypes. Reward estimate and payments are optional sections whose presence
 * is recorded as flags on the DigitalCardType.
 */
package com.eldalix.app.android.ui.digitalmembership.mapper

import com.eldalix.app.android.ui.digitalmembership.model.BusinessLicense
import com.eldalix.app.android.ui.digitalmembership.model.DigitalCard
import com.eldalix.app.android.ui.digitalmembership.model.DigitalCardDTO
import com.eldalix.app.android.ui.digitalmembership.model.DigitalCardErrorDTO
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType
import com.eldalix.app.android.ui.digitalmembership.model.MissingFieldDescriptionMessage
import com.eldalix.app.android.ui.digitalmembership.model.Payments
import com.eldalix.app.android.ui.digitalmembership.model.RewardEstimate
import com.eldalix.app.ui.account.model.DigitalCardType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private const val DIGITAL_CARD_MUST_BE_NON_EMPTY = "Digital Cards must be non-empty"

/**
 * The checks run in order and stop at the first failure. After each null check, the non-null smart
 * cast lets the following isNotEmpty call compile. Returns the receiver so it can be chained after
 * parsing.
 */
private fun DigitalCardDTO.checkRequiredFields(): DigitalCardDTO {
    check(digitalCards != null) { "Digital Cards is null" }
    check(digitalCards.isNotEmpty()) { DIGITAL_CARD_MUST_BE_NON_EMPTY }
    check(dmcHash != null) { "DMC Hash is null" }
    check(dmcHash.isNotEmpty()) { "DMC Hash must be non-empty" }
    return this
}

/**
 * Both mappers read fields that toDigitalCardDTO has already checked for a DTO it produced.
 */
fun DigitalCardDTO.toDigitalCardTypes(): List<DigitalCardType> = toDigitalCardTypes(digitalCards, dmcHash)
fun DigitalCardDTO.toLicenseTypes(): List<LicenseType> = toLicenseTypes(digitalCards)

/**
 * The empty guard repeats the DTO-level rule, so an empty list fails here even for a DTO built
 * some other way. Each card is validated as it is mapped, so one invalid card aborts the whole
 * list.
 */
private fun toDigitalCardTypes(digitalCards: List<DigitalCard>, dmcHash: String) =
    if (digitalCards.isNotEmpty()) digitalCards.map { it.toDigitalCardType(dmcHash) }
    else throw IllegalStateException(DIGITAL_CARD_MUST_BE_NON_EMPTY)

/**
 * flatMap merges the licenses of every card into one list, each tagged with its owning card
 * number. A card with null licenses adds nothing: two cards holding 2 and 0 licenses give 2
 * LicenseType objects. Card fields other than the licenses are not validated on this path.
 */
private fun toLicenseTypes(digitalCards: List<DigitalCard>) =
    if (digitalCards.isNotEmpty()) digitalCards.flatMap { it.businessLicenses?.toLicenseTypes(it.memberCardNumber) ?: emptyList() }.toList()
    else throw IllegalStateException(DIGITAL_CARD_MUST_BE_NON_EMPTY)

/**
 * Validates the card before copying anything, so a DigitalCardType is built only from a card that
 * passed every check.
 */
private fun DigitalCard.toDigitalCardType(dmcHash: String) = checkRequiredFields().let {
    DigitalCardType().apply {
        memberCardNumber = it.memberCardNumber
        firstName = it.firstName
        lastName = it.lastName
        enrollmentDate = it.enrollmentDate
        expirationDate = it.expirationDate
        tierName = it.tier.name
        tierCode = it.tier.code
        kindName = it.kind.name
        kindCode = it.kind.code
        profileId = it.profileId
        this.dmcHash = dmcHash
        // A missing auto-renew value is treated as false.
        isAutoRenew = it.autoRenewEnabled ?: false
        businessName = it.businessName
        memberImage = it.memberImage
        userPromoCode = it.userPromoCode
        memberRoleName = it.memberRole.name
        memberRoleCode = it.memberRole.code
        // The optional sections are applied after the base fields, and each one sets its own
        // presence flag.
        it.rewardEstimate.toDigitalCardType(this)
        it.payments.toDigitalCardType(this)
    }
}

/**
 * A null list yields an empty list. Each license is validated with the card number used in its
 * error messages.
 */
fun List<BusinessLicense>?.toLicenseTypes(memberCardNumber: String): List<LicenseType> =
    this?.map { businessLicense ->
        businessLicense.checkRequiredFields(memberCardNumber).toLicenseTypes(memberCardNumber)
    } ?: emptyList()

/**
 * Builds one LicenseType without validating it; the list overload above does the checks.
 */
fun BusinessLicense.toLicenseTypes(memberCardNumber: String) = LicenseType().also {
    it.licenseMemberCardNumber = memberCardNumber
    it.licenseCategory = licenseCategory
    it.licenseNumber = licenseNumber
    it.issuingAgency = issuingAgency
}

/**
 * Copies values only when an estimate exists, and a null issued value becomes false. The presence
 * flag is assigned in both cases, so it always reflects this call.
 */
private fun RewardEstimate?.toDigitalCardType(digitalCardType: DigitalCardType) {
    this?.let {
        digitalCardType.apply {
            startDate = it.startDate
            issued = it.issued ?: false
            currencyCode = it.currencyCode
            rewardBalance = it.rewardBalance
            lastPurchaseDate = it.lastPurchaseDate
        }
    }
    digitalCardType.isHasRewardEstimate = (this != null)
}

/**
 * The order of the checks decides which error is reported first. Fields checked before the member
 * card number may build messages while that number is still null.
 */
private fun DigitalCard.checkRequiredFields(): DigitalCard {
    check(enrollmentDate != null) { missingDescriptionMessage("Enrollment Date is null", memberCardNumber) }
    check(enrollmentDate.isNotEmpty()) { missingDescriptionMessage("Enrollment Date must be non-empty", memberCardNumber) }
    check(lastName != null) { missingDescriptionMessage("Last Name is null", memberCardNumber) }
    check(lastName.isNotEmpty()) { missingDescriptionMessage("Last Name must be non-empty", memberCardNumber) }
    check(firstName != null) { missingDescriptionMessage("First Name is null", memberCardNumber) }
    check(firstName.isNotEmpty()) { missingDescriptionMessage("First Name must be non-empty", memberCardNumber) }
    check(kind != null) { missingDescriptionMessage("Kind is null", memberCardNumber) }
    check(kind.code != null) { missingDescriptionMessage("Kind Code is null", memberCardNumber) }
    check(kind.code.isNotEmpty()) { missingDescriptionMessage("Kind Code must be non-empty", memberCardNumber) }
    check(kind.name != null) { missingDescriptionMessage("Kind Name is null", memberCardNumber) }
    check(kind.name.isNotEmpty()) { missingDescriptionMessage("Kind Name must be non-empty", memberCardNumber) }
    // These two messages omit the card number, since the number itself is the missing field.
    check(memberCardNumber != null) { "Member Card Number is null" }
    check(memberCardNumber.isNotEmpty()) { "Member Card Number must be non-empty" }
    check(memberRole != null) { missingDescriptionMessage("Member Role is null", memberCardNumber) }
    check(memberRole.code != null) { missingDescriptionMessage("Member Role code is null", memberCardNumber) }
    check(memberRole.code.isNotEmpty()) { missingDescriptionMessage("Member Role code must be non-empty", memberCardNumber) }
    check(memberRole.name != null) { missingDescriptionMessage("Member Role name is null", memberCardNumber) }
    check(memberRole.name.isNotEmpty()) { missingDescriptionMessage("Member Role name must be non-empty", memberCardNumber) }
    // Payments is optional, but when present its own member card number must be non-null and
    // non-empty.
    payments?.let {
        // isCCLinked is read but not validated
        it.isCCLinked
        check(it.memberCardNumber != null) { missingDescriptionMessage("Member Card Number is null", memberCardNumber) }
        check(it.memberCardNumber.isNotEmpty()) { missingDescriptionMessage("Member Card Number must be non-empty", memberCardNumber) }
    }
    check(profileId != null) { missingDescriptionMessage("Profile ID is null", memberCardNumber) }
    check(profileId.isNotEmpty()) { missingDescriptionMessage("Profile ID must be non-empty", memberCardNumber) }
    check(tier != null) { missingDescriptionMessage("Tier is null", memberCardNumber) }
    check(tier.code != null) { missingDescriptionMessage("Tier code is null", memberCardNumber) }
    check(tier.code.isNotEmpty()) { missingDescriptionMessage("Tier Code must be non-empty", memberCardNumber) }
    check(tier.name != null) { missingDescriptionMessage("Tier Name is null", memberCardNumber) }
    check(tier.name.isNotEmpty()) { missingDescriptionMessage("Tier Name must be non-empty", memberCardNumber) }
    // The reward estimate is optional, but when present its balance is required.
    rewardEstimate?.let {
        check(it.rewardBalance != null) { missingDescriptionMessage("Reward Balance is null", memberCardNumber) }
        check(it.rewardBalance.isNotEmpty()) { missingDescriptionMessage("Reward Balance must be non-empty", memberCardNumber) }
    }
    return this
}

/**
 * The card number comes from the owning card and is used only in error messages.
 */
private fun BusinessLicense.checkRequiredFields(memberCardNumber: String): BusinessLicense {
    check(issuingAgency != null) { missingDescriptionMessage("Issuing Agency is null", memberCardNumber) }
    check(issuingAgency.isNotEmpty()) { missingDescriptionMessage("Issuing Agency must be non-empty", memberCardNumber) }
    check(licenseCategory != null) { missingDescriptionMessage("License Category is null", memberCardNumber) }
    check(licenseCategory.isNotEmpty()) { missingDescriptionMessage("License Category must be non-empty", memberCardNumber) }
    check(licenseNumber != null) { missingDescriptionMessage("License Number is null", memberCardNumber) }
    check(licenseNumber.isNotEmpty()) { missingDescriptionMessage("License Number must be non-empty", memberCardNumber) }
    return this
}

/**
 * A null card number is passed on through orEmpty, so the message can be built when the number is
 * absent.
 */
private fun missingDescriptionMessage(description: String, memberCardNumber: String?) =
    MissingFieldDescriptionMessage(description, memberCardNumber.orEmpty()).toString()

/**
 * Mirrors the reward-estimate mapping: values are copied only when payments exist, and hasPayment
 * is set either way.
 */
private fun Payments?.toDigitalCardType(digitalCardType: DigitalCardType) {
    this?.let {
        digitalCardType.apply {
            isCCLinked = it.isCCLinked
            ccProductType = it.ccProductType
            ccDigits = it.ccDigits
        }
    }
    digitalCardType.hasPayment = (this != null)
}

/**
 * The anonymous TypeToken supplies the target type to Gson. The result is validated immediately,
 * so a null or empty card list or hash throws IllegalStateException before any mapping.
 */
fun String.toDigitalCardDTO(gson: Gson): DigitalCardDTO =
    gson.fromJson<DigitalCardDTO>(this, object : TypeToken<DigitalCardDTO>() {}.type)
        .checkRequiredFields()

/**
 * Error bodies are parsed with no field checks.
 */
fun String.toDigitalCardErrorDTO(gson: Gson): DigitalCardErrorDTO =
    gson.fromJson(this, object : TypeToken<DigitalCardErrorDTO>() {}.type)
