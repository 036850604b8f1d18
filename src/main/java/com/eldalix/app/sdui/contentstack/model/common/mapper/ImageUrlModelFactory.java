/*
 * Stateless factory that builds an ImageUrlModel from a URL and its alt text.
 */
package com.eldalix.app.sdui.contentstack.model.common.mapper;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.contentstack.model.common.screen.ImageUrlModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ImageUrlModelFactory {
    public static final int $stable = 0;

    /**
     * Passes both nullable arguments, in order, to the ImageUrlModel constructor without checking
     * them, so a null url or altText reaches the model as given.
     */
    @NotNull
    public final ImageUrlModel create(@Nullable String url, @Nullable String altText) {
        return new ImageUrlModel(url, altText);
    }
}
