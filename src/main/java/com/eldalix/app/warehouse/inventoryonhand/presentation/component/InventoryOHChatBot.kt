package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What opened or closed the chat-bot entry.
 */
enum class InventoryOHChatActionEntryType {
    /** The item details were scrolled away from both their top and their bottom. */
    WEBVIEW_OPEN_SCROLL,
}

/**
 * The last chat-bot request of the inventory-on-hand screens (visible or not, and what asked for it). No chat-bot view
 * exists in the tree to show it.
 */
internal val chatBotRequest = MutableStateFlow<Pair<Boolean, InventoryOHChatActionEntryType>?>(null)

/**
 * Opens (isVisible = true) or closes the chat-bot entry for the inventory-on-hand screens, noting what
 * asked for it.
 */
fun SearchInventoryViewModel.openCloseChatBot(isVisible: Boolean, type: InventoryOHChatActionEntryType) {
    chatBotRequest.value = isVisible to type
}
