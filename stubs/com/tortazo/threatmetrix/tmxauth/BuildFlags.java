// Plain stand-in for the SDK's missing build flags of the strong-auth code (the SDK is not served by any
// registry): a release build on the device's own SDK level, the Android keystore paths switched on.
package com.tortazo.threatmetrix.tmxauth;

import android.os.Build;

final class BuildFlags {
    static final boolean debugBuild = false;
    static final int sdkInt = Build.VERSION.SDK_INT;
    static final int sdkVersion = Build.VERSION.SDK_INT;
    static final boolean useKeystoreHelper = true;
    static final boolean useSignatureApi = true;
    static final boolean keyPairSpecSupported = Build.VERSION.SDK_INT >= 18;

    private BuildFlags() {
    }
}
