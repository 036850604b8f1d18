/*
 * Fills an AppUpdateControl from parsed data: getInstance supplies an empty control and parse
 * copies each key through the Parser into its package-private fields. Absent strings stay null and
 * absent numbers become 0. Dates are kept as the raw strings found in the data, with no parsing
 * here.
 */
package com.eldalix.app.android.config;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class AppUpdateControl$ParseDefinition implements ParseHandler<AppUpdateControl> {
    @Override
    public final void parse(AppUpdateControl instance, Object data, Parser generatedParser) {
        instance.targetUrl = (String) generatedParser.getValue(data, "targetUrl", (String) null, false);
        // The int literal 0 is boxed to Integer as the default, so the cast and unboxing never see
        // null.
        instance.latestVersion = ((java.lang.Integer) generatedParser.getValue(data, "latestVersion", 0, false)).intValue();
        instance.requiredDate = (String) generatedParser.getValue(data, "requiredDate", (String) null, false);
        instance.alertMessage = (String) generatedParser.getValue(data, "alertMessage", (String) null, false);
        instance.updateMessage = (String) generatedParser.getValue(data, "updateMessage", (String) null, false);
        instance.minAppVersion = ((java.lang.Integer) generatedParser.getValue(data, "minAppVersion", 0, false)).intValue();
        // Stored in minAppReqDate, which AppUpdateControl exposes as getMinAppRequiredDate.
        instance.minAppReqDate = (String) generatedParser.getValue(data, "minAppReqDate", (String) null, false);
        instance.minOSVersion = (String) generatedParser.getValue(data, "minOSVersion", (String) null, false);
        // The SDK minimum is numeric, while minOSVersion above is kept as a string.
        instance.minSDKVersion = ((java.lang.Integer) generatedParser.getValue(data, "minSDKVersion", 0, false)).intValue();
        instance.minOSAlertMessage = (String) generatedParser.getValue(data, "minOSAlertMessage", (String) null, false);
        instance.minOSMessage = (String) generatedParser.getValue(data, "minOSMessage", (String) null, false);
    }

    @Override
    public final AppUpdateControl getInstance() {
        // Returns an empty control whose fields parse then fills.
        return new AppUpdateControl();
    }
}
