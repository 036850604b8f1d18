/*
 * Renders a full-width tappable announcement banner whose background and markdown text colors come
 * from hex strings in the model, falling back to theme defaults. Taps on the banner and the lambda
 * passed to the markdown text both go through handleClick. When the model marks an external site,
 * handleClick opens a warning dialog; otherwise it passes the model to the click handler as an
 * AnnouncementAd event. The dialog flag is remembered state that the composable and handleClick
 * share, and confirming the dialog launches the navigation URL.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.announcementad

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.SdUiComponentType
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.nativehome.presentation.component.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.heading.HeadingComponentModel
import com.eldalix.app.nativehome.presentation.component.util.hexToColor
import com.eldalix.app.nativehome.presentation.component.util.text
import com.eldalix.app.nativehome.ui.defaultBgColor
import com.eldalix.app.nativehome.ui.defaultTextColor
import com.eldalix.app.sdui.markdown.MarkdownTextComponent

const val TEST_TAG_ANNOUNCEMENT_AD_COMPONENT = "announcement-ad-component"
@Composable
fun AnnouncementAdComponent(
    modifier: Modifier = Modifier,
    data: AnnouncementAdComponentModel? = null,
    clickHandler: NativeHomeComponentClickHandler
) {
    // Remembered so the flag survives recomposition; handleClick sets it true, and both dismissing
    // and confirming reset it to false, each change recomposing this function.
    val openAlertDialog = remember {
        mutableStateOf(false)
    }
    if (openAlertDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onDismissRequest = { openAlertDialog.value = false }
        ) {
            // With null data or a null navigationUrl nothing is launched, but the dialog still
            // closes below.
            data?.navigationUrl?.let { url ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Launching only when some activity resolves the intent avoids the
                // ActivityNotFoundException that startActivity throws when no app can handle the
                // URL.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            // Runs whether or not an activity was started, so confirming always closes the dialog.
            openAlertDialog.value = false
        }
    }



    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Falls back to defaultBgColor when data or its background is null.
        val bgColor = data?.background?.hexToColor() ?: defaultBgColor
        // The caller's modifier is applied to this clickable Box rather than to the surrounding
        // Column, so test tag, size and background all land on the banner itself.
        Box(
            modifier = modifier
                .testTag(TEST_TAG_ANNOUNCEMENT_AD_COMPONENT)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(bgColor)
                .clickable {
                    handleClick(
                        data = data,
                        clickHandler = clickHandler,
                        openAlertDialog = openAlertDialog
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            val textColor = data?.textColor?.hexToColor() ?: defaultTextColor

            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.announcement_ad_horizontal_padding),
                        vertical = dimensionResource(id = R.dimen.announcement_ad_vertical_padding)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The same textColor fills all seven color arguments, and the lambda after them
                // calls handleClick, so that path ends in the same dialog or click event as
                // tapping the banner.
                MarkdownTextComponent(
                    data?.text.text(),
                    true,
                    textColor,
                    textColor,
                    textColor,
                    textColor,
                    textColor,
                    textColor,
                    textColor,
                    {
                        handleClick(
                            data = data,
                            clickHandler = clickHandler,
                            openAlertDialog = openAlertDialog
                        )
                    }
                ) {
                }
            }
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewAdComponent() {
    AnnouncementAdComponent(
        data = fetchAnnouncementAdMockData(),
        clickHandler = object : NativeHomeComponentClickHandler {
            override fun onNativeHomeUIComponentClicked(
                nativeHomeUIComponentType: NativeHomeComponentClickHandler.NativeHomeUIComponentType,
                data: SdUiComponentType
            ) {
                // No-op for preview
            }
        }
    )
}

/**
 * Supplies fixed sample values for the preview only; isExternalSite and navigationUrl are not
 * passed here.
 */
fun fetchAnnouncementAdMockData(): AnnouncementAdComponentModel {
    val sdUiComponentType = HeadingComponentModel(
        "gallery title",
        null
    )
    return AnnouncementAdComponentModel(
        text = "{Announcement Ad Text}",
        textColor = "#FF333333",
        title = "Ad Butler",
        description = null,
        sdUiComponentType = sdUiComponentType,
        background = "#FF01F9C6"
    )
}

/**
 * Chooses between the warning dialog and an immediate click event; the dialog path defers
 * navigation until the user confirms.
 */
fun handleClick(
    data: AnnouncementAdComponentModel?,
    clickHandler: NativeHomeComponentClickHandler,
    openAlertDialog: MutableState<Boolean>
) {
    // Comparing with true sends both null data and a false flag to onClickEvent, which then
    // ignores null data.
    if (data?.isExternalSite == true) {
        openAlertDialog.value = true
    } else {
        onClickEvent(data, clickHandler)
    }
}

fun onClickEvent(
    data: AnnouncementAdComponentModel?,
    clickHandler: NativeHomeComponentClickHandler
) {
    // No event is reported without a model, so a banner rendered from null data does nothing when
    // tapped.
    if (data != null) {
        clickHandler.onNativeHomeUIComponentClicked(
            NativeHomeComponentClickHandler.NativeHomeUIComponentType.AnnouncementAd,
            data
        )
    }
}
