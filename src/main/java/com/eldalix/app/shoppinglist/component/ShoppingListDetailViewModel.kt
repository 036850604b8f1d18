package com.eldalix.app.shoppinglist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.shoppinglist.ShoppingListDetailUiState
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.database.entity.ShoppingListItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ShoppingListDetailViewModel
    @Inject
    constructor(
        private val shoppingListRepository: ShoppingListRepository,
    ) : ViewModel() {
        // UI state
        private val _uiState = MutableStateFlow(ShoppingListDetailUiState())
        val uiState: StateFlow<ShoppingListDetailUiState> = _uiState

        // Current list ID
        private var listId: Long = -1

        // UI state for new item
        private val _newItemName = MutableStateFlow("")
        val newItemName = _newItemName.asStateFlow()

        // Load items for a specific list
        fun loadItems(listId: Long) {
            // Stored so add, toggle and delete can reload this list. It stays -1 until this is
            // first called.
            this.listId = listId
            viewModelScope.launch {
                val items = shoppingListRepository.getListItems(listId)
                // Each load replaces the whole item list and clears the loading flag.
                _uiState.update { it.copy(items = items, loading = false) }
            }
        }

        // Update new item name
        fun onNewItemNameChanged(value: String) {
            _newItemName.value = value
        }

        // Add a new item
        fun addItem(listItem: ShoppingListItem) {
            viewModelScope.launch {
                shoppingListRepository.insertListItem(listItem)
                // Reloads using the id last given to loadItems, not the listId of the inserted
                // item.
                loadItems(listId) // Reload the list after adding
            }
        }

        // Add a new item if the name is not blank
        fun addNewItemIfNotBlank(listId: Long) {
            val name = _newItemName.value
            // Whitespace-only names are ignored. A kept name is stored untrimmed.
            if (name.isNotBlank()) {
                addItem(
                    ShoppingListItem(
                        listId = listId,
                        name = name,
                    ),
                )
                // Cleared right away, before the launched insert finishes.
                _newItemName.value = ""
            }
        }

        // Toggle item completion status
        fun toggleItem(item: ShoppingListItem) {
            viewModelScope.launch {
                val updated = item.copy(isCompleted = !item.isCompleted)
                // The update is written before the reload, so the reloaded list shows the flipped
                // flag.
                shoppingListRepository.updateListItem(updated)
                loadItems(listId) // Reload the list after toggling
            }
        }

        // Delete an item
        fun deleteItem(item: ShoppingListItem) {
            viewModelScope.launch {
                shoppingListRepository.deleteListItem(item)
                loadItems(listId) // Reload the list after deleting
            }
        }
    }
