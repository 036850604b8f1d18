package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Shape

/**
 * The member photo's oval frame (DmcOvalShapedPhotoFrame, its shadow, fill, border and clip); it
 * replaces the old DmcMemberPhotoOutline.
 */
val DMCMemberPhotoShape: Shape = GenericShape { size, _ ->
    addOval(Rect(0f, 0f, size.width, size.height))
}
