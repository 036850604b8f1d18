/*
 * Exposes getBffRequest of BffUseCaseImpl unchanged, as a suspending extension.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.core.model.network.BffRequest

suspend fun BffUseCaseImpl.fetchBffRequest(): BffRequest = getBffRequest()
