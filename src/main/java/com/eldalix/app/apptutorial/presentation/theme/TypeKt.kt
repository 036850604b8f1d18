/*
 * Builds one font family from five font resources and several Material 3 Typography objects from
 * it. Each Typography sets only labelMedium or titleMedium with a fixed size, weight and
 * alignment, and its other slots keep their defaults.
 */
@file:JvmName("TypeKt")

package com.eldalix.app.apptutorial.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.apptutorial.R

/**
 * Each Font pairs a resource with the weight and style it covers, and Normal weight has both an
 * upright and an italic file.
 */
public val helveticaNeueFamily: FontFamily = FontFamily(Font(R.font.helvetica_neue_light, FontWeight.Light), Font(R.font.helvetica_neue_regular, FontWeight.Normal), Font(R.font.helvetica_neue_regular_italic, FontWeight.Normal, FontStyle.Italic), Font(R.font.helvetica_neue_medium, FontWeight.Medium), Font(R.font.helvetica_neue_bold, FontWeight.Bold))

public val gridviewTypo: Typography = Typography(labelMedium = TextStyle(color = TEXT_COLOR, fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Center))

/**
 * W400 is the same weight as Normal, so this style draws from the regular resource.
 */
public val subDepartmentTextTypo: Typography = Typography(labelMedium = TextStyle(color = TEXT_COLOR, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Left))

/**
 * W700 equals Bold, and no textAlign is set here.
 */
public val headingTypo: Typography = Typography(titleMedium = TextStyle(color = TEXT_COLOR, fontSize = 24.sp, fontWeight = FontWeight.W700, fontFamily = helveticaNeueFamily))

public val subHeadingTypo: Typography = Typography(titleMedium = TextStyle(color = TEXT_COLOR, fontSize = 16.sp, fontWeight = FontWeight.W400, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Center))

public val featureDescriptionTypo: Typography = Typography(titleMedium = TextStyle(color = TEXT_COLOR, fontSize = 14.sp, fontWeight = FontWeight.W400, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Left))

/**
 * The white color is fixed here rather than taken from TEXT_COLOR.
 */
public val buttonTypo: Typography = Typography(titleMedium = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Center))

/**
 * Color is left unspecified, so Material's Text falls back to the current content color.
 */
public val button2Typo: Typography = Typography(titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500, fontFamily = helveticaNeueFamily, textAlign = TextAlign.Center))
