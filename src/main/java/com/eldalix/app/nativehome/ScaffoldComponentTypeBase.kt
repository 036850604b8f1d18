package com.eldalix.app.nativehome

import kotlinx.serialization.Serializable

/**
 * Base of the native home row and column scaffolds.
 */
@Serializable
abstract class ScaffoldComponentType(val type: String)

/**
 * Base of the native home row and column scaffolds of the home screen.
 */
@Serializable
abstract class HomeScaffoldComponentType(val type: String)
