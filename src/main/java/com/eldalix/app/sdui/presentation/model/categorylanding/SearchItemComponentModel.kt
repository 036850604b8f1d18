package com.eldalix.app.sdui.presentation.model.categorylanding

import android.content.Context

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColorBulletCardTopStrip
import com.eldalix.app.sdui.presentation.component.ui.defaultButtonColor
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeContainerComponentModel

import java.util.Locale

fun fetchDeliveryLabelForCountry(
    locale: Locale,
    context: Context,
): AnnotatedString {
    val blueStyle = SpanStyle(color = defaultButtonColor)
    val orangeStyle = SpanStyle(color = defaultBgColorBulletCardTopStrip)

    return buildAnnotatedString {
        // Locale equality is exact. CANADA is en_CA and CANADA_FRENCH is fr_CA, so plain French or
        // any other locale gets the two-day label.
        when (locale) {
            Locale.CANADA -> {
                withStyle(orangeStyle) {
                    append(context.getString(R.string.costco_label))
                }
                withStyle(blueStyle) {
                    append(context.getString(R.string.grocery_label))
                }
            }
            // French reverses the English order, putting the grocery label before the Costco
            // label.
            Locale.CANADA_FRENCH -> {
                withStyle(blueStyle) {
                    append(context.getString(R.string.grocery_label))
                }
                withStyle(orangeStyle) {
                    append(context.getString(R.string.costco_label))
                }
            }
            else -> {
                withStyle(blueStyle) {
                    append(context.getString(R.string.two_day_delivery_label))
                }
            }
        }
    }
}

/**
 * Keeps list order, one container entry per badge.
 */
fun List<PillBadgeComponentModel>.toPillBadgeContainerComponentModel() =
    PillBadgeContainerComponentModel(pillBadgeList = this.map { it ?: PillBadgeComponentModel() })
