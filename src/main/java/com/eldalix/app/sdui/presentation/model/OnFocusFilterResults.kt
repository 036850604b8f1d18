package com.eldalix.app.sdui.presentation.model

/**
 * Singleton kept separate from OnFocusResults, so handlers tell the two apart by type.
 */
object OnFocusFilterResults : OnUiClickEvent
