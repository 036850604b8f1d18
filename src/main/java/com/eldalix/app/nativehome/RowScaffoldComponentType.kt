/*
 * Abstract serializable base that passes "RowScaffoldComponentType" up to the
 * ScaffoldComponentType constructor.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class RowScaffoldComponentType : ScaffoldComponentType("RowScaffoldComponentType")
