/*
 * Abstract serializable subtype of SearchScaffoldComponentType; it declares nothing, only grouping
 * subclasses under one parent type.
 */
package com.eldalix.app.nativesearch

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchPageAnnouncementAdComponentType : SearchScaffoldComponentType()
