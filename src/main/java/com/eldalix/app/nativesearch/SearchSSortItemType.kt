package com.eldalix.app.nativesearch

import kotlinx.serialization.Serializable

/**
 * Items which should display a sort icon on an item
 * */
@Serializable
abstract class SearchSSortItemType : SearchScaffoldComponentType()
