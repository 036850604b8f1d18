package com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

// Custom LinkMovementMethod to handle clicks on links within the TextView
// This class overrides the default LinkMovementMethod to intercept touch events and check for clickable spans.
class CustomLinkMovementMethod(private val onLinkClick: (url: String, linkText: String) -> Unit) : LinkMovementMethod() {
    /**
     * Only ACTION_UP on a SpannableString is intercepted. Other actions and other Spannable types,
     * such as a SpannableStringBuilder, get the default handling.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // If the action is to release the touch on a SpannableString, check for clickable spans
        if (event.action == MotionEvent.ACTION_UP && buffer is SpannableString) {
            buffer.let { spannedText ->
                val anchorTexts = mutableListOf<String>()
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val layout = widget.layout
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val linkTextSpan = spannedText.getSpans(offset, offset, ClickableSpan::class.java)
                // Only spans under the touch position are read. Each ClickableSpan there, URLSpans included,
                // adds its text, and the first URLSpan there is reported.
                linkTextSpan.forEach { anchorTexts.add(spannedText.subSequence(spannedText.getSpanStart(it), spannedText.getSpanEnd(it)).toString()) }
                val linkSpans = spannedText.getSpans(offset, offset, URLSpan::class.java)
                // If the number of link spans matches the number of anchor texts, report the first link
                if (linkSpans.size == anchorTexts.size && linkSpans.isNotEmpty()) {
                    val url = linkSpans[0].url
                    onLinkClick(url, anchorTexts[0])
                    return true
                }
            }
            // If no link is found, notify the callback with empty values
            onLinkClick.invoke("", "")
            // Returning false here skips super, so the default link click never runs on release.
            return false
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
