/*
 * An abstract serializable base for column components that passes its own type name to its parent.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
internal abstract class HomeColumnScaffoldComponentType : HomeScaffoldComponentType("HomeColumnScaffoldComponentType")
