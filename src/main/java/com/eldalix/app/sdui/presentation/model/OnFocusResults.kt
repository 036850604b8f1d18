package com.eldalix.app.sdui.presentation.model

/**
 * Singleton kept apart from OnFocusFilterResults. Match it by type.
 */
object OnFocusResults : OnUiClickEvent
