/*
 * Renders a server-supplied HTML fragment in a WebView inside Compose and reports the height of
 * the rendered content. HtmlWebview creates the WebView once in the factory. On each update pass
 * it hands the fragment to buildFinalHTML, which unescapes it, strips script blocks, rewrites
 * root-relative links, optionally swaps check-mark markers for a PNG icon from base64ImageTag, and
 * wraps the result in a page with forced styles. When a page finishes loading, the client measures
 * the body height, and link taps are routed to openPdf or handleLinkTapped by URL pattern. The
 * same plain-text rendering of the fragment is the accessibility description on both the Compose
 * node and the WebView.
 */
package com.eldalix.app.sdui.presentation.component.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import java.io.ByteArrayOutputStream

const val MIME_TYPE_HTML_TEXT = "text/html"
const val CDN_DOMAIN = "cdn.bfldr.com"
const val LIVING_STYLE_INFO_DOMAIN = "livingstyle.info"
/**
 * Matched case-insensitively as a URL suffix in shouldOverrideUrlLoading, and appended to CDN
 * links that lack it.
 */
const val PDF_TYPE = ".pdf"
const val CONCIERGE_DOMAIN = "concierge.html"
/**
 * Prefixed to root-relative src and href paths in buildFinalHTML.
 */
const val COSTCO_DOMAIN = "https://www.shop.example"
const val UTF_8 = "UTF-8"

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlWebview(
    modifier: Modifier = Modifier,
    htmlString: String,
    fontSize: Int? = 14,
    textColor: String? = "#333333",
    linkColor: String? = "#0645AD",
    onHeightChange: ((Float) -> Unit)? = null,
    openPdf: ((String) -> Unit)? = null,
    handleLinkTapped: ((String) -> Unit)? = null,
    @DrawableRes iconRes: Int? = null
) {
    // Keyed on htmlString, so the HTML-to-text parse reruns only when the fragment changes; tags
    // are dropped, leaving the text a screen reader reads.
    val description = remember(htmlString) {
        HtmlCompat.fromHtml(htmlString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
    }

    // The factory runs once per view instance, while update runs on first composition and again
    // whenever recomposition brings new arguments, reloading the whole page each time.
    AndroidView(
        modifier = modifier.semantics {
            contentDescription = description
        },
        factory = { context ->
            WebView(context).apply {
                // WRAP_CONTENT lets the view grow with its content, and the height reported in
                // onPageFinished lets the caller size it.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // Mirrors the Compose semantics description onto the native view, so it is also
                // exposed when accessibility services focus the WebView itself.
                setContentDescription(description)

                // The height query in onPageFinished depends on JavaScript; script tags in the
                // fragment itself are removed by buildFinalHTML before loading.
                settings.javaScriptEnabled = true
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                setBackgroundColor(Color.Transparent.toArgb())

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)

                        // The callback gets the JavaScript result as a string, so "412" becomes
                        // 412f, while "0", "null" or non-numeric text produce no callback; the
                        // value is in CSS pixels as the page reports them.
                        evaluateJavascript("document.body.scrollHeight") { result ->
                            val height = result.toFloatOrNull()?.let { px ->
                                if (px > 0) {
                                    px
                                } else {
                                    null
                                }
                            }
                            height?.let {
                                onHeightChange?.invoke(it)
                            }
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        // A null URL skips all routing, and the method returns false either way.
                        request.url?.let { uri ->
                            var uriString = uri.toString()
                            // True for links on either file host even without a .pdf suffix,
                            // compared case-insensitively.
                            val containsFileName =
                                uriString.contains(CDN_DOMAIN, ignoreCase = true) ||
                                        uriString.contains(
                                            LIVING_STYLE_INFO_DOMAIN,
                                            ignoreCase = true
                                        )
                            if (uriString.endsWith(PDF_TYPE, ignoreCase = true) || containsFileName) {
                                if (uriString.contains(CDN_DOMAIN) && !uriString.endsWith(PDF_TYPE, ignoreCase = true)) {
                                    uriString = "$uriString$PDF_TYPE"
                                }
                                openPdf?.invoke(uriString)
                            } else if (!uriString.contains(CONCIERGE_DOMAIN)) {
                                // Every other link goes to the caller, except URLs containing the
                                // concierge page name, which get no callback.
                                handleLinkTapped?.invoke(uriString)
                            }
                        }
                        // Returning false leaves loading to the WebView, so the callbacks above
                        // run in addition to the WebView navigating to the URL.
                        return false
                    }
                }
            }
        },
        update = { webView ->
            val finalHtml = buildFinalHTML(
                htmlString,
                webView.context,
                fontSize,
                textColor,
                linkColor,
                iconRes
            )
            webView.loadDataWithBaseURL(
                null,
                finalHtml,
                MIME_TYPE_HTML_TEXT,
                UTF_8,
                null
            )
        },
    )
}

/**
 * Turns a drawable resource into an inline HTML snippet: a visually hidden label plus an img whose
 * src is a base64 PNG data URI, so the image travels inside the HTML string itself.
 */
private fun Context.base64ImageTag(@DrawableRes iconRes: Int?): String? {
    // A resource ID of 0 is never valid, so it is treated like null.
    if (iconRes == null || iconRes == 0) return null

    val drawable: Drawable? = AppCompatResources.getDrawable(this, iconRes)
    val bitmap = drawable?.toBitmap()
    val baos = ByteArrayOutputStream()

    try {
        // Quality 100 has no effect for lossless PNG; a null bitmap or a failed compression
        // returns null.
        val compressed = bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos) == true
        if (!compressed) return null

        val base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        val htmlBody = """
            <span class="visually-hidden">Included</span>
            <img class="icon-check" src="data:image/png;base64,$base64" alt="" aria-hidden="true"/>
            """.trimIndent()
        return htmlBody
    } catch (e: Exception) {
        // Any encoding failure means no icon, and buildFinalHTML then leaves the check markers
        // untouched.
        return null
    } finally {
        baos.close()
    }
}

/**
 * Produces the complete HTML document that HtmlWebview's update step loads, rebuilding the icon on
 * every call.
 */
private fun buildFinalHTML(
    htmlString: String,
    context: Context,
    fontSize: Int?,
    textColor: String?,
    linkColor: String?,
    @DrawableRes iconRes: Int? = null
): String {
    var cleaned = htmlString
        .replace("\\u003C", "<")
        .replace("\\u003E", ">")
        .replace("\\/", "/")
        .replace("]]>", "")

    // Remove any <script>...</script> blocks
    cleaned = cleaned.replace(Regex("(?s)<script.*?</script>"), "")

    // Prepend the site domain to all relative URL paths (src="/..." or href="/...")
    cleaned = cleaned.replace(Regex("(?<=\\s(?:src|href)=\")(/[^\"]+)")) { matchResult ->
        "$COSTCO_DOMAIN${matchResult.groupValues[1]}\""
    }

    val base64ImageTag = context.base64ImageTag(iconRes)

    if (base64ImageTag != null) {
        // Each fi-check marker opens a flex row holding the icon and a content div, and each </p>
        // closes both divs, so the icon sits beside the paragraph text that follows it.
        cleaned = cleaned.replace("<i class=\"fi-check\"></i>",
            "<div class=\"item-row\">$base64ImageTag<div class=\"item-content\">").replace("</p>", "</div></div></p>")
    }

    // Rules marked !important override inline and fragment styles; a null fontSize or textColor
    // leaves that property out, while a null linkColor falls back to the same blue as the
    // parameter default.
    val styles = buildString {
        append("body, p, span, div, li, a {")
        fontSize?.let { append("font-size: ${it}px !important;") }
        textColor?.let { append("color: $it !important;") }
        append("}")
        append("a, a span {")
        append("color: ${linkColor ?: "#0645AD"} !important;")
        append("text-decoration: underline !important;")
        append("}")
        append(".item-row {")
        append("display: flex;")
        append("align-items: flex-start;")
        append("gap: 8px;")
        append("margin-bottom: 8px;")
        append("}")
        append(".item-content {")
        append("flex: 1;")
        append("line-height: 1.4;")
        append("}")
        // Keeps the "Included" label readable by screen readers while taking no visible space,
        // since the icon itself is aria-hidden.
        append(".visually-hidden {")
        append("position: absolute !important;")
        append("height: 1px; width: 1px;")
        append("overflow: hidden;")
        append("clip: rect(1px, 1px, 1px, 1px);")
        append("clip-path: inset(50%);")
        append("white-space: nowrap;")
        append("border: 0; padding: 0; margin: -1px;")
        append("}")
        append("img.icon-check {")
        append("width: 16px;")
        append("height: 16px;")
        append("flex-shrink: 0;")
        append("margin-top: 2px;")
        append("}")
        // Caps fragment images at the viewport width so they scale down rather than overflow.
        append("img {")
        append("max-width: 100%;")
        append("height: auto;")
        append("}")
    }

    // The viewport meta sets the layout width to the device width, so the pixel sizes above follow
    // the screen density.
    return """
        <html>
        <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>$styles</style>
        </head>
        <body>$cleaned</body>
        </html>
        """
}
