/*
 * Renders a product's delivery line: an icon, then a bold delivery label, then a space and the
 * status text in the status's own color. The row appears only when the status label is one of
 * three known string ids; otherwise the composable draws nothing. Both text parts are built into
 * one annotated string, which also becomes the text's accessibility description. A preview shows
 * the available state.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.data.model.DeliveryStatus
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.LightGray
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_20
import com.eldalix.app.ui.theme.Success

/**
 * Delivery Info Label with delivery status and color.
 * */

@Composable
fun DeliveryInfo(
    context: Context,
    deliveryStatus: DeliveryStatus,
) {
    // The check is remembered against the label id, so it runs again only when that id changes.
    // For example, a status with R.string.out_of_stock_label shows the row, while any other id,
    // including 0, hides it.
    val isVisible: Boolean =
        remember(deliveryStatus.statusLabel) {
            deliveryStatus.statusLabel == R.string.available_label ||
                deliveryStatus.statusLabel == R.string.coming_soon_label ||
                deliveryStatus.statusLabel == R.string.out_of_stock_label
        }

    if (isVisible) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(dp_8),
        ) {
            // The row aligns its children to the top, but this modifier centers the icon
            // vertically within the row's height.
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter =
                    painterResource(
                        id =
                            if (isVisible) R.drawable.ic_delivery_info else R.drawable.ic_delivery_unavailable,
                    ),
                contentScale = ContentScale.None,
                contentDescription = null,
            )

            val styleDeliveryLabel =
                SpanStyle(
                    color = if (isVisible) defaultTextColor else LightGray,
                    fontWeight = FontWeight.Bold,
                )
            // The status span takes its color from the DeliveryStatus, so the caller sets how each
            // status is tinted.
            val stylePickup =
                SpanStyle(
                    color = deliveryStatus.statusLabelColor,
                    fontWeight = FontWeight.Normal,
                )
            // Strings are read through the passed Context rather than stringResource, so that
            // Context must be able to resolve these resource ids.
            val annotatedString =
                buildAnnotatedString {
                    withStyle(style = styleDeliveryLabel) {
                        append(context.getString(R.string.delivery_label))
                    }
                    withStyle(style = stylePickup) {
                        if (deliveryStatus.statusLabel != 0) {
                            append(" ")
                            append(
                                context.getString(deliveryStatus.statusLabel),
                            )
                        }
                    }
                }

            Text(
                modifier =
                    Modifier.semantics { contentDescription = annotatedString.toString() },
                text = annotatedString,
                fontSize = sp_14,
                lineHeight = sp_20,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            )
        }
    }
}

@Preview
@Composable
private fun DeliveryInfoComponentPreview() {
    DeliveryInfo(
        context = LocalContext.current,
        deliveryStatus =
            DeliveryStatus(
                R.string.available_label,
                Success,
            ),
    )
}
