/*
 * Payload-free singleton OnUiClickEvent shared by all senders.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnWarehouseChangeButtonClickEvent : OnUiClickEvent
