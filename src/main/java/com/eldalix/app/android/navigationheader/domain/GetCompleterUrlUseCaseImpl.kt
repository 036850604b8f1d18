/*
 * Builds a complete URL from a target URL by handing it unchanged to
 * BaseUrlRepository.getCompleteURL.
 */
package com.eldalix.app.android.navigationheader.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.navheader.pillbar.domain.usecase.GetCompleteUrlUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class GetCompleterUrlUseCaseImpl @Inject constructor(
    private val urlRepository: BaseUrlRepository
) : GetCompleteUrlUseCase {
    /**
     * No local checks: any input, including an empty string, gets whatever the repository returns.
     */
    override fun invoke(targetUrl: String): String =
        urlRepository.getCompleteURL(targetUrl)
}
