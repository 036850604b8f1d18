package com.eldalix.app.nativehome.presentation.component.compose.util

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.eldalix.app.ui.theme.TextLinkColor
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp

/**
 * The label of a button of [NativeHomeExternalSiteWarningDialog]: the dialog's font and line
 * height, centred in the button.
 */
@Composable
fun NativeHomeExternalSiteWarningDialogButtonText(text: String) {
    Text(
        text = text,
        color = TextLinkColor,
        fontSize = dimenToSp(R.dimen.alert_dialog_description),
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(com.eldalix.app.ui.R.font.helvetica_neue)),
        textAlign = TextAlign.Center,
        lineHeight = dimenToSp(R.dimen.alert_dialog_line_height)
    )
}
