/*
 * Payload-free singleton OnUiClickEvent, so one instance serves every dispatch.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnZipcodeChangeButtonClickEvent : OnUiClickEvent
