/*
 * Network event carrying the filter model to apply, which may be null.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnFilterAppliedNetworkEvent(val filterComponentModel: FilterComponentModel?) : OnClickNetworkEvent
