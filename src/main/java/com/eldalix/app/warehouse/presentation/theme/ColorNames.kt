@file:JvmName("ColorNamesKt")

package com.eldalix.app.warehouse.presentation.theme

import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Color

/*
 * The warehouse screens' colors and shapes under the lower-case names most of their callers use;
 * each is the same value as the capitalized one in ColorKt/ShapeKt (a separate file, so the
 * getters of the two names don't clash).
 */
val gray900: Color get() = Gray900
val white: Color get() = White
val gray300: Color get() = Gray300
val gray800: Color get() = Gray800
val redError: Color get() = RedError
val bluePrimary: Color get() = BluePrimary
val errorRed: Color get() = ErrorRed
val gray500: Color get() = Gray500
val redLightError: Color get() = RedLightError
val redFavorite: Color get() = RedFavorite
val blue400: Color get() = Blue400
val screenBackground2: Color get() = ScreenBackground2
val blue500: Color get() = Blue500
val gray600: Color get() = Gray600
val costcoBlue: Color get() = CostcoBlue
val shapes: Shapes get() = Shapes
