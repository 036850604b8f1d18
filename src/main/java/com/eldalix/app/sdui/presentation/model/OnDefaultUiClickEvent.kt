package com.eldalix.app.sdui.presentation.model

/**
 * Shared single instance. The private constructor keeps INSTANCE the only one.
 */
object OnDefaultUiClickEvent : OnUiClickEvent
