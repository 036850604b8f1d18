/*
 * Converts an HTML string into styled Spanned text, using compact mode so block elements get
 * single line breaks.
 */
package com.eldalix.app.common.util.strings

import android.text.Html
import android.text.Spanned
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HtmlWrapper @Inject constructor() : HtmlParser {
    override fun getStylizedText(html: String): Spanned =
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}
