// Plain stand-in for one of the SDK's missing key sources (part of its string hiding): it holds no key.
// Every method gives a neutral 0, so no hidden string is ever revealed.
package com.tortazo.threatmetrix.tmxauth;

public final class hhnhhnn {
    private hhnhhnn() {
    }

    public static int s0073ss00730073s() {
        return 0;
    }
}
