package com.eldalix.app.android.data.moremenu;

import com.eldalix.app.android.data.moremenu.model.MoreMenuSection;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Parses raw JSON strings into [MoreMenuSection] lists.
 */
public interface MoreMenuParser {
    /**
     * Parses [rawJson] into a list of [MoreMenuSection] items.
     */
    @NotNull
    List<MoreMenuSection> parseMenuJson(@NotNull String rawJson);
}
