package com.eldalix.app.sdui.analytics

/**
 * A closed set of navigation origins, each a singleton (the Kotlin source of NavigationSource.java,
 * which holds its compiler output).
 */
sealed interface NavigationSource {
    object isCLP : NavigationSource
    object isNAH : NavigationSource
    object isPDP : NavigationSource
    object isPLP : NavigationSource
    object isShop : NavigationSource
}
