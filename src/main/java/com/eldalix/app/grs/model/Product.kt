package com.eldalix.app.grs.model

/**
 * The product of a search result item: the GRS product.
 */
typealias Product = GrsProductDto
