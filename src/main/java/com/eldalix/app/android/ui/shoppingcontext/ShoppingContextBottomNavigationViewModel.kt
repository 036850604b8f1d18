/*
 * Holds the shopping-context state behind the bottom navigation bar. setShoppingContextButtons
 * must run first: it stores the context cut to five buttons and builds a URL-prefix lookup. After
 * that, onLoadUrl updates visibility and, unless JavaScript highlighting is on, picks the selected
 * tab from the page URL. With JavaScript highlighting on, changeButtonsBarSelectedState picks the
 * tab instead. Taps are reported to analytics and turned into one-off events by button action.
 * Several members use `!!` on the stored context, so they depend on that first call having been
 * made.
 */
package com.eldalix.app.android.ui.shoppingcontext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextButton
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextButtonAction
import com.eldalix.app.android.ui.shoppingcontext.model.UiBottomNavigationButtonClickedEvent
import com.eldalix.app.android.ui.shoppingcontext.model.UiShoppingContext
import com.eldalix.app.android.util.isNullOrEmpty
import com.eldalix.app.core.logger.Logger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ShoppingContextBottomNavigationViewModel @Inject constructor(
    private val analyticsManager: ShoppingContextsAnalyticsManager,
    private val logger: Logger

) : ViewModel() {

    private val _shoppingContext = MutableLiveData<UiShoppingContext>()
    val shoppingContext: LiveData<UiShoppingContext> = _shoppingContext

    /**
     * Pairs each button's position with the button. Only buttons that pass the domainUrl check are
     * kept, sorted by domainUrl length, longest first.
     */
    private var shoppingContextOrderedButtons: List<Pair<Int, ShoppingContextButton>> = emptyList()

    /**
     * The flow has no replay, so an event emitted while nothing is collecting is lost rather than
     * delivered later.
     */
    internal val _bottomNavigationButtonClickedEvent =
        MutableSharedFlow<UiBottomNavigationButtonClickedEvent>()
    val bottomNavigationButtonClickedEvent: SharedFlow<UiBottomNavigationButtonClickedEvent> =
        _bottomNavigationButtonClickedEvent

    private val _selectedId = MutableLiveData<Int>()
    val selectedId: LiveData<Int> get() = _selectedId

    private val _shouldShowBottomNavigationBar = MutableLiveData<Boolean>()
    val shouldShowBottomNavigationBar: LiveData<Boolean> get() = _shouldShowBottomNavigationBar

    fun setShoppingContextButtons(shoppingContext: UiShoppingContext) {
        // Example: a context with 7 buttons keeps the first 5. Positions 0 to 4 match the ids of
        // the view's menu items.
        val limitedShoppingContext =
            shoppingContext.copy(
                buttons = shoppingContext.buttons.take(MAX_AMOUNT_OF_BOTTOM_NAVIGATION_ITEMS)
            )
        this._shoppingContext.value = limitedShoppingContext
        shoppingContextOrderedButtons = limitedShoppingContext.buttons.mapIndexedNotNull { index, button ->
            if (!button.domainUrl.isNullOrEmpty()) {
                index to button
            } else {
                null
            }
        }
            // Longest domain URL first, so the most specific prefix is matched first
            .sortedByDescending { (_, button) -> button.domainUrl?.length ?: 0 }

        // The trigger scheme is not checked here. Only the default flag and a non-empty button
        // list decide, until onLoadUrl runs.
        updateBottomNavigationBarVisibility(shoppingContext.isButtonsBarVisibleByDefault)
    }

    fun updateSelectedBottomNavigationButton(url: String) {
        _selectedId.value = getSelectedButtonIndex(url)
    }

    private fun updateSelectedBottomNavigationButton(selectedTabItemId: Int) {
        // Valid ids run from 0 up to the button count minus one. With 5 buttons, an id of 5 or −1
        // is logged as an error and the selection stays as it was.
        if (selectedTabItemId < 0 || selectedTabItemId >= (_shoppingContext.value?.buttons?.size
                ?: 0)
        ) {
            with("Invalid bottom navigation tab index: $selectedTabItemId") {
                logger.error(
                    "Shopping Context",
                    this,
                    Exception(this)
                )
            }
        } else viewModelScope.launch { _selectedId.value = selectedTabItemId }
    }

    private fun getSelectedButtonIndex(currentUrl: String): Int {
        val url = currentUrl.removeSuffix("/")

        shoppingContextOrderedButtons.forEach { (index, button) ->
            val domainUrl = button.domainUrl?.removeSuffix("/")
            // The `!!` relies on the filtering at setup time. The match is a plain string prefix.
            if (url.startsWith(domainUrl!!)) {
                return index
            }
        }

        // If nothing matches, or no button has a domainUrl, the first tab is selected.
        return FIRST_BOTTOM_NAVIGATION_BUTTON_INDEX
    }

    /**
     * The regexes must match the whole URL, not just part of it. An empty list gives false, which
     * makes onLoadUrl hide the bar.
     */
    private fun isTriggerSchemeMatched(url: String): Boolean {
        val shoppingContext = shoppingContext.value!!
        if (shoppingContext.triggerScheme.urlRegexes.isEmpty()) return false
        shoppingContext.triggerScheme.urlRegexes.forEach { urlRegex ->
            if (urlRegex.toRegex().matches(url)) return true
        }
        return false
    }

    private fun updateBottomNavigationBarVisibility(isVisible: Boolean) {
        viewModelScope.launch {
            // The value is true only when a context is stored, it has at least one button, and
            // isVisible is true.
            _shouldShowBottomNavigationBar.value =
                _shoppingContext.value != null &&
                        _shoppingContext.value!!.buttons.isNotEmpty() &&
                        isVisible
        }
    }

    fun bottomNavigationButtonClicked(selectedTabItemId: Int) {
        // Tapping the tab that is already selected does nothing. This method never changes
        // _selectedId itself.
        val isSameTabSelected =
            (_selectedId.value != null) && _selectedId.value == selectedTabItemId

        if (isSameTabSelected.not()) {
            // selectedTabItemId is used as a list position, which works because menu item ids are
            // the button positions.
            val menuItem = _shoppingContext.value!!.buttons[selectedTabItemId]
            analyticsManager.reportShoppingContextBottomNavigationButtonClicked(
                _shoppingContext.value!!.analyticsId,
                menuItem.analyticsId
            )

            viewModelScope.launch {
                when (menuItem.action) {
                    is ShoppingContextButtonAction.JavaScript -> {
                        _bottomNavigationButtonClickedEvent.emit(
                            UiBottomNavigationButtonClickedEvent.JavascriptAction(
                                javascript = menuItem.action.javaScript,
                            )
                        )
                    }

                    is ShoppingContextButtonAction.Url -> {
                        _bottomNavigationButtonClickedEvent.emit(
                            UiBottomNavigationButtonClickedEvent.UrlAction(
                                url = menuItem.action.domainUrl,
                            )
                        )
                    }

                    is ShoppingContextButtonAction.Share -> {
                        _bottomNavigationButtonClickedEvent.emit(
                            UiBottomNavigationButtonClickedEvent.ShareAction
                        )
                    }
                }
            }
        }
    }

    fun changeButtonsBarSelectedState(selectedTabItemId: Int) {
        // With highlighting off this call does nothing, because onLoadUrl sets the selection from
        // the URL instead.
        if (_shoppingContext.value!!.isJavaScriptButtonsHighlightEnabled) {
            updateSelectedBottomNavigationButton(selectedTabItemId)
        }
    }

    fun changeButtonsBarVisibility(isVisible: Boolean) {
        updateBottomNavigationBarVisibility(isVisible)
    }

    fun onLoadUrl(url: String) {
        // Nothing happens until setShoppingContextButtons has stored a context.
        _shoppingContext.value?.let { shoppingContext ->
            updateBottomNavigationBarVisibility(
                shoppingContext.isButtonsBarVisibleByDefault && isTriggerSchemeMatched(url)
            )

            if (!shoppingContext.isJavaScriptButtonsHighlightEnabled) {
                updateSelectedBottomNavigationButton(url)
            }
        }
    }

    companion object {
        private const val FIRST_BOTTOM_NAVIGATION_BUTTON_INDEX = 0
        const val MAX_AMOUNT_OF_BOTTOM_NAVIGATION_ITEMS = 5
    }
}
