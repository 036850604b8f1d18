/*
 * Stateless singleton OnClickNetworkEvent, so every dispatch shares one instance and matches by
 * identity.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFiltersClearedAnalyticsEvent: OnClickNetworkEvent
