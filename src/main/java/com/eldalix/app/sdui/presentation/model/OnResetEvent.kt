package com.eldalix.app.sdui.presentation.model

/**
 * Single shared reset event with no data. The private constructor keeps INSTANCE the only one.
 */
object OnResetEvent : OnUiClickEvent
