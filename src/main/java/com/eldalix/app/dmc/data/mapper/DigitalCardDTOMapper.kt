/*
 * Converts a card service's JSON into validated DTOs and then into flat database entities, one
 * CoreDigitalCardType per card and one CoreLicenseType per business license. The expected path is
 * toDigitalCardDTO, which parses with Gson and checks the top-level card list and hash, followed
 * by toDigitalCardTypes and toLicenseTypes on the result. Per-card and per-license fields are
 * checked only during that second step, so a bad card fails the whole list conversion with an
 * IllegalStateException. Nested reward and payment data is written into the same card entity, with
 * flags that record whether each section was present.
 */
package com.eldalix.app.dmc.data.mapper

import com.eldalix.app.dmc.data.model.BusinessLicense
import com.eldalix.app.dmc.data.model.DigitalCard
import com.eldalix.app.dmc.data.model.DigitalCardDTO
import com.eldalix.app.dmc.data.model.DigitalCardErrorDTO
import com.eldalix.app.dmc.data.model.MissingFieldDescriptionMessage
import com.eldalix.app.dmc.data.model.Payments
import com.eldalix.app.dmc.data.model.RewardEstimate
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Validates only the top-level fields, and the first failing check ends it. Per-card fields are
 * checked later, while mapping.
 */
private fun DigitalCardDTO.checkRequiredFields(): DigitalCardDTO {
    digitalCards ?: throw IllegalStateException("Digital Cards is null")
    check(digitalCards.isNotEmpty()) { "Digital Cards must be non-empty" }
    checkNotNull(dmcHash) { "DMC Hash is null" }
    check(dmcHash.isNotEmpty()) { "DMC Hash must be non-empty" }
    return this
}

/**
 * Expects a DTO that has already passed checkRequiredFields, as toDigitalCardDTO does, so the card
 * list and hash are present and non-empty.
 */
fun DigitalCardDTO.toDigitalCardTypes(): List<CoreDigitalCardType> =
    digitalCards.toDigitalCardTypes(dmcHash)

fun DigitalCardDTO.toLicenseTypes(): List<CoreLicenseType> =
    digitalCards.toLicenseTypes()

/**
 * Checks emptiness again because this can be reached without toDigitalCardDTO. Every card is
 * stamped with the same DTO-level hash.
 */
private fun List<DigitalCard>.toDigitalCardTypes(dmcHash: String): List<CoreDigitalCardType> {
    check(isNotEmpty()) { "Digital Cards must be non-empty" }
    return map { it.toDigitalCardType(dmcHash) }
}

private fun List<DigitalCard>.toLicenseTypes(): List<CoreLicenseType> {
    check(isNotEmpty()) { "Digital Cards must be non-empty" }
    // Flattens every card's licenses into one list. Each license is tagged with the member card
    // number of the card that owns it, so two cards with one license each give two entries. A card
    // with null licenses adds nothing.
    return buildList {
        this@toLicenseTypes.forEach { digitalCard ->
            digitalCard.businessLicenses.toLicenseTypes(digitalCard.memberCardNumber).also(this::addAll)
        }
    }
}

private fun DigitalCard.toDigitalCardType(dmcHash: String): CoreDigitalCardType {
    // Runs before the entity is created, so a card with any missing required field throws instead
    // of yielding a half-filled row.
    checkRequiredFields()
    return CoreDigitalCardType().apply {
        memberCardNumber = this@toDigitalCardType.memberCardNumber
        firstName = this@toDigitalCardType.firstName
        lastName = this@toDigitalCardType.lastName
        enrollmentDate = this@toDigitalCardType.enrollmentDate
        expirationDate = this@toDigitalCardType.expirationDate
        tierName = this@toDigitalCardType.tier.name
        tierCode = this@toDigitalCardType.tier.code
        kindName = this@toDigitalCardType.kind.name
        kindCode = this@toDigitalCardType.kind.code
        profileId = this@toDigitalCardType.profileId
        // The label is required: the parameter shadows the entity's dmcHash, and a bare assignment
        // would target the parameter.
        this@apply.dmcHash = dmcHash
        // Missing auto-renew is stored as false.
        isAutoRenew = this@toDigitalCardType.autoRenewEnabled ?: false
        businessName = this@toDigitalCardType.businessName
        memberImage = this@toDigitalCardType.memberImage
        userPromoCode = this@toDigitalCardType.userPromoCode
        memberRoleName = this@toDigitalCardType.memberRole.name
        memberRoleCode = this@toDigitalCardType.memberRole.code
        isDWEnabled = this@toDigitalCardType.dwEnabled
        isCobranded = this@toDigitalCardType.isCobranded
        // Both nested sections write into this same entity rather than into separate rows.
        this@toDigitalCardType.rewardEstimate.toDigitalCardType(this)
        this@toDigitalCardType.payments.toDigitalCardType(this)
    }
}

/**
 * Sets hasRewardEstimate so readers can tell an absent estimate from default field values. When it
 * is absent, the reward fields are left untouched. A null issued becomes false.
 */
private fun RewardEstimate?.toDigitalCardType(eCCO: CoreDigitalCardType) {
    eCCO.hasRewardEstimate = this != null
    this?.also {
        eCCO.startDate = it.startDate
        eCCO.rewardBalance = it.rewardBalance
        eCCO.issued = it.issued ?: false
        eCCO.currencyCode = it.currencyCode
        eCCO.lastPurchaseDate = it.lastPurchaseDate
    }
}

/**
 * Like the reward mapping, hasPayment records presence, and the card fields are copied only when
 * payments exist.
 */
private fun Payments?.toDigitalCardType(eCCO: CoreDigitalCardType) {
    eCCO.hasPayment = this != null
    this?.also {
        eCCO.ccDigits = it.ccDigits
        eCCO.ccProductType = it.ccProductType
        eCCO.isCCLinked = it.isCCLinked
    }
}

/**
 * Checks run in a fixed order and stop at the first failure with an IllegalStateException. Most
 * messages are built by getMissingDescriptionMessage with the card number attached.
 */
private fun DigitalCard.checkRequiredFields(): DigitalCard {

    // The card number itself is only checked further down, so messages from these earlier checks
    // may carry a null number.
    checkNotNull(this.enrollmentDate) {
        getMissingDescriptionMessage("Enrollment Date is null", this.memberCardNumber)
    }
    check(this.enrollmentDate.isNotEmpty()) {
        getMissingDescriptionMessage("Enrollment Date must be non-empty", this.memberCardNumber)
    }
    checkNotNull(this.lastName) {
        getMissingDescriptionMessage("Last Name is null",this.memberCardNumber)
    }
    check(this.lastName.isNotEmpty()) {
        getMissingDescriptionMessage("Last Name must be non-empty",this.memberCardNumber)
    }
    checkNotNull(this.firstName) {
        getMissingDescriptionMessage("First Name is null",this.memberCardNumber)
    }
    check(this.firstName.isNotEmpty()) {
        getMissingDescriptionMessage("First Name must be non-empty",this.memberCardNumber)
    }
    checkNotNull(this.kind) { getMissingDescriptionMessage("Kind is null",this.memberCardNumber) }
    checkNotNull(kind.code) { getMissingDescriptionMessage("Kind Code is null",this.memberCardNumber) }
    check(this.kind.code.isNotEmpty()) {
        getMissingDescriptionMessage("Kind Code must be non-empty",this.memberCardNumber)
    }
    checkNotNull(this.kind.name) { getMissingDescriptionMessage("Kind Name is null",this.memberCardNumber) }
    check(this.kind.name.isNotEmpty()) {
        getMissingDescriptionMessage("Kind Name must be non-empty",this.memberCardNumber)
    }
    // These two messages are plain strings, because there is no usable card number to attach.
    checkNotNull(this.memberCardNumber) { "Member Card Number is null" }
    check(this.memberCardNumber.isNotEmpty()) { "Member Card Number must be non-empty" }
    checkNotNull(this.memberRole) {
        getMissingDescriptionMessage("Member Role is null", this.memberCardNumber)
    }
    checkNotNull(this.memberRole.code) {
        getMissingDescriptionMessage("Member Role code is null",this.memberCardNumber)
    }
    check(this.memberRole.code.isNotEmpty()) {
        getMissingDescriptionMessage("Member Role code must be non-empty",this.memberCardNumber)
    }
    checkNotNull(this.memberRole.name) {
        getMissingDescriptionMessage("Member Role name is null", this.memberCardNumber)
    }
    check(this.memberRole.name.isNotEmpty()) {
        getMissingDescriptionMessage("Member Role name must be non-empty",this.memberCardNumber)
    }
    // Inside run, this.memberCardNumber is the payment's own field. The error message still
    // reports the outer card's number through the labelled receiver.
    this.payments?.run {
        // CC Linked is allowed to be null.
        this.isCCLinked
        checkNotNull(this.memberCardNumber) {
            getMissingDescriptionMessage("Member Card Number is null", this@checkRequiredFields.memberCardNumber)
        }
        check(this.memberCardNumber.isNotEmpty()) {
            getMissingDescriptionMessage("Member Card Number must be non-empty",this@checkRequiredFields.memberCardNumber)
        }
    }
    checkNotNull(this.profileId) { getMissingDescriptionMessage("Profile ID is null", this.memberCardNumber) }
    check(this.profileId.isNotEmpty()) {
        getMissingDescriptionMessage("Profile ID must be non-empty",this.memberCardNumber)
    }

    checkNotNull(this.tier) { getMissingDescriptionMessage("Tier is null", this.memberCardNumber) }
    checkNotNull(this.tier.code) {
        getMissingDescriptionMessage("Tier code is null",this.memberCardNumber)
    }
    check(this.tier.code.isNotEmpty()) {
        getMissingDescriptionMessage("Tier Code must be non-empty", this.memberCardNumber)
    }
    checkNotNull(this.tier.name) { getMissingDescriptionMessage("Tier Name is null",this.memberCardNumber) }
    check(this.tier.name.isNotEmpty()) {
        getMissingDescriptionMessage("Tier Name must be non-empty",this.memberCardNumber)
    }
    // Only rewardBalance is required when an estimate exists. The other reward fields may be null.
    this.rewardEstimate?.run {
        // Reward Issued is allowed to be null.  It is treated like false.
        checkNotNull(rewardBalance) {
            getMissingDescriptionMessage("Reward Balance is null",this@checkRequiredFields.memberCardNumber)
        }
        check(rewardBalance.isNotEmpty()) {
            getMissingDescriptionMessage("Reward Balance must be non-empty",this@checkRequiredFields.memberCardNumber)
        }
    }
    return this
}

/**
 * A null list maps to an empty list. Each license is validated before conversion, so the first
 * invalid one throws and aborts the whole card list.
 */
fun List<BusinessLicense>?.toLicenseTypes(memberCardNumber: String): List<CoreLicenseType> =
    this?.map { it.checkRequiredFields(memberCardNumber).toLicenseTypes(memberCardNumber) }
        ?: emptyList()

/**
 * Copies the three license fields and links the row to its card by member card number. No
 * validation happens here, so callers should use the list overload above.
 */
fun BusinessLicense.toLicenseTypes(memberCardNumber: String): CoreLicenseType =
    CoreLicenseType().also {
        it.licenseMemberCardNumber = memberCardNumber
        it.licenseCategory = this.licenseCategory
        it.licenseNumber = this.licenseNumber
        it.issuingAgency = this.issuingAgency
    }

/**
 * Uses the card number passed in, because a license carries none of its own. It checks agency,
 * category and number in that order.
 */
private fun BusinessLicense.checkRequiredFields(memberCardNumber: String): BusinessLicense {
    checkNotNull(this.issuingAgency) {
        getMissingDescriptionMessage("Issuing Agency is null", memberCardNumber)
    }
    check(this.issuingAgency.isNotEmpty()) {
        getMissingDescriptionMessage("Issuing Agency must be non-empty", memberCardNumber)
    }
    checkNotNull(this.licenseCategory) {
        getMissingDescriptionMessage("License Category is null", memberCardNumber)
    }
    check(this.licenseCategory.isNotEmpty()) {
        getMissingDescriptionMessage("License Category must be non-empty", memberCardNumber)
    }
    checkNotNull(this.licenseNumber) {
        getMissingDescriptionMessage("License Number is null", memberCardNumber)
    }
    check(this.licenseNumber.isNotEmpty()) {
        getMissingDescriptionMessage("License Number must be non-empty", memberCardNumber)
    }
    return this
}

/**
 * The message text is the string form of MissingFieldDescriptionMessage, combining the issue and
 * the card number, which may be null.
 */
private fun getMissingDescriptionMessage(issue: String, memberCardNumber: String?): String =
    "${MissingFieldDescriptionMessage(issue, memberCardNumber)}"

/**
 * The anonymous TypeToken supplies the target type to Gson. The !! turns a null parse result into
 * a NullPointerException. Top-level validation then runs, so an empty card list or hash fails
 * here.
 */
internal fun String.toDigitalCardDTO(gson: Gson): DigitalCardDTO =
    gson.fromJson<DigitalCardDTO>(this, object : TypeToken<DigitalCardDTO>() {}.type)!!
        .checkRequiredFields()

/**
 * Parses the error body with only a non-null check and no field validation.
 */
internal fun String.toDigitalCardErrorDTO(gson: Gson): DigitalCardErrorDTO {
    return gson.fromJson<DigitalCardErrorDTO>(this, object : TypeToken<DigitalCardErrorDTO>() {}.type)!!
}
