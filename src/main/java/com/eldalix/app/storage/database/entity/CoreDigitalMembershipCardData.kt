/*
 * Converts between CoreDigitalCardType and its stored row, in which the card number and the whole
 * card, serialized to JSON, are both kept encrypted through EncryptDecryptUtils.
 */
package com.eldalix.app.storage.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.eldalix.app.storage.EncryptDecryptUtils
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "coreDigitalMembershipCardData")
data class CoreDigitalMembershipCardData(
    @PrimaryKey val memberCardNumber: String,
    val memberCardInfo: String
)

/**
 * Base64 and JSON failures yield a default CoreDigitalCardType instead of an exception.
 */
fun CoreDigitalMembershipCardData.toDecryptedDigitalCardType(util: EncryptDecryptUtils): CoreDigitalCardType {
    return util.decryptObj(memberCardInfo)
}

fun List<CoreDigitalMembershipCardData>.toDecryptedListOfDigitalCardType(util: EncryptDecryptUtils): List<CoreDigitalCardType> {
    return map { coreDigitalMembershipCardData ->
        coreDigitalMembershipCardData.toDecryptedDigitalCardType(util)
    }
}

/**
 * Returns null when memberCardNumber is null, so a card without a number produces no row.
 */
fun CoreDigitalCardType.toEncryptedDigitalMembershipCardData(util: EncryptDecryptUtils): CoreDigitalMembershipCardData? {
    return memberCardNumber?.let { memberCardNumberNonNull ->
        CoreDigitalMembershipCardData(
            memberCardNumber = memberCardNumberNonNull.toEncryptedMembershipNumberString(util) ?: return null,
            memberCardInfo = util.encrypt(this)
        )
    }
}

/**
 * Encryption is deterministic, so a given card number always maps to the same stored primary key.
 */
fun String.toEncryptedMembershipNumberString(util: EncryptDecryptUtils): String {
    return util.encrypt(this)
}
