/*
 * Intercepts taps on link spans in a TextView and passes the link's URL and visible text to a
 * callback in place of the default link handling. When a finger lifts over a SpannableString, the
 * touch point is mapped to a character offset. A URLSpan at that offset fires the callback and
 * consumes the event; every other case goes to LinkMovementMethod.
 */
package com.eldalix.app.sdui.util

import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class CustomLinkMovementMethod(
    private val onLinkClick: (url: String, displayText: String) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (buffer is SpannableString) {
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, so the offset stays correct in padded or scrolled text.
                val x = event.x - widget.totalPaddingLeft + widget.scrollX
                val y = event.y - widget.totalPaddingTop + widget.scrollY
                val layout: Layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
                val line = layout.getLineForVertical(y.toInt())
                val offset = try {
                    layout.getOffsetForHorizontal(line, x)
                } catch (e: Exception) {
                    return super.onTouchEvent(widget, buffer, event)
                }

                // Check if touch was on a URL span
                val urlSpans = buffer.getSpans(offset, offset, URLSpan::class.java)
                if (urlSpans.isNotEmpty()) {
                    // When spans overlap at the offset, only the first one returned is used.
                    val span = urlSpans[0]
                    val displayText = buffer.subSequence(
                        buffer.getSpanStart(span),
                        buffer.getSpanEnd(span)
                    ).toString()

                    onLinkClick(span.url, displayText)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
