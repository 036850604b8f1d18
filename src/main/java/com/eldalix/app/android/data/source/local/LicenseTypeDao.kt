package com.eldalix.app.android.data.source.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.eldalix.app.android.ui.digitalmembership.model.LicenseType

/**
 * getAllLicenses suspends, and getBusinessLicenses is observed and filtered by card number.
 * deleteAll and insert block the caller, and insert uses the default abort strategy, so a
 * duplicate key throws.
 */
@Dao
interface LicenseTypeDao {
    /** Returns a `List<LicenseType>` containing all entries from the license type table */
    @Query("select * from licenseType")
    suspend fun getAllLicenses() : List<LicenseType>

    /** Returns a `LiveData<List<LicenseType>>` containing the entries from the license type table associated with the given `String` member card number */
    @Query("SELECT * FROM licenseType WHERE licenseMemberCardNumber=:licenseMemberCardNumber")
    fun getBusinessLicenses(licenseMemberCardNumber: String) : LiveData<List<LicenseType>>

    /** Deletes the entire table */
    @Query("delete from licenseType")
    fun deleteAll()

    /** Insert a `LicenseType` into the table */
    @Insert
    fun insert(licenseType : LicenseType)
}
