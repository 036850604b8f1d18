package com.eldalix.app.android.data.source.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eldalix.app.android.ui.digitalmembership.model.DigitalMembershipCardData

/**
 * Room DAO for stored membership cards. loadAllCards is observed and re-emits when the table
 * changes. The other methods block the caller. insert uses Room's default abort strategy, so a row
 * with an existing primary key throws; use update for existing rows.
 */
@Dao
interface DigitalCardTypeDao {
    /** Returns a `LiveData<List<DigitalMembershipCardData>>` containing all entries from the digital card type table */
    @Query("select * from digitalMembershipCardData")
    fun loadAllCards() : LiveData<List<DigitalMembershipCardData>>

    /** Returns a `List<DigitalMembershipCardData>` containing all entries from the digital card type table */
    @Query("select * from digitalMembershipCardData")
    fun getAllCards() : List<DigitalMembershipCardData>

    /** Returns a `DigitalMembershipCardData` containing the information for the given `String` member card number */
    @Query("select * from digitalMembershipCardData WHERE memberCardNumber=:memberCardNumber")
    fun getCard(memberCardNumber : String) : DigitalMembershipCardData

    /** Deletes the entire table */
    @Query("delete from digitalMembershipCardData")
    fun deleteAll()

    /** Insert a `DigitalMembershipCardData` into the table */
    @Insert
    fun insert(digitalMembershipCardData : DigitalMembershipCardData)

    /** Update a `DigitalMembershipCardData` in the table */
    @Update
    fun update(digitalMembershipCardData : DigitalMembershipCardData)
}
