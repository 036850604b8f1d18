/*
 * Abstract serializable row base that fixes its scaffold type name in the parent constructor.
 */
package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

@Serializable
abstract class HomeRowScaffoldComponentType : HomeScaffoldComponentType("HomeRowScaffoldComponentType")
