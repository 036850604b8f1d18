/*
 * Holds one shared rounded-corner shape for member photos, created once at class load and returned
 * by its getter.
 */
package com.eldalix.app.dmc.presentation.component;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import org.jetbrains.annotations.NotNull;

public final class DMCMemberPhotoOutlineKt {
    /**
     * An int argument to RoundedCornerShape is read as a percent of the shape's size.
     */
    @NotNull
    private static final RoundedCornerShape DMCMemberPhotoShape = RoundedCornerShapeKt.RoundedCornerShape(90);

    @NotNull
    public static final RoundedCornerShape getDMCMemberPhotoShape() {
        return DMCMemberPhotoShape;
    }
}
