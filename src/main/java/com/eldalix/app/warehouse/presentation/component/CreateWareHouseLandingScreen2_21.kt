/*
 * Marks a navigation argument as string-typed by setting its type to NavType.StringType on the
 * given NavArgumentBuilder.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

import kotlin.jvm.functions.Function1

object CreateWareHouseLandingScreen2_21 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
