/*
 * Renders a tile body as an asynchronously loaded image with no content description, drawn over a
 * background that getGradient builds from the body's solid color, two gradient colors and mapped
 * gradient style.
 */
package com.eldalix.app.sdui.presentation.component.programcard.tile

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.AsyncImage

import com.eldalix.app.sdui.contentstack.model.common.TileBody
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapGradientStyle
import com.eldalix.app.sdui.util.getGradient

@Composable
fun ProgramTileBody(
    body: TileBody?
){
    // Only the first image's url is used; a null body gives -1 and an empty list gives 0, both
    // fail the check, and the model becomes an empty string.
    val imageURL=if((body?.image?.size ?:-1) > 0) body?.image?.getOrNull(0)?.url else ""
    AsyncImage(
        model = imageURL ?: "",
        modifier = Modifier.
        background(
            getGradient(
                bgSolidColor = body?.backgroundColor?.backgroundColor?.hex,
                bgGradientColor1 = body?.backgroundColor?.backgroundGradientColor?.color1?.hex,
                bgGradientColor2 = body?.backgroundColor?.backgroundGradientColor?.color2?.hex,
                gradientType =  body?.backgroundColor?.backgroundGradientStyle?.let { mapGradientStyle(it) },
            )
        )
        ,
        contentDescription = null,
    )
}
