/*
 * Declares a member-less abstract serializable subtype of SearchScaffoldComponentType that
 * concrete subclasses extend to join this grouping.
 */
package com.eldalix.app.nativesearch

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchScreenComponentsType : SearchScaffoldComponentType()
