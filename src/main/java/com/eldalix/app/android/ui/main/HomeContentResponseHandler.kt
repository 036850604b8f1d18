/*
 * Handles a homepage fetch result. On success it stores in the shared boolean ref whether a
 * homepage came back. It then marks the sync done if a home screen cache exists, or else fetches
 * the home screen, and posts a homepage switch. On error or exception it may post a sync error;
 * loading is ignored.
 */
package com.eldalix.app.android.ui.main

import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.domain.NativeHomeUseCase
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import kotlin.jvm.internal.Ref

class HomeContentResponseHandler(
    private val isThereCachedHomepageDto: Ref.BooleanRef,
    private val manager: SyncContentManagerImpl,
) {
    suspend operator fun invoke(response: Response<Pair<HomepageDto?, Boolean>>) {
        when (response) {
            is Response.Loading -> {
            }
            is Response.Success -> {
                // The ref outlives this call, so a later error still sees whether this success
                // carried a homepage.
                isThereCachedHomepageDto.element = response.data.first != null
                val nativeHomeUseCase: NativeHomeUseCase = manager.nativeHomeUseCase
                if (nativeHomeUseCase.isThereHomeScreenCache()) {
                    manager.updateContentstackSyncState(true)
                } else {
                    nativeHomeUseCase
                        .fetchHomeScreen(manager.cookieUtil.isPersonalizedAdvertisingOn())
                }
                manager._switchingHomepage.postValue(true)
            }
            is Response.Error,
            is Response.Exception,
            -> {
                // Only report a sync error when there is no cached homepage to fall back on
                if (!isThereCachedHomepageDto.element) {
                    manager._contentstackSyncError.postValue(true)
                }
            }
        }
    }
}
