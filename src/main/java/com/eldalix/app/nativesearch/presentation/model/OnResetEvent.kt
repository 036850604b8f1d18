/*
 * Payload-free singleton OnUiClickEvent, and the one instance is shared by every sender.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnResetEvent: OnUiClickEvent
