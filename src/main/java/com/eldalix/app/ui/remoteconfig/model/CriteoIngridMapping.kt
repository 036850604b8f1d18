/*
 * Declares a serializable class that has no properties.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.Serializable

@Serializable
class CriteoIngridMapping
