package com.eldalix.app.statemanagement.pageevents;

import org.jetbrains.annotations.NotNull;

/**
 * Page Events: to register/trigger an unique event
 */
public interface PageEvents {

    /**
     * Sets a single listener associated to a page event
     */
    public void setUniqueListener(@NotNull Page pageChange, @NotNull Page.Event event, @NotNull PageEventListener listener);

    /**
     * Triggers a page event
     * @param page Page that triggered the event
     */
    public void trigger(@NotNull Page page, @NotNull Page.Event event);

}
