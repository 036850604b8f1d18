/*
 * Payload-free singleton OnUiClickEvent, so handlers match it by identity.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFSAClickEvent : OnUiClickEvent
