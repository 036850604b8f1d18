/*
 * Payload-free singleton OnClickNetworkEvent, so one shared instance serves every dispatch.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFiltersLoadedNetworkEvent: OnClickNetworkEvent
