/*
 * Holds the state of the shopping-list landing screen: a single StateFlow of ShoppingListUiState
 * with the loaded lists, the add-sheet flag and the list awaiting delete confirmation, plus a
 * separate flow for the name being typed. Repository work runs in viewModelScope, and every insert
 * or delete is followed by a reload so the lists in the state match storage. Creating a list
 * inserts it, reloads, closes the sheet, then replaces the current screen with the new list's
 * route. Region checks, a page-load analytics call and remote-config URLs are passed through for
 * the screen.
 */
package com.eldalix.app.shoppinglist.component

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.shoppinglist.ShoppingListUiState
import com.eldalix.app.shoppinglist.data.ShoppingListRemoteConfigProvider
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.database.entity.ShoppingList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LandingListComposeViewModel @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val localeUtil: LocaleUtil,
    private val analyticsManager: Analytics,
    private val shoppingListRemoteConfigProvider: ShoppingListRemoteConfigProvider,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ShoppingListUiState())
    val uiState: StateFlow<ShoppingListUiState> = _uiState.asStateFlow()
    val newListName = MutableStateFlow("")

    /**
     * Runs once per ViewModel instance, before the screen can call anything else.
     */
    init {
        shoppingListRemoteConfigProvider.getEcommConfigUrlInfo()
    }

    fun loadShoppingLists() {
        viewModelScope.launch {
            val items = shoppingListRepository.getShoppingLists()
            _uiState.update { it.copy(lists = items) }
        }
    }

    fun onAddNewList (navController: NavController) {
        viewModelScope.launch {
            // Empty or whitespace-only names are ignored, so nothing is inserted and no navigation
            // happens.
            if (newListName.value.isNotBlank()) {
                val newListId = addNewList(newListName.value)
                // Popping first makes the new list's screen replace the current one. Encoding the
                // name keeps slashes or spaces from splitting the route, e.g. "A/B" becomes
                // "A%2FB".
                navController.popBackStack()
                navController.navigate("ShoppingListsDestination/$newListId/${Uri.encode(newListName.value)}")
                // Cleared only after navigating, because the route above still reads the current
                // value.
                newListName.value = ""
            }
        }
    }

    fun openAddSheet()        { _uiState.update { it.copy(showAddSheet = true) } }
    fun closeAddSheet()       { _uiState.update { it.copy(showAddSheet = false) } }
    fun requestDelete(list: ShoppingList)  { _uiState.update { it.copy(pendingDelete = list) } }
    fun cancelDelete()        { _uiState.update { it.copy(pendingDelete = null)    } }
    fun confirmDelete() {
        // Does nothing when no list is pending.
        val toDelete = _uiState.value.pendingDelete ?: return
        // toDelete is captured first because cancelDelete below clears pendingDelete right away,
        // before this coroutine deletes, so the dialog closes at once.
        viewModelScope.launch { shoppingListRepository.deleteShoppingList(toDelete); loadShoppingLists() }
        cancelDelete()
    }
    fun onNewListNameChanged(newVal: String) { newListName.value = newVal }
    suspend fun addNewList(listName: String): Long {
        val shoppingList = ShoppingList(name = listName)
        val listId = shoppingListRepository.insertList(shoppingList)
        // Starts its own coroutine, so the reload is not awaited before the id is returned.
        loadShoppingLists()
        closeAddSheet()
        return listId
    }

    fun userRegionIsCA(): Boolean = localeUtil.userLocale.country == "CA"
    fun userRegionIsUS(): Boolean {
        val userLocale = localeUtil.userLocale
        // "PR" is counted as a US region as well.
        return userLocale.country == "US" || userLocale.country == "PR"
    }

    fun reportLandingPageLoadAnalytics() {
        analyticsManager.trackEvent(ListsPageLoadEvent())
    }

    fun getNavigationItemUrlFromOnlineShoppingListUrl(): String = shoppingListRemoteConfigProvider.getNavigationItemUrlFromOnlineShoppingListUrl()

    fun getNavigationItemUrlFromBusinessShoppingListUrl(): String = shoppingListRemoteConfigProvider.getNavigationItemUrlFromBusinessShoppingListUrl()
}
