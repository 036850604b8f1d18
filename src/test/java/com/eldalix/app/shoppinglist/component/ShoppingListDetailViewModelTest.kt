package com.eldalix.app.shoppinglist.component

import android.app.Application
import com.eldalix.app.shoppinglist.repository.ShoppingListRepository
import com.eldalix.app.storage.database.entity.ShoppingList
import com.eldalix.app.storage.database.entity.ShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A shopping list's items as the list detail screen drives them: added by name, reloaded from the
 * repository, removed again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ShoppingListDetailViewModelTest {

    /** Keeps the items in memory, giving each new one the next id, as the database would. */
    private class InMemoryRepository : ShoppingListRepository {
        val items = mutableListOf<ShoppingListItem>()
        private var nextId = 1L
        override suspend fun getShoppingLists(): List<ShoppingList> = emptyList()
        override suspend fun insertList(list: ShoppingList): Long = 0
        override suspend fun deleteShoppingList(list: ShoppingList) {}
        override suspend fun getListItems(listId: Long): List<ShoppingListItem> = items.filter { it.listId == listId }
        override suspend fun insertListItem(item: ShoppingListItem): Long {
            val id = nextId++
            items += item.copy(id = id)
            return id
        }
        override suspend fun deleteListItem(item: ShoppingListItem) { items.removeAll { it.id == item.id } }
        override suspend fun updateListItem(item: ShoppingListItem) { items.replaceAll { if (it.id == item.id) item else it } }
        override suspend fun updateShoppingList(list: ShoppingList) {}
        override suspend fun renameList(listId: Long, name: String) {}
    }

    private val repository = InMemoryRepository()
    private lateinit var viewModel: ShoppingListDetailViewModel

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        viewModel = ShoppingListDetailViewModel(repository)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun itemAddedToAListShowsThereAndIsGoneAfterDelete() {
        repository.items += ShoppingListItem(id = 99, listId = 2, name = "Other list")
        viewModel.loadItems(1)
        assertTrue(viewModel.uiState.value.items.isEmpty())
        assertFalse(viewModel.uiState.value.loading)

        viewModel.onNewItemNameChanged("Milk")
        viewModel.addNewItemIfNotBlank(1)

        val shown = viewModel.uiState.value.items
        assertEquals(listOf("Milk"), shown.map { it.name })
        assertEquals("", viewModel.newItemName.value)

        viewModel.deleteItem(shown.single())
        assertTrue(viewModel.uiState.value.items.isEmpty())
        assertEquals(1, repository.items.size)
    }

    @Test
    fun blankItemNameAddsNothing() {
        viewModel.loadItems(1)
        viewModel.onNewItemNameChanged("   ")
        viewModel.addNewItemIfNotBlank(1)

        assertTrue(repository.items.isEmpty())
        assertEquals("   ", viewModel.newItemName.value)
    }
}
