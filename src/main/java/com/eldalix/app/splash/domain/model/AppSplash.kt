/*
 * Domain splash holding its top-level components, which can be reassigned because the property is
 * a var.
 */
package com.eldalix.app.splash.domain.model

data class AppSplash(
    var components: List<AppSplashComponent>
)
