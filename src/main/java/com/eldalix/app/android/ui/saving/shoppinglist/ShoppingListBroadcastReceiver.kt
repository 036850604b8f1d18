/*
 * Turns broadcasts carrying either of two action strings into ShoppingListBroadcastDto values and
 * passes them to the callback given at construction. onReceive picks a branch by action,
 * getListInfo reads the name and id extras, and the matching action string goes into the DTO so
 * the callback can tell a rename from a selection change. Broadcasts with any other action are
 * ignored.
 */
package com.eldalix.app.android.ui.saving.shoppinglist

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Forwards shopping list name and selection change broadcasts to the given callback.
 */
class ShoppingListBroadcastReceiver(private val nameChanged: (message: ShoppingListBroadcastDto) -> Void?) : BroadcastReceiver() {

    /**
     * Only intents whose action equals one of these strings reach the callback; the extras must be
     * stored under these keys.
     */
    companion object {
        private const val EXTRA_LIST_NAME: String = "listName"
        private const val EXTRA_LIST_ID: String = "listId"
        private const val SHOPPING_LIST_BROADCAST_ACTION_NAME_CHANGE: String = "action_name_change"
        private const val SHOPPING_LIST_BROADCAST_ACTION_SELECT_CHANGE: String = "action_select_change"

        private const val NO_SHOPPING_LIST_ID = -1
    }

    private fun getListInfo(intent: Intent): Pair<String, Long> {
        // A missing name extra becomes the text "null" through the string template; a missing id
        // falls back to -1, matching the DTO default.
        val listName = "${intent.getStringExtra(EXTRA_LIST_NAME)}"
        val listId = intent.getLongExtra(EXTRA_LIST_ID, -1L)

        return Pair(listName, listId)
    }

    /**
     * Passes the list info of a name or selection change broadcast to the callback
     */
    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action!!) {
            SHOPPING_LIST_BROADCAST_ACTION_NAME_CHANGE -> {
                with(getListInfo(intent)) {
                    nameChanged(ShoppingListBroadcastDto(first, second, SHOPPING_LIST_BROADCAST_ACTION_NAME_CHANGE))
                }
            }

            SHOPPING_LIST_BROADCAST_ACTION_SELECT_CHANGE -> {
                with(getListInfo(intent)) {
                    nameChanged(ShoppingListBroadcastDto(first, second, SHOPPING_LIST_BROADCAST_ACTION_SELECT_CHANGE))
                }
            }
        }
    }
}
