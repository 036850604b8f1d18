// Plain stand-in for one of the SDK's missing key sources (part of its string hiding): it holds no key.
// Every method gives a neutral 0, so no hidden string is ever revealed.
package com.landalio;

public final class CipherKeyD {
    private CipherKeyD() {
    }

    public static int key() {
        return 0;
    }

    public static int keyValue() {
        return 0;
    }
}
