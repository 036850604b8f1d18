package com.eldalix.app.android.ui.digitalmembership.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.eldalix.app.android.util.EncryptionDecryptionUtils
import com.eldalix.app.ui.account.model.DigitalCardType
import com.google.gson.annotations.SerializedName

/**
 * The table stores no plain card data. The key is the encrypted card number, and memberCardInfo is
 * the encrypted card object.
 */
@Entity(tableName = "digitalMembershipCardData")
class DigitalMembershipCardData(
    @PrimaryKey
    @SerializedName("memberCardNumber")
    val memberCardNumber: String,
    @SerializedName("memberCardInfo")
    val memberCardInfo: String
)

suspend fun DigitalMembershipCardData.toDecryptedDigitalCardType(util: EncryptionDecryptionUtils): DigitalCardType {
    return util.decryptObj(this.memberCardInfo)
}

suspend fun List<DigitalMembershipCardData>.toDecryptedListOfDigitalCardType(util: EncryptionDecryptionUtils): List<DigitalCardType> {
    return this.map { it.toDecryptedDigitalCardType(util) }
}

suspend fun DigitalCardType.toEncryptedDigitalMembershipCardData(util: EncryptionDecryptionUtils): DigitalMembershipCardData {
    // The key is encrypted with the same util, so a lookup by card number must first encrypt it
    // through toEncryptedMembershipNumberString.
    return DigitalMembershipCardData(this.memberCardNumber.toEncryptedMembershipNumberString(util), util.encrypt(this))
}

suspend fun String.toEncryptedMembershipNumberString(util: EncryptionDecryptionUtils): String {
    return util.encrypt(this)
}
