/*
 * Supplies one shared OnClickNetworkEvent instance that declares no members of its own.
 */
package com.eldalix.app.nativesearch.presentation.model

object DefaultOnClickNetworkEvent : OnClickNetworkEvent
