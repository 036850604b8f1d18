/*
 * Abstract serializable type that adds nothing to SearchScaffoldComponentType and passes no
 * constructor arguments.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
abstract class SearchPageAnnouncementAdComponentType : SearchScaffoldComponentType()
