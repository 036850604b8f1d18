package com.eldalix.app.nativehome.data.repository;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the base URL that every request to the bff api is built on.
 */
public interface BffConfigProvider {

    /**
     * base url of the bff api
     */
    @NotNull
    public String getBffEnvironmentUrl();
}
