package com.eldalix.app.sdui.bff.model

/**
 * A native ad's "products" entries carry the BFF product item shape (item number, field data,
 * prices, badges, ...), so they decode into [ProductItems].
 */
typealias Products = ProductItems
