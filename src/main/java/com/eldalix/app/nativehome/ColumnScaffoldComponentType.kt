/*
 * Abstract serializable scaffold type that passes its own class name to ScaffoldComponentType.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
public abstract class ColumnScaffoldComponentType : ScaffoldComponentType("ColumnScaffoldComponentType")
