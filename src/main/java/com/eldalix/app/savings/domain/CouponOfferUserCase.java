/*
 * Contract for a coupon page source: a suspending fetch keyed by page id, plus a getter for a
 * mutable state flow of screen component models.
 */
package com.eldalix.app.savings.domain;

import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CouponOfferUserCase {
    @NotNull
    MutableStateFlow<ScreenSdUiComponentModel> getHomeScreenComponentModelFlow();
    /**
     * This is a Kotlin suspend signature, so Java callers must supply the Continuation that
     * receives completion.
     */
    @Nullable
    Object fetchCouponPageScreen(@NotNull String pageId, @NotNull Continuation<? super Unit> $completion);
}
