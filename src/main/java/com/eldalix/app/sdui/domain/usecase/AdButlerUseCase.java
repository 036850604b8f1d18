package com.eldalix.app.sdui.domain.usecase;

import com.eldalix.app.core.model.network.BffRequest;
import com.eldalix.app.model.util.Response;
import com.eldalix.app.sdui.bff.model.BffResponseDto;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Domain entry point for AdButler content. Implementations receive a non-null request and must
 * return a non-null Flow.
 */
public interface AdButlerUseCase {

  /**
   * Fetches the AdButler content from the BFF application.
   *
   * @param sduiRequest showing details of request
   * @return a [Flow] of [Response] of [BffResponseDto]
   */
  @NotNull
  Flow<Response<BffResponseDto>> fetchAdButlerContent(@NotNull BffRequest sduiRequest);

}
