package com.eldalix.app.android.data.moremenu;

import com.eldalix.app.android.data.moremenu.model.MoreMenuSection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Repository for the More menu list.
 */
public interface MoreMenuRepository {
    /**
     * Return the current more-menu list.
     *
     * @return ordered list of more-menu sections
     */
    @NotNull
    List<MoreMenuSection> getMoreMenu();

    /**
     * Whether the menu last read by getMoreMenu has the inbox item.
     *
     * @return true if a section of that menu holds an item of the inbox feature
     */
    boolean isInboxFeatureEnabled();
}
