/*
 * Holds the splash components, with a null list as the default when none are given.
 */
package com.eldalix.app.splash.data.model

data class Splash(
    val components: List<SplashComponent>? = null,
)
