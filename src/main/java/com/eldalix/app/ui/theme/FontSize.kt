package com.eldalix.app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

val sp_0: TextUnit = 0.0f.sp
val sp_1: TextUnit = 1.0f.sp
val sp_10: TextUnit = 10.0f.sp
val sp_12: TextUnit = 12.0f.sp
val sp_14: TextUnit = 14.0f.sp
val sp_16: TextUnit = 16.0f.sp
val sp_17: TextUnit = 17.0f.sp
val sp_18: TextUnit = 18.0f.sp
val sp_2: TextUnit = 2.0f.sp
val sp_20: TextUnit = 20.0f.sp
val sp_21: TextUnit = 21.0f.sp
val sp_22: TextUnit = 22.0f.sp
val sp_23_4: TextUnit = 23.4f.sp
val sp_24: TextUnit = 24.0f.sp
val sp_26_63: TextUnit = 26.63f.sp
val sp_27: TextUnit = 27.0f.sp
val sp_28: TextUnit = 28.0f.sp
val sp_31_2: TextUnit = 31.2f.sp
val sp_4: TextUnit = 4.0f.sp
val sp_40: TextUnit = 40.0f.sp
val sp_8: TextUnit = 8.0f.sp
