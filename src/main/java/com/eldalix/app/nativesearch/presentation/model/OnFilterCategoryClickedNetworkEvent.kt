/*
 * Network event carrying a nullable FilterComponentModel for a category click.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnFilterCategoryClickedNetworkEvent(val filterComponentModel: FilterComponentModel?) : OnClickNetworkEvent
