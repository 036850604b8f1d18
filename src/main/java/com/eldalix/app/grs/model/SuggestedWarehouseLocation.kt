package com.eldalix.app.grs.model

import kotlinx.serialization.Serializable

/**
 * A warehouse location the type-ahead service suggests with its search suggestions. The app only
 * checks whether the list is empty, so no field of it is read.
 */
@Serializable
class SuggestedWarehouseLocation
