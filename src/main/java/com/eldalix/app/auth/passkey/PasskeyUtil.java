/*
 * Declares passkey helper operations. Those returning Object with a Continuation are Kotlin
 * suspend functions that return either the result or a suspension marker, while isPasskeyEnabled
 * and logError run synchronously.
 */
package com.eldalix.app.auth.passkey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PasskeyUtil {


@Nullable


Object getPasskeyProcess(@NotNull Continuation<? super PasskeyProcess> continuation);
@Nullable
Object isPasskeyAvailable(boolean flag, @NotNull Continuation<? super Boolean> continuation);
boolean isPasskeyEnabled(boolean flag);
void logError(@NotNull Exception exception);
@Nullable
Object setDefaultKmsiValue(@NotNull Continuation<? super Unit> continuation);
@Nullable
Object setLoggedIn(@NotNull Continuation<? super Unit> continuation);
@Nullable
Object initPasskeyProcess(@NotNull Continuation<? super Unit> continuation);
}
