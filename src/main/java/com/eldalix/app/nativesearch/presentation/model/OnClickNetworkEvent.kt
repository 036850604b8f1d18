/*
 * Marker interface with no members, implemented by the three filter network events.
 */
package com.eldalix.app.nativesearch.presentation.model

interface OnClickNetworkEvent
