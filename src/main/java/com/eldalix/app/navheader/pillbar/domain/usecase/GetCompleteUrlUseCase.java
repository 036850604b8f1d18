package com.eldalix.app.navheader.pillbar.domain.usecase;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for getting complete url for deeplink.
 */
public interface GetCompleteUrlUseCase {


    /**
     * Generates a complete URL from the given deep link.
     *
     * @param deepLink The deep link to process.
     * @return The complete URL.
     */
    @NotNull
    String invoke(@NotNull String deepLink);


}
