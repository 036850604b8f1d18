/*
 * Payload-free singleton OnUiClickEvent, so every use is one shared instance.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnDefaultUiClickEvent : OnUiClickEvent
