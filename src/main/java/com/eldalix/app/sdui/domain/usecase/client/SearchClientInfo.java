/*
 * Declares one accessor returning a non-null SearchResponseInfo, shaped like ClientInfo.
 */
package com.eldalix.app.sdui.domain.usecase.client;

import org.jetbrains.annotations.NotNull;

public interface SearchClientInfo {
    @NotNull
    SearchResponseInfo getSearchResponseInfo();


}
