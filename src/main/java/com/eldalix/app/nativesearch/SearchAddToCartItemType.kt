/*
 * Abstract, serializable branch of SearchScaffoldComponentType with no members of its own, so
 * concrete subclasses supply every field.
 */
package com.eldalix.app.nativesearch

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchAddToCartItemType : SearchScaffoldComponentType()
