/*
 * Stores a digital membership card in a Room table as two encrypted strings and converts it to and
 * from the UI DigitalCardType. To save, toEncryptedDigitalMembershipCardData copies the card into
 * a CoreDigitalCardType, encrypts that object into memberCardInfo and encrypts the card number for
 * the primary key. To read, the stored info string is decrypted back into a CoreDigitalCardType
 * and copied into a fresh DigitalCardType. The converters are suspend functions, so callers must
 * run them in a coroutine.
 */
package com.eldalix.app.android.ui.digitalmembership.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.eldalix.app.android.util.EncryptionDecryptionUtils
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.ui.account.model.DigitalCardType
import com.google.gson.annotations.SerializedName

/**
 * Room row keyed by memberCardNumber. When it is built by toEncryptedDigitalMembershipCardData,
 * the key holds the encrypted card number and memberCardInfo holds the whole encrypted card, so
 * neither column is readable without EncryptionDecryptionUtils.
 */
@Entity(tableName = "digitalMembershipCardData")
class DigitalMembershipCardData(
    @PrimaryKey
    @SerializedName("memberCardNumber")
    val memberCardNumber: String,
    @SerializedName("memberCardInfo")
    val memberCardInfo: String
)

/**
 * Decrypts memberCardInfo into a CoreDigitalCardType, then copies that into a new DigitalCardType.
 */
suspend fun DigitalMembershipCardData.toDecryptedDigitalCardType(util: EncryptionDecryptionUtils): DigitalCardType {
    return util.decryptObj(this.memberCardInfo).toAccountDigitalCardType()
}

/**
 * map calls the suspend decrypt for each row in turn, keeping the input order; an empty list
 * yields an empty list.
 */
suspend fun List<DigitalMembershipCardData>.toDecryptedListOfDigitalCardType(util: EncryptionDecryptionUtils): List<DigitalCardType> {
    return this.map { it.toDecryptedDigitalCardType(util) }
}

/**
 * Encrypts the card number and the full card separately, so the key column and the payload column
 * are each written through util.encrypt.
 */
suspend fun DigitalCardType.toEncryptedDigitalMembershipCardData(util: EncryptionDecryptionUtils): DigitalMembershipCardData {
    return DigitalMembershipCardData(this.memberCardNumber.toEncryptedMembershipNumberString(util), util.encrypt(this.toCoreDigitalCardType()))
}

/**
 * This is the same encryption that toEncryptedDigitalMembershipCardData applies to the primary-key
 * value.
 */
suspend fun String.toEncryptedMembershipNumberString(util: EncryptionDecryptionUtils): String {
    return util.encrypt(this)
}

// EncryptionDecryptionUtils reads and writes the stored card as CoreDigitalCardType; these copy its
// fields to and from the account DigitalCardType this screen generation shows.
private fun DigitalCardType.toCoreDigitalCardType(): CoreDigitalCardType = CoreDigitalCardType(
    memberCardNumber = memberCardNumber,
    firstName = firstName,
    lastName = lastName,
    enrollmentDate = enrollmentDate,
    expirationDate = expirationDate,
    memberImage = memberImage,
    tierCode = tierCode,
    tierName = tierName,
    kindCode = kindCode,
    kindName = kindName,
    businessName = businessName,
    memberRoleCode = memberRoleCode,
    memberRoleName = memberRoleName,
    profileId = profileId,
    dmcHash = dmcHash,
    isAutoRenew = isAutoRenew,
    rewardBalance = rewardBalance,
    currencyCode = currencyCode,
    lastPurchaseDate = lastPurchaseDate,
    startDate = startDate,
    issued = issued,
    hasRewardEstimate = isHasRewardEstimate,
    userPromoCode = userPromoCode,
    hasPayment = hasPayment,
    isCCLinked = isCCLinked,
    ccProductType = ccProductType,
    ccDigits = ccDigits
)

/**
 * memberCardNumber is the only field with a default: orEmpty turns a null into an empty string.
 * Every other field is copied unchanged, and the CC-linked flag again goes through setCCLinked.
 */
private fun CoreDigitalCardType.toAccountDigitalCardType(): DigitalCardType = DigitalCardType().also {
    it.memberCardNumber = memberCardNumber.orEmpty()
    it.firstName = firstName
    it.lastName = lastName
    it.enrollmentDate = enrollmentDate
    it.expirationDate = expirationDate
    it.memberImage = memberImage
    it.tierCode = tierCode
    it.tierName = tierName
    it.kindCode = kindCode
    it.kindName = kindName
    it.businessName = businessName
    it.memberRoleCode = memberRoleCode
    it.memberRoleName = memberRoleName
    it.profileId = profileId
    it.dmcHash = dmcHash
    it.isAutoRenew = isAutoRenew
    it.rewardBalance = rewardBalance
    it.currencyCode = currencyCode
    it.lastPurchaseDate = lastPurchaseDate
    it.startDate = startDate
    it.issued = issued
    it.isHasRewardEstimate = hasRewardEstimate
    it.userPromoCode = userPromoCode
    it.hasPayment = hasPayment
    it.setCCLinked(isCCLinked)
    it.ccProductType = ccProductType
    it.ccDigits = ccDigits
}
