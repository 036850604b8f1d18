/*
 * Payload-free singleton OnUiClickEvent, so a single instance is shared by all senders.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnLoadWebPageEvent : OnUiClickEvent
