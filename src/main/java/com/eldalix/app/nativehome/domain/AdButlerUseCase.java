/*
 * Contract for the home screen's ad request: one call builds a BffRequest, and the other streams
 * the fetched content for it.
 */
package com.eldalix.app.nativehome.domain;

import com.eldalix.app.core.model.network.BffRequest;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.sdui.bff.model.BffResponseDto;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdButlerUseCase {

    /**
     * A suspend function as seen from Java. The Continuation receives the BffRequest, and the
     * Object return is either that request or a suspension marker.
     */
    @Nullable
    Object fetchAdButlerRequest(@NotNull Continuation<? super BffRequest> continuation);

    @NotNull
    Flow<Response<BffResponseDto>> fetchAdButlerContent(@NotNull BffRequest request);

}
