/*
 * Renders a full-width announcement banner whose markdown text, colors and accessibility label
 * come from an optional model, and sends taps to a caller-supplied handler. Taps on the banner or
 * on its text both go through handleClick, which reports the model and whether it points to an
 * external site. For external sites handleClick also sets a remembered flag that shows a warning
 * dialog. Confirming that dialog opens the model's navigation URL in another app, if one can
 * handle it.
 */
package com.eldalix.app.sdui.presentation.component.announcementad

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.component.ui.defaultBgColor
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.sdui.util.text

const val TEST_TAG_ANNOUNCEMENT_AD_COMPONENT = "announcement-ad-component"

/**
 * Suppresses the package-visibility lint warning raised by the resolveActivity call in the
 * dialog's confirm action.
 */
@SuppressLint("QueryPermissionsNeeded")
@Composable
fun AnnouncementAdComponent(
    modifier: Modifier = Modifier,
    model: AnnouncementAdComponentModel? = null,
    clickHandler: (AnnouncementAdComponentModel, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Only handleClick sets this to true, and only for external sites; either dialog button resets
    // it to false.
    val openAlertDialog = remember { mutableStateOf(false) }

    // Check if an accessibility service is enabled when the component is first composed
    val accessibilityEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }

    if (openAlertDialog.value) {
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                openAlertDialog.value = false
            },
            onConfirmation = {
                model?.navigationUrl?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    // resolveActivity returns null when no installed app handles the URI, so this
                    // check keeps startActivity from throwing ActivityNotFoundException. The
                    // dialog closes in both cases.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openAlertDialog.value = false
            }
        )
    }

    // If accessibility is enabled, don't set the clickable modifier
    val clickableModifier = if (accessibilityEnabled.value) {
        // With accessibility on, the box has no click action of its own, so only the markdown
        // text's click callback reaches handleClick.
        modifier
    } else {
        modifier.clickable {
            handleClick(model, clickHandler, openAlertDialog)
        }
    }

    val contentDesc = text(model?.contentDescription)

    Box(
        modifier = clickableModifier
            .focusable()
            .clearAndSetSemantics {
                role = Role.Button
                // A non-empty description is formatted into R.string.ally_button; an empty one
                // stays empty.
                contentDescription = if (contentDesc.isNotEmpty()) {
                    context.getString(R.string.ally_button, text(model?.contentDescription))
                } else {
                    contentDesc
                }
            }
            .fillMaxWidth()
            .background(model?.background?.let { hexToColor(it) } ?: defaultBgColor)
            .padding(1.dp)
            .testTag(TEST_TAG_ANNOUNCEMENT_AD_COMPONENT),
        contentAlignment = Alignment.Center
    ) {
        // The inner box adds the resource-defined horizontal and vertical padding inside the outer
        // box's 1dp padding.
        Box(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.announcement_ad_horizontal_padding),
                vertical = dimensionResource(R.dimen.announcement_ad_vertical_padding)
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            (model?.textColor?.let { hexToColor(it) } ?: defaultTextColor).let {
                // One resolved color, from the model's hex value or the default, is passed for
                // every markdown style, so links and emphasis look the same as plain text. The
                // empty onLinkClicked means link taps do nothing.
                MarkdownTextComponent(
                    text = text(model?.text),
                    textColor = it,
                    linkColor = it,
                    boldColor = it,
                    italicColor = it,
                    boldItalicColor = it,
                    strikeThroughColor = it,
                    underlineColor = it,
                    onMarkdownTextComponentClicked = {
                        handleClick(
                            model,
                            clickHandler,
                            openAlertDialog
                        )
                    },
                    onLinkClicked = { _, _ -> },
                )
            }
        }
    }
}

/**
 * Forwards a tap to clickHandler together with the model's external-site flag; a null model is
 * never forwarded.
 */
fun handleClick(
    model: AnnouncementAdComponentModel?,
    clickHandler: (AnnouncementAdComponentModel, Boolean) -> Unit,
    openAlertDialog: MutableState<Boolean>
) {
    if (model?.isExternalSite == true) {
        openAlertDialog.value = true
        // The caller is notified when the dialog opens, before the user confirms or cancels.
        model.let { clickHandler(it, true) }
    } else {
        model?.let { clickHandler(it, false) }
    }
}
