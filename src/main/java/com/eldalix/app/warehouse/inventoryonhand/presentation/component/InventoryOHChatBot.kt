package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/*
 * The chat-bot entry that the older item detail screen (InventoryItemDetailScreen) opens while its
 * landscape details are scrolled. Written from that call: the entry types are the ones it names, and
 * the request is kept as state (visible or not, and what asked for it). No chat-bot view exists in the
 * tree to show it; whatever draws one reads chatBotVisible.
 */

/**
 * What opened or closed the chat-bot entry.
 */
enum class InventoryOHChatActionEntryType {
    /** The item details were scrolled away from both their top and their bottom. */
    WEBVIEW_OPEN_SCROLL,
}

/**
 * The chat-bot entry's state for the inventory-on-hand screens.
 */
object InventoryOHChatBot {
    private val _chatBotVisible = MutableStateFlow(false)
    val chatBotVisible: StateFlow<Boolean> = _chatBotVisible.asStateFlow()

    private val _lastEntryType = MutableStateFlow<InventoryOHChatActionEntryType?>(null)
    val lastEntryType: StateFlow<InventoryOHChatActionEntryType?> = _lastEntryType.asStateFlow()

    internal fun update(isVisible: Boolean, type: InventoryOHChatActionEntryType) {
        _lastEntryType.value = type
        _chatBotVisible.value = isVisible
    }
}

/**
 * Opens (isVisible = true) or closes the chat-bot entry for the inventory-on-hand screens, noting what
 * asked for it.
 */
fun SearchInventoryViewModel.openCloseChatBot(isVisible: Boolean, type: InventoryOHChatActionEntryType) {
    InventoryOHChatBot.update(isVisible, type)
}
