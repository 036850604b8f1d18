package com.eldalix.app.translation.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * Parsing code reports failures here without depending on the analytics backend.
 */
public interface TranslationAnalytics {
    /**
     * To be reported when there are errors parsing the json file
     */
    void reportJsonParseException(@NotNull Exception exception);
}
