@file:JvmName("DimensKt")

package com.eldalix.app.onboarding.presentation.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 DP Constants: each name gives its dp value, so dimen16 is 16 dp. This is the Kotlin source of
 the DimensKt facade in this folder, which Kotlin callers cannot import.
 */
val dimen0 = 0.dp
val dimen1 = 1.dp
val dimen2 = 2.dp
val dimen3 = 3.dp
val dimen4 = 4.dp
val dimen5 = 5.dp
val dimen8 = 8.dp
val dimen10 = 10.dp
val dimen12 = 12.dp
val dimen14 = 14.dp
val dimen16 = 16.dp
val dimen18 = 18.dp
val dimen20 = 20.dp
val dimen21 = 21.dp
val dimen22 = 22.dp
val dimen24 = 24.dp
val dimen25 = 25.dp
val dimen40 = 40.dp
val dimen44 = 44.dp
val dimen48 = 48.dp
val dimen52 = 52.dp
val dimen56 = 56.dp
val dimen64 = 64.dp
val dimen76 = 76.dp
val dimen85 = 85.dp
val dimen116 = 116.dp
val dimen133 = 133.dp
val dimen180 = 180.dp
val dimen260 = 260.dp
val dimen361 = 361.dp
val dimen538 = 538.dp
val dimen6 = 6.dp
const val weight1 = 1.0F

@JvmName("getDimen1Dp")
fun getDimen1() = dimen1

@JvmName("getDimen4Dp")
fun getDimen4() = dimen4

@JvmName("getDimen10Dp")
fun getDimen10() = dimen10

@JvmName("getDimen16Dp")
fun getDimen16() = dimen16

@JvmName("getDimen18Dp")
fun getDimen18() = dimen18

@JvmName("getDimen20Dp")
fun getDimen20() = dimen20

// sp sizes of the onboarding text styles (Type.kt)
val font12 = 12.sp
val font14 = 14.sp
val font16 = 16.sp
val font18 = 18.sp
val font20 = 20.sp
val font22 = 22.sp
val font24 = 24.sp
val font32 = 32.sp
