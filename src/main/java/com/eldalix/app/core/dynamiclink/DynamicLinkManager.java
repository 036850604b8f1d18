/*
 * Callback contract for reading a dynamic link from an Intent: the result comes back as a Uri
 * through onSuccess, or through onFailure, which takes no arguments.
 */
package com.eldalix.app.core.dynamiclink;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Dynamic Link SERVICE
 */
public interface DynamicLinkManager {

    void getDynamicLink(
            @NotNull Intent intent,
            @NotNull Function1<? super Uri, Unit> onSuccess,
            @NotNull Function0<Unit> onFailure
    );

}
