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

    /**
     * The older inbox Adobe configuration's state (AdobeConfigurationServiceImpl): whether the Adobe
     * extensions were registered once and the first consent sent, and the warehouse and region last
     * sent to Adobe, so only a change sends an update.
     */
    boolean isAdobeInitialized();

    void setIsAdobeInitialized();

    boolean isConsentInitialized();

    void setIsConsentInitialized();

    int getWarehouseId();

    void setWarehouseId(int warehouseId);

    @NotNull
    String getWarehouseTerritory();

    void setWarehouseTerritory(@NotNull String warehouseTerritory);

    /**
     * Empty until the first region is recorded.
     */
    @NotNull
    String getOldRegion();

    void setOldRegion(@NotNull String oldRegion);

    /**
     * Read from the app's own notification switches and region in the same preferences file.
     */
    boolean anyNotificationIsOn();

    @NotNull
    String getSelectedRegion();

    public static final class Companion {

        @NotNull
        public static final String PREFS_NAME = "GeneralPreferences";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
