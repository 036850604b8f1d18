/*
 * OnClickNetworkEvent carrying the chosen SortComponentModel.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnSortOptionSelected(val sortComponentModel: SortComponentModel): OnClickNetworkEvent
