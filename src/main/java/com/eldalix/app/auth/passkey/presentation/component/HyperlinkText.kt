/*
 * Renders fullText as tappable text where each label key of hyperLinks is coloured, underlined and
 * tied to its URL. A tap looks up the URL annotation at the tapped character offset and opens it
 * through the platform URI handler.
 */
package com.eldalix.app.auth.passkey.presentation.component

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

@OptIn(ExperimentalTextApi::class)
@Composable
fun HyperlinkText(
  modifier: Modifier = Modifier,
  fullText: String,
  hyperLinks: Map<String, String>,
  color: Color,
  fontSize: TextUnit = TextUnit.Unspecified
) {
  val annotated = buildAnnotatedString {
    append(fullText)
    
    hyperLinks.forEach { (label, url) ->
      val start = fullText.indexOf(label)
      // The empty-label check matters because indexOf("") returns 0, which would add a zero-length
      // span.
      if (start != -1 && label.isNotEmpty()) {
        val end = start + label.length
        addStyle(
          SpanStyle(
            color = color,
            textDecoration = TextDecoration.Underline
          ),
          start,
          end
        )
        addUrlAnnotation(
          UrlAnnotation(url),
          start,
          end
        )
      }
    }
    
    // Covers the whole text; Unspecified keeps the theme's bodyMedium size.
    addStyle(
      SpanStyle(fontSize = fontSize),
      0,
      fullText.length
    )
  }
  
  val uriHandler = LocalUriHandler.current
  ClickableText(
    text = annotated,
    modifier = modifier,
    style = MaterialTheme.typography.bodyMedium,
    onClick = { offset ->
      annotated.getUrlAnnotations(offset, offset)
        .firstOrNull()
        ?.let { uriHandler.openUri(it.item.url) }
    }
  )
}
