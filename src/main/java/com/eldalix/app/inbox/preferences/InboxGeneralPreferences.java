package com.eldalix.app.inbox.preferences;

import org.jetbrains.annotations.NotNull;

public interface InboxGeneralPreferences {

    @NotNull
    public static final Companion Companion_2 = Companion.INSTANCE;

    /**
     * SharedPreferences file name. The Companion copy holds the same value and must change with
     * it.
     */
    @NotNull
    public static final String PREFS_NAME = "GeneralPreferences";

    boolean getMigrateToCoreDB();

    void setMigrateToCoreDB(boolean setMigrateToCoreDB);

    public static final class Companion {

        @NotNull
        public static final String PREFS_NAME = "GeneralPreferences";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
