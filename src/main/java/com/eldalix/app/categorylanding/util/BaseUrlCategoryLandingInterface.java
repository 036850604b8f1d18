package com.eldalix.app.categorylanding.util;

import org.jetbrains.annotations.NotNull;

/**
 * This interface provide the methods which used to calculate the target url.
 */

public interface BaseUrlCategoryLandingInterface {
    /**
     * It is used to get complete url with the help of base url.
     */
    @NotNull
    String getCompleteTargetURL (@NotNull String url);

}
