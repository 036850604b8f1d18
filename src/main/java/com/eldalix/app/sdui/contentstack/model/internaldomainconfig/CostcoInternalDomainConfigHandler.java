/*
 * Contract pairing a getter for a non-null list of internal domain strings with an argument-free
 * setter.
 */
package com.eldalix.app.sdui.contentstack.model.internaldomainconfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CostcoInternalDomainConfigHandler {
    @NotNull
    List<String> getInternalDomainList();

    void setInternalDomainList();
}
