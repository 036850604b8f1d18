/*
 * Defines a named row in shopping_lists, where leaving id at 0 lets Room generate the key on
 * insert.
 */
package com.eldalix.app.storage.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shopping_lists")
data class ShoppingList(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
