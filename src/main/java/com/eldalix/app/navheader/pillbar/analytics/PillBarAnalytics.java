package com.eldalix.app.navheader.pillbar.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Analytics reporter for [PillBar] events.
 */
public interface PillBarAnalytics {
    /**
     * Reports a pillbar item click event with the specified page name.
     *
     * @param pageName The name of the page or item that was clicked
     */
    public abstract void reportPillBarItemClickEvent(@NotNull String pageName) ;

}
