/*
 * Draws error and warning messages in Compose as bordered boxes or inline rows, and handles how
 * screen readers announce them. The icon variants clear their children's semantics on the Row.
 * They then either hide the Row from accessibility (isDecorative) or give it one description
 * prefixed with "Error, " or "Warning, ", so the icon and text are not read separately.
 * ErrorWarningTextContainerComponent instead hosts a classic TextView through AndroidView and
 * copies only bold spans into it. Once that view exists, it waits 400 ms and asks it for
 * accessibility focus.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.view.View
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Padding comes after border and background, so both span the full box and the 12 dp inset only
 * moves the text inward; text style and the 3 dp corners match the AnnotatedString overload below.
 */
@Composable
fun ErrorTextContainerComponent(modifier: Modifier = Modifier, errorText: String) {
    Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = PalletColor.red40,
                shape = RoundedCornerShape(3.dp)
            )
            .fillMaxWidth()
            .background(PalletColor.red90, RoundedCornerShape(3.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart) {
        Text(text = errorText,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp)
        )
    }

}

/**
 * Same box as the String overload, but it takes an AnnotatedString so span styles render in the
 * Text; keep the two in step when changing either.
 */
@Composable
fun ErrorTextContainerComponent(modifier: Modifier = Modifier, errorText: AnnotatedString) {
    Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = PalletColor.red40,
                shape = RoundedCornerShape(3.dp)
            )
            .fillMaxWidth()
            .background(PalletColor.red90, RoundedCornerShape(3.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart) {
        Text(text = errorText,
            style = TextStyle(
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp)
        )
    }

}

@Composable
fun ErrorIconTextContainerComponent(
    modifier: Modifier = Modifier,
    errorMessage: String,
    isDecorative: Boolean = false
) {
    Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = PalletColor.red40,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .background(PalletColor.red90, RoundedCornerShape(8.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart) {
        // clearAndSetSemantics drops the semantics of the Image and Text inside, so the Row is one
        // accessibility node; for errorMessage "Out of stock" it announces "Error, Out of stock",
        // and with isDecorative true it is hidden entirely.
        Row(
            modifier = Modifier.clearAndSetSemantics {
                if (isDecorative) {
                    this.invisibleToUser()
                } else {
                    contentDescription = "Error, $errorMessage"
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // No description of its own because the Row's description already covers the icon;
            // ContentScale.None draws the drawable at its intrinsic size.
            Image(
                painter = painterResource(R.drawable.ic_alert),
                contentDescription = null,
                contentScale = ContentScale.None
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The Text node is also marked invisibleToUser, so it is not reached as a separate
            // item.
            Text(
                text = errorMessage,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            )
        }
    }

}

/**
 * Inline form with no box: it uses the alert drawable, red 12 sp text with an 18 sp line height,
 * and puts the combined semantics on the caller's modifier.
 */
@Composable
fun ErrorMessageComponent(
    modifier: Modifier = Modifier,
    errorMessage: String,
    isDecorative: Boolean = false
) {
    Row(
        modifier = modifier.clearAndSetSemantics {
            if (isDecorative) {
                this.invisibleToUser()
            } else {
                contentDescription = "Error, $errorMessage"
            }
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(R.drawable.alert),
            contentDescription = null,
            contentScale = ContentScale.None
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = errorMessage,
            modifier = Modifier.semantics(mergeDescendants = false) {
                invisibleToUser()
            },
            style = TextStyle(
                color = PalletColor.red40,
                fontSize = 12.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 18.sp
            )
        )
    }
}

@Composable
fun ErrorWarningTextContainerComponent(
    modifier: Modifier = Modifier,
    errorText: AnnotatedString,
    requestFocus: Boolean = true
) {
    // Holds the created TextView so accessibility focus can be moved to it
    val androidViewRef = remember { mutableStateOf<View?>(null) }

    // On first composition the reference is still null, so nothing happens; update then stores the
    // view, which changes this key and restarts the effect. If requestFocus or the view changes
    // during the 400 ms delay, that run is cancelled and a new one starts.
    LaunchedEffect(requestFocus, androidViewRef.value) {
        if (requestFocus && androidViewRef.value != null) {
            kotlinx.coroutines.delay(400)
            // Moves screen reader focus onto the TextView; the arguments bundle is null because
            // this action takes none.
            androidViewRef.value?.performAccessibilityAction(
                android.view.accessibility.AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null
            )
        }
    }

    // factory builds the TextView once; update runs after it and again on recomposition,
    // rebuilding the text from the current errorText.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
                TextView(context).apply {

                    // Both focus flags and IMPORTANT_FOR_ACCESSIBILITY_YES keep the view exposed
                    // to accessibility services, which the focus request in the effect relies on.
                    isFocusable = true

                    isFocusableInTouchMode = true

                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                    setTextColor(android.graphics.Color.parseColor("#1A1A1A"))
                    // The textSize setter takes sp; setLineSpacing adds 10 px of extra spacing
                    // with a multiplier of 1.
                    textSize = 14f
                    setLineSpacing(10f, 1f)
                    // Converts 16 dp to pixels, for example 16 × 2.625 density = 42 px; toInt
                    // truncates any fraction.
                    val paddingPx = (16 * context.resources.displayMetrics.density).toInt()
                    setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                    val shape = android.graphics.drawable.GradientDrawable().apply {
                        setColor(android.graphics.Color.parseColor("#FFF8D2"))
                        // The stroke width is truncated to whole pixels (2 × 2.625 = 5.25 becomes
                        // 5 px), while cornerRadius stays a float (21 px at that density).
                        setStroke((2 * context.resources.displayMetrics.density).toInt(), android.graphics.Color.parseColor("#FFCC00"))
                        cornerRadius = 8 * context.resources.displayMetrics.density
                    }
                    background = shape
                }
            },
        update = { textView ->
            // Convert Compose AnnotatedString to Spannable for classic TextView
            val spannable = android.text.SpannableString(errorText.text)
            
            errorText.spanStyles.forEach { range ->
                val start = range.start
                val end = range.end
                val fontWeight = range.item.fontWeight
                
                // FontWeight compares by numeric weight, so Bold and anything heavier (W800, W900)
                // become a bold StyleSpan; SemiBold and lighter spans, colours and other span
                // styles are not carried into the TextView.
                if (fontWeight != null && fontWeight >= FontWeight.Bold) {
                    spannable.setSpan(
                        android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                        start,
                        end,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            
            textView.text = spannable
            androidViewRef.value = textView
        }
    )
}

/**
 * Warning box in yellow with an info icon at a fixed 20 dp (scaled with Fit, unlike the error
 * icons). Its announcement uses errorMessage.text, so span styling is not part of what screen
 * readers hear.
 */
@Composable
fun WarningIconTextContainerComponent(
    modifier: Modifier = Modifier,
    errorMessage: AnnotatedString,
    isDecorative: Boolean = false
) {
    Box(
        modifier = modifier
            .border(
                width = 2.dp,
                color = PalletColor.yellow85,
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .background(PalletColor.yellow95, RoundedCornerShape(8.dp))
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.clearAndSetSemantics {
                if (isDecorative) {
                    this.invisibleToUser()
                } else {
                    // Same pattern as the error variants, but with a "Warning, " prefix, for
                    // example "Warning, Pickup delayed".
                    contentDescription = "Warning, ${errorMessage.text}"
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = errorMessage,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    invisibleToUser()
                },
                style = TextStyle(
                    color = PalletColor.gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 24.sp
                )
            )
        }
    }
}
