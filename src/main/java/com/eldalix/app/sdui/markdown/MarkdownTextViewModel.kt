/*
 * Exposes the internal domain list from the injected handler as read-only Compose state, so
 * composables that read `domains` recompose when it changes.
 */
package com.eldalix.app.sdui.markdown

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.eldalix.app.sdui.contentstack.model.internaldomainconfig.CostcoInternalDomainConfigHandler

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class MarkdownTextViewModel @Inject constructor(
    private val internalDomainHandler: CostcoInternalDomainConfigHandler,
) : ViewModel() {

    /**
     * Starts as an empty list, but the init block replaces it before any caller can read it.
     */
    private val _domains: MutableState<List<String>> = mutableStateOf<List<String>>(listOf())
    val domains: State<List<String>> = _domains

    /**
     * Fetches the list once, when Hilt creates the view model; nothing in this class fetches it
     * again.
     */
    init {
        _domains.value = internalDomainHandler.getInternalDomainList()
    }

}
