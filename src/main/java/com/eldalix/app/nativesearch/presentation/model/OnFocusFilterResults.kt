/*
 * Payload-free singleton OnUiClickEvent that handlers can match with an is check or equality.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFocusFilterResults : OnUiClickEvent
