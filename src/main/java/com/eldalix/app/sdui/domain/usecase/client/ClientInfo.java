/*
 * Declares a single accessor that returns a non-null LucidWorksResponseInfo.
 */
package com.eldalix.app.sdui.domain.usecase.client;

import org.jetbrains.annotations.NotNull;

public interface ClientInfo {
    @NotNull
    LucidWorksResponseInfo getLucidWorksResponseInfo();

}
