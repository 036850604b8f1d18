package com.eldalix.app.android.ui.findastore.touchablemap;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * Broadcast names for map gestures, each prefixed with "Map"
 */
public enum MapIntent {

    FINISHED,
    PANNING,
    DOUBLE_TAP,
    CLICK;

    /**
     * @return a new intent with the proper intent name
     */
    public Intent getIntent() {
        // The action string is "Map" plus the constant name, for example "MapPANNING".
        // getIntentFilter and intentName build the same string, so renaming a constant changes the
        // broadcast action.
        return new Intent("Map" + this.name());
    }

    /**
     * @return a new Intent Filter for this.getIntent()
     */
    public IntentFilter getIntentFilter() {
        return new IntentFilter("Map" + this.name());
    }

    /**
     * @return the intent name of this intent
     */
    public String intentName() {
        return "Map" + this.name();
    }
}
