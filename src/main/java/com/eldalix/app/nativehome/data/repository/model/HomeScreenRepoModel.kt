/*
 * Wraps an optional list of home screen components, null by default.
 */
package com.eldalix.app.nativehome.data.repository.model

data class HomeScreenRepoModel(
    var components: List<ScaffoldRepoType>? = null
)
