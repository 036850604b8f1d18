package com.eldalix.app.android.ui.saving

import android.util.Log
import com.eldalix.app.android.ui.saving.shoppinglist.ShoppingListManager
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingList
import com.eldalix.app.android.ui.saving.shoppinglist.model.ShoppingListItem
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.datastore.DataStorePrefManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/*
*
* This class is an helper class to migrate old shopping list (Stored in DBFlow) to the new local db for new compose navigation
*
* */

@Singleton
class ShoppingListMigrationHelperImpl @Inject constructor(
    private val shoppingListManager: ShoppingListManager,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val shoppingListRepository: ShoppingListRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig
) : ShoppingListMigrationHelper {

    /**
     * Adapts the callback API to a suspend call. The first callback argument is ignored, and
     * cancellation after resume needs no cleanup.
     */
    private suspend fun fetchOldList(): List<ShoppingList> =
        suspendCancellableCoroutine { cancellableContinuation ->
            shoppingListManager.fetchListByOrderAsync { _, dataList ->
                cancellableContinuation.resume(dataList) {
                    //do nothing
                }
            }
        }

    private suspend fun isMigrationDone(): Boolean {
        return dataStorePrefManager.isShoppingListMigrationDone()
    }

    private suspend fun markMigrationHasDone() {
        dataStorePrefManager.setShoppingListMigrationDone(true)
    }

    private suspend fun migrateShoppingListItems(listIdMap: Map<Long, Long>) {
        withContext(ioDispatcher) {
            val list = fetchOldList()
            // An empty old store still marks migration done, so it is not re-read on every launch.
            if (list.isEmpty()) {
                markMigrationHasDone()
                return@withContext
            }
            // Only old lists present in listIdMap get their items copied; an item whose name the new
            // list already holds (copied by a run that stopped partway) is not copied again.
            list.forEach { shoppingList ->
                listIdMap[shoppingList.id]?.let { newID ->
                    logger.debug(TAG, "Old ID=${shoppingList.id} New ID=$newID")
                    val copiedNames = shoppingListRepository.getListItems(newID).map { it.name }.toSet()
                    shoppingList.items?.forEach { item ->
                        if (!copiedNames.contains(item!!.name)) shoppingListRepository.insertListItem(item.toShoppingListItem(newID))
                    }
                }
            }
            // The done flag is set only after every insert finishes, so a throw leaves it unset
            // and the whole migration runs again next time.
            markMigrationHasDone()
        }
    }

    private suspend fun migrateShoppingLists(): Map<Long, Long> {
        val map = mutableMapOf<Long, Long>()
        val list = shoppingListManager.fetchListByOrderSync()
        logger.debug(
            TAG,
            "Inserting old shoppingList size >>> ${list.size} Shopping List >>>$list"
        )
        val existingList = shoppingListRepository.getShoppingLists().associate { it.name.trim().lowercase() to it.id }
        list.forEach {
            val newList = com.eldalix.app.storage.database.entity.ShoppingList(name = it.name!!)
            // Names already stored and the old name are both compared trimmed and lowercased.
            // A matching list (such as one a run that stopped partway inserted) gets no new ID:
            // its items go to the stored list.
            val existingId = existingList[it.name!!.trim().lowercase()]
            if (existingId == null) {
                val newId = shoppingListRepository.insertList(newList)
                map[it.id] = newId
            } else {
                map[it.id] = existingId
            }
        }
        return map
    }

    private fun ShoppingListItem.toShoppingListItem(id: Long) =
        com.eldalix.app.storage.database.entity.ShoppingListItem(listId = id, name = name, isCompleted = isCompleted)

    override suspend fun migrateShoppingList() {
        // The remote-config gate is checked before the done flag, so nothing runs while compose
        // navigation is off.
        if(!dmcModernizationRemoteConfig.isComposeNavigationEnabled()) return
        Log.i("DMCLogger", "[ComposeNavigationEnabled] Account Optimization Migrating shooping list for new compose navigation")
        if (!isMigrationDone()) {
            // Lists are migrated first because each item row needs the new list ID produced by
            // that step.
            migrateShoppingListItems(migrateShoppingLists())
        }
    }

    companion object {
        private const val TAG = "ShoppingListMigrationHelperImpl"
    }
}
