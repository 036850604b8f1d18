package com.eldalix.app.sdui.contentstack.model.common

/**
 * A tile's link has the program card link's shape (url, title, external_site, reference_link,
 * ...), so the tile reads it through that class.
 */
typealias TileLink = ProgramCardLink
