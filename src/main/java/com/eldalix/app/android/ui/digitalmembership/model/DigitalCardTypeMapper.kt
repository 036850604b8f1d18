/*
 * Converts an account-data DigitalCard into the UI DigitalCardType by building an empty
 * DigitalCardType and copying fields across one at a time. Nothing is computed or checked; each
 * target field takes the source value unchanged, except where names differ between the two types.
 */
package com.eldalix.app.android.ui.digitalmembership.model

import com.eldalix.app.account.data.model.DigitalCard
import com.eldalix.app.ui.account.model.DigitalCardType

/**
 * Inside apply, bare this is the new DigitalCardType, so this@toDigitalCard is needed to reach the
 * source card; each line reads the source and writes the target.
 */
fun DigitalCard.toDigitalCard(): DigitalCardType =
    DigitalCardType().apply {
        this.memberCardNumber = this@toDigitalCard.memberCardNumber
        this.firstName = this@toDigitalCard.firstName
        this.lastName = this@toDigitalCard.lastName
        this.enrollmentDate = this@toDigitalCard.enrollmentDate
        this.expirationDate = this@toDigitalCard.expirationDate
        this.memberImage = this@toDigitalCard.memberImage
        this.tierCode = this@toDigitalCard.tierCode
        this.tierName = this@toDigitalCard.tierName
        this.kindCode = this@toDigitalCard.kindCode
        this.kindName = this@toDigitalCard.kindName
        this.rewardBalance = this@toDigitalCard.rewardBalance
        this.businessName = this@toDigitalCard.businessName
        // The source's plain code and name land in the member role fields, not in the kind or tier
        // fields.
        this.memberRoleCode = this@toDigitalCard.code
        this.memberRoleName = this@toDigitalCard.name
        this.profileId = this@toDigitalCard.profileId
        this.dmcHash = this@toDigitalCard.dmcHash
        this.isAutoRenew = this@toDigitalCard.autoRenewEnabled
        this.currencyCode = this@toDigitalCard.currencyCode
        this.lastPurchaseDate = this@toDigitalCard.lastPurchaseDate
        this.startDate = this@toDigitalCard.startDate
        this.issued = this@toDigitalCard.issued
        this.isHasRewardEstimate = this@toDigitalCard.hasRewardEstimate
        this.userPromoCode = this@toDigitalCard.userPromoCode
        // The source's payments value feeds hasPayment on the target.
        this.hasPayment = this@toDigitalCard.payments
        // The CC-linked flag is set through setCCLinked rather than by property assignment.
        this.setCCLinked(this@toDigitalCard.isCCLinked)
        this.ccProductType = this@toDigitalCard.ccProductType
    }
