/*
 * Singleton OnUiClickEvent with no data, so every sender shares the same instance.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFocusResults : OnUiClickEvent
