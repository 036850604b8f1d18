/*
 * Declares the Room database that holds seven entity tables and hands out six DAOs for them.
 */
package com.eldalix.app.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.eldalix.app.storage.database.dao.CoreDigitalCardTypeDao
import com.eldalix.app.storage.database.dao.CoreInboxMessageDao
import com.eldalix.app.storage.database.dao.CoreLicenseTypeDao
import com.eldalix.app.storage.database.dao.CoreSearchHistoryDao
import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao
import com.eldalix.app.storage.database.dao.ShoppingListDao
import com.eldalix.app.storage.database.entity.CoreDigitalMembershipCardData
import com.eldalix.app.storage.database.entity.CoreInboxMessage
import com.eldalix.app.storage.database.entity.CoreLicenseType
import com.eldalix.app.storage.database.entity.CoreSearchHistory
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.storage.database.entity.ShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem

/**
 * Room checks this entity list against the stored schema; adding, removing or changing an entity
 * needs a higher version and a migration, or opening an existing version 4 database fails.
 */
@Database(
    entities = [
        CoreInboxMessage::class,
        CoreDigitalMembershipCardData::class,
        CoreLicenseType::class,
        CoreSearchHistory::class,
        IOHSearchHistory::class,
        ShoppingList::class,
        ShoppingListItem::class,
    ],
    version = 4
)
/**
 * Room generates the concrete subclass at build time, and each abstract method returns a generated
 * DAO bound to this database.
 */
abstract class CoreDb : RoomDatabase() {
    abstract fun coreDigitalCardTypeDao(): CoreDigitalCardTypeDao
    abstract fun coreInboxMessageDao(): CoreInboxMessageDao
    abstract fun coreLicenseTypeDao(): CoreLicenseTypeDao
    abstract fun coreSearchHistoryDao(): CoreSearchHistoryDao
    abstract fun iOHSearchHistoryDao(): IOHSearchHistoryDao
    abstract fun shoppingListDao(): ShoppingListDao

    companion object {
        const val DATABASE_NAME: String = "CoreDb"
    }
}
