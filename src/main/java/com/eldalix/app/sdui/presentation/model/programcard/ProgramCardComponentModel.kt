package com.eldalix.app.sdui.presentation.model.programcard

import androidx.compose.ui.Alignment

/**
 * True only if the card link is external and explicitly not a reference link; null values give
 * false.
 */
fun ProgramCardComponentModel.isExternalNonReferenceLink(): Boolean =
    programCardLink?.externalSite == true && programCardLink?.referenceLink == false

/**
 * Returns true if either the first tile link or the program card link points to an external site,
 * and the first tile link is explicitly not a reference link.
 */
fun ProgramCardComponentModel.shouldOpenExternalDialog(): Boolean =
    (
        tileBlock?.firstOrNull()?.tileLink?.externalSite == true ||
            programCardLink?.externalSite == true
        ) && tileBlock?.firstOrNull()?.tileLink?.referenceLink == false

/**
 * Returns true if the header image is marked as a video and has a non-empty video URL.
 */
fun ProgramCardComponentModel.hasVideo(): Boolean =
    headerImage?.image?.isVideo == true && !headerImage?.image?.videoUrl.isNullOrEmpty()

/**
 * Any value but "left", including null, centers the header.
 */
fun headerAlignment(alignment: String?): Alignment =
    when (alignment) {
        "left" -> Alignment.CenterStart
        "center" -> Alignment.Center
        else -> Alignment.Center
    }
