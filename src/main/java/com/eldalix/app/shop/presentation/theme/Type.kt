package com.eldalix.app.shop.presentation.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.eldalix.app.shop.R

// Setting up the font family
val helvetacaNeueFamily = FontFamily(
    Font(R.font.helvetica_neue_light, FontWeight.Light),
    Font(R.font.helvetica_neue_regular, FontWeight.Normal),
    Font(R.font.helvetica_neue_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.helvetica_neue_medium, FontWeight.Medium),
    Font(R.font.helvetica_neue_bold, FontWeight.Bold),
)

// Setting up the grid view text dimension
val gridviewTypo = Typography(
    labelMedium = TextStyle(
        color = TEXT_COLOR,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = helvetacaNeueFamily,
        textAlign = TextAlign.Center
    )
)

// Setting up the sub text dimension
val subDepartmentTextTypo = Typography(
    labelMedium = TextStyle(
        color = TEXT_COLOR,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = helvetacaNeueFamily,
        textAlign = TextAlign.Left
    )
)

// Setting up the heading dimension
val headingTypo = Typography(
    titleMedium = TextStyle(
        color = TEXT_COLOR,
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontFamily = helvetacaNeueFamily,
    )
)

// Setting up the see all text dimension
val seeAllTypo = Typography(
    bodyMedium = TextStyle(
        color = SEE_ALL_TXT_COLOR,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = helvetacaNeueFamily,

    )
)

// Setting up the Toolbar dimension
val toolbarTypo = Typography(
    titleMedium = TextStyle(
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.W700,
        fontFamily = helvetacaNeueFamily,
        textAlign = TextAlign.Center
    )
)
