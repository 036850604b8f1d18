/*
 * Declares product detail page config: paths and base URL, view name, Criteo event type, page id,
 * request data and mapping, plus allowed product, excluded product and restricted state lists.
 * Every accessor except isWapoPdpEnabled is nullable.
 */
package com.eldalix.app.ui.remoteconfig;

import com.eldalix.app.ui.remoteconfig.model.CriteoMapping;
import com.eldalix.app.ui.remoteconfig.model.CriteoRequestData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface PdpRemoteConfigProvider {
    @Nullable
    String getPdpOptionsPath();

    @Nullable
    String getPdpBaseUrl();

    @Nullable
    String getViewName();

    @Nullable
    String getPdpPath();

    @Nullable
    String getViewItemEventType();

    @Nullable
    String getViewItemPageId();

    @Nullable
    CriteoRequestData getCriteoRequestData();

    @Nullable
    CriteoMapping getCriteoMapping();

    /**
     * The only primitive here, so it always yields true or false.
     */
    boolean isWapoPdpEnabled();

    @Nullable
    List<String> getAllowedProducts();

    @Nullable
    List<String> getExcludedProducts();

    @Nullable
    List<String> getRestrictedStates();
}
