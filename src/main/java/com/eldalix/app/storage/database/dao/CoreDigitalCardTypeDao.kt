package com.eldalix.app.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for membership cards. The SQL is kept as constants, but the generated _Impl holds its
 * own copy of each statement, so editing a constant means regenerating the implementation.
 */
@Dao
interface CoreDigitalCardTypeDao {
    companion object {
        /**
         * Deletes every card row. There is no WHERE clause.
         */
        const val DELETE_ALL = "delete from coreDigitalMembershipCardData"
        const val GET_CARD = "select * from coreDigitalMembershipCardData WHERE memberCardNumber=:memberCardNumber"
        const val GET_ALL_CARDS = "select * from coreDigitalMembershipCardData"
    }

    @Query(DELETE_ALL)
    suspend fun deleteAll()

    /**
     * Emits null when no card has this number, and emits again whenever the table changes.
     */
    @Query(GET_CARD)
    fun getCard(memberCardNumber: String): Flow<CoreDigitalMembershipCardData>

    @Query(GET_ALL_CARDS)
    fun getAllCards(): Flow<List<CoreDigitalMembershipCardData>>

    /**
     * Plain insert. A constraint violation aborts the statement and throws instead of replacing
     * the row.
     */
    @Insert
    suspend fun CoreDigitalMembershipCardData.insert()

    /**
     * Matches the existing row by memberCardNumber. If no row matches, nothing changes and no
     * error is raised.
     */
    @Update
    suspend fun CoreDigitalMembershipCardData.update()
}
