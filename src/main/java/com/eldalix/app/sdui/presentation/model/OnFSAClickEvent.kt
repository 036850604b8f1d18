package com.eldalix.app.sdui.presentation.model

/**
 * Shared single instance with no data. Use INSTANCE.
 */
object OnFSAClickEvent : OnUiClickEvent
