/*
 * Contract for turning a barcode string into a QR bitmap held in a StateFlow, obtained through a
 * Kotlin suspend call.
 */
package com.eldalix.app.dmc.presentation.util;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DmcQrCodeHelper {
    @Nullable
    Object getQrCode(@NotNull String barcode, @NotNull Continuation<? super StateFlow<Bitmap>> $completion);
}
