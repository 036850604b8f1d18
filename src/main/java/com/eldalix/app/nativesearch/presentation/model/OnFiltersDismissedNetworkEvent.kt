/*
 * Singleton OnClickNetworkEvent with no payload, so handlers match it by identity or type.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFiltersDismissedNetworkEvent: OnClickNetworkEvent
