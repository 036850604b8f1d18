@file:JvmName("DimensKt")

package com.eldalix.app.warehouse.warehousemain.presentation.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Fixed spacing and text sizes for the warehouse screens. Sizes in sp scale with the user's font
 * size setting; the dp values do not.
 */
val dimen4 = 4.dp
val dimen8 = 8.dp
val dimen10 = 10.dp
val dimen12 = 12.dp
val dimen16 = 16.dp
val dimen20 = 20.dp
val dimen24 = 24.dp
val dimen32 = 32.dp
val dimen40 = 40.dp
val dimen108 = 108.dp
val font12 = 12.sp
val font14 = 14.sp
val font16 = 16.sp
val font18 = 18.sp
val font20 = 20.sp
val font22 = 22.sp
val font24 = 24.sp
val font32 = 32.sp
