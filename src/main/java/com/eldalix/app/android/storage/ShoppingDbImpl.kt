/*
 * Reads every stored shopping list through DBFlow, sorted ascending by itemOrder, and hands them
 * back as a cold Flow that emits one list and then completes.
 */
package com.eldalix.app.android.storage

import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList_Table
import com.eldalix.app.storage.database.ShoppingDBInterface
import com.raizlabs.android.dbflow.sql.language.SQLite
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShoppingDbImpl @Inject constructor() : ShoppingDBInterface {
    /**
     * The query runs only when the flow is collected, in the collector's context, and runs again
     * on each collection; an empty table emits an empty list.
     */
    override fun fetchListByOrderSync(): Flow<List<ShoppingList>> = flow {
            emit(
                SQLite.select()
                    .from(ShoppingList::class.java)
                    .orderBy(ShoppingList_Table.itemOrder, true)
                    .queryList())
        }
}
