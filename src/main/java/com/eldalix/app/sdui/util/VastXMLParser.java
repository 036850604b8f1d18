/*
 * A contract for one asynchronous call that yields a Flow of video content models.
 */
package com.eldalix.app.sdui.util;

import com.eldalix.app.sdui.bff.model.Rendering;
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VastXMLParser {

    /**
     * Java callers pass a Continuation, and the Object returned is either the Flow or Kotlin's
     * suspension marker.
     */
    @Nullable
    Object fetchVideoDetails(
            @NotNull String it,
            @Nullable Rendering rendering,
            @NotNull Continuation<? super Flow<CriteoVideoContentModel>> continuation
    );
}
