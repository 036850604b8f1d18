package com.eldalix.app.storage.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Deleting the CoreDigitalMembershipCardData row with the matching memberCardNumber also deletes
 * its licenses; SQLite skips the foreign key check when licenseMemberCardNumber is null, so such
 * rows have no parent.
 */
@Serializable
@Entity(
    tableName = "coreLicenseType",
    foreignKeys = [
        ForeignKey(
            entity = CoreDigitalMembershipCardData::class,
            parentColumns = ["memberCardNumber"],
            childColumns = ["licenseMemberCardNumber"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class CoreLicenseType(
    @PrimaryKey(autoGenerate = true) // Auto-increment primary key
    var id: Int = 0,

    // License Number: String, Not Null
    var licenseNumber: String = "",

    // License Category: String
    @ColumnInfo
    var licenseCategory: String? = null,

    // Issuing Agency: String
    @ColumnInfo
    var issuingAgency: String? = null,

    // Member card number this license belongs to
    @ColumnInfo
    var licenseMemberCardNumber: String? = null,
)
