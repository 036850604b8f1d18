/*
 * Marker interface with no members that the event classes in this package implement so they can be
 * typed as UI clicks.
 */
package com.eldalix.app.nativesearch.presentation.model

interface OnUiClickEvent
