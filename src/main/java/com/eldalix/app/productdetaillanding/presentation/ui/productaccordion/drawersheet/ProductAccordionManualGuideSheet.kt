/*
 * Renders a list of manual and guide entries as clickable rows and routes each tap by its URL and
 * type. GuideItem draws one row and hands a non-blank URL to a callback, which
 * ProductAccordionManualGuides builds per entry. That callback sends links on one specific
 * external domain through a warning dialog, PDFs to the in-app PDF viewer through the
 * NavController, and HTML pages to the web-view callback. Two remembered states, the dialog flag
 * and the pending link, are shared by the callback and the dialog's confirm and dismiss handlers.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavController
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.navigation.navigateToPdfViewer
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ManualsAndGuides
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

/**
 * Matched as substrings of the lowercased type, so a type such as "application/pdf" counts as PDF.
 */
const val MANUAL_GUIDE_PDF = "pdf"
const val MANUAL_GUIDE_HTML = "html"

@Composable
fun GuideItem(
    manualGuide: ManualsAndGuides,
    onSelected: (String) -> Unit,
) {
    // An entry without a name draws nothing: no row and no click target.
    val name = manualGuide.name ?: return
    // A null type becomes empty, so neither flag is set and the row gets no icon and no underline;
    // a type containing both substrings sets both.
    val type = manualGuide.type?.lowercase().orEmpty()
    val isPdf = type.contains(MANUAL_GUIDE_PDF)
    val isHtml = type.contains(MANUAL_GUIDE_HTML)

    // Keyed on the entry, the callback and the name, so the lambda is rebuilt only when one of
    // them changes; a null or blank URL is only logged, and the row stays clickable.
    val onClick: () -> Unit = remember(manualGuide, onSelected, name) {
        {
            val url = manualGuide.url
            if (url.isNullOrBlank()) {
                Log.d("ManualGuide", "Invalid or empty URL in manual guide: $name")
            } else {
                onSelected(url)
            }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(vertical = dp_4),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (isPdf) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_icon_pdf),
                contentDescription = "(Opens in PDF)",
                modifier = Modifier
                    .size(dp_18)
                    .padding(dp_4),
                tint = PalletColor.gray20,
            )
        }

        val url = manualGuide.url
        Text(
            text = name,
            color = PalletColor.gray20,
            textDecoration = if (isHtml && !url.isNullOrBlank()) {
                TextDecoration.Underline
            } else {
                TextDecoration.None
            },
        )
    }
}

@Composable
fun ProductAccordionManualGuides(
    manualGuides: List<ManualsAndGuides>,
    navController: NavController,
    navigateToWebView: (String) -> Unit,
) {
    // Both states survive recomposition; an empty link means no external link is waiting for
    // confirmation.
    val showExternalSiteWarningDialog = remember { mutableStateOf(false) }
    val ghzLink = remember { mutableStateOf("") }

    // The dialog is composed only while the flag is true, so clearing the flag removes it.
    if (showExternalSiteWarningDialog.value) {
        val context = LocalContext.current
        val onDismiss: () -> Unit = remember {
            {
                showExternalSiteWarningDialog.value = false
                ghzLink.value = ""
            }
        }

        // Keyed on the context because it launches with it; the link is read when the button is
        // pressed, so the most recently stored URL opens. If no activity handles the URI, nothing
        // opens, but the dialog still closes and the link is cleared.
        val onConfirm: () -> Unit = remember(context) {
            {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ghzLink.value))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
                showExternalSiteWarningDialog.value = false
                ghzLink.value = ""
            }
        }

        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = onDismiss,
            onConfirmation = onConfirm,
        )
    }

    Column(
        modifier = Modifier
            .padding(dp_8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Null entries are skipped rather than passed to GuideItem.
        manualGuides.filterNotNull().forEach { manualGuide ->
            val onItemSelected: (String) -> Unit = remember(manualGuide, navController, navigateToWebView) {
                { url ->
                    val type = manualGuide.type?.lowercase().orEmpty()

                    // Branch order decides the route: the domain check runs before the PDF check,
                    // so a PDF on that domain still goes through the warning dialog, and a URL
                    // ending ".PDF" with type "html" opens in the PDF viewer because the match
                    // ignores case.
                    when {
                        url.isBlank() ->
                            Log.d("GuideItem", "URL is null or blank for guide: ${manualGuide.name}")

                        url.contains("livingstyle.info") -> {
                            showExternalSiteWarningDialog.value = true
                            // The warning dialog reads this link when confirmed; nothing opens
                            // before that.
                            ghzLink.value = url
                        }

                        url.contains(".pdf", ignoreCase = true) || type.contains(MANUAL_GUIDE_PDF) ->
                            navController.navigateToPdfViewer(url)

                        type.contains(MANUAL_GUIDE_HTML) && !url.contains(".pdf", ignoreCase = true) ->
                            navigateToWebView(url)

                        else -> {
                            Log.d("GuideItem", "Unsupported guide type: ${manualGuide.type}")
                        }
                    }
                }
            }

            // Each entry gets its own remembered callback, keyed on that entry.
            GuideItem(manualGuide, onItemSelected)
        }
    }
}
