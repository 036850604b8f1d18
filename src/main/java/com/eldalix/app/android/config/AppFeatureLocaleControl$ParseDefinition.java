/*
 * Fills an AppFeatureLocaleControl from parsed data: getInstance creates an empty control, then
 * parse reads each key through the Parser and writes the result straight into the control's
 * package-private fields. Every key has a default: null for strings, false for flags and 0 for
 * numbers.
 */
package com.eldalix.app.android.config;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class AppFeatureLocaleControl$ParseDefinition implements ParseHandler<AppFeatureLocaleControl> {
    @Override
    public final void parse(AppFeatureLocaleControl instance, Object data, Parser generatedParser) {
        instance.url = (String) generatedParser.getValue(data, "url", (String) null, false);
        // The Boolean default keeps the unboxing below from seeing null when the key is absent.
        instance.useNativeImplementation = ((Boolean) generatedParser.getValue(data, "useNativeImplementation", Boolean.valueOf(false), false)).booleanValue();
        instance.turnOnMode = (String) generatedParser.getValue(data, "turnOnMode", (String) null, false);
        instance.active = ((Boolean) generatedParser.getValue(data, "active", Boolean.valueOf(false), false)).booleanValue();
        // A missing minimumBuildSupported becomes 0, which
        // AppFeatureControl.isBiometricAuthSupported reads as unsupported.
        instance.minimumBuildSupported = ((Integer) generatedParser.getValue(data, "minimumBuildSupported", Integer.valueOf(0), false)).intValue();
        instance.authorization = (String) generatedParser.getValue(data, "authorization", (String) null, false);
        instance.rowsPerGroup = ((Integer) generatedParser.getValue(data, "rowsPerGroup", Integer.valueOf(0), false)).intValue();
        instance.whiteList = (String) generatedParser.getValue(data, "whiteList", (String) null, false);
        instance.placeholder = (String) generatedParser.getValue(data, "placeholder", (String) null, false);
        // The data keys "Username" and "Password" start with a capital letter, matching the field
        // names.
        instance.Username = (String) generatedParser.getValue(data, "Username", (String) null, false);
        instance.Password = (String) generatedParser.getValue(data, "Password", (String) null, false);
    }

    @Override
    public final AppFeatureLocaleControl getInstance() {
        // Returns a fresh, all-default control for parse to fill.
        return new AppFeatureLocaleControl();
    }
}
