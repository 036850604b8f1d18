package com.eldalix.app.splash.presentation.sdui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import com.eldalix.app.splash.presentation.component.SplashComponentType;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SplashSdUiView {
    /**
     * The callback receives values keyed by SplashComponentType; composer and $changed follow
     * Compose's calling convention.
     */
    @Composable
    void SplashComposableView(@NotNull Function1<? super Map<SplashComponentType, Object>,
            Unit> pCallback, @Nullable Composer composer, int $changed);
}
