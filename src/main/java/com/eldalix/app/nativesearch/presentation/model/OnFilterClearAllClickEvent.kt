/*
 * Payload-free singleton OnUiClickEvent, matched by identity rather than by fields.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFilterClearAllClickEvent : OnUiClickEvent
