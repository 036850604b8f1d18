package com.eldalix.app.ui.search.model

/**
 * The search result item is declared in nativesearch's data model; the mappers that import it
 * from this package take that class.
 */
typealias SearchItemDto = com.eldalix.app.nativesearch.data.model.SearchItemDto
